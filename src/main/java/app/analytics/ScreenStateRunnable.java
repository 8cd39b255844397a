/*
 * Shared, stateless runnable whose only action, when run, is to call ScreenStateUtils.update with
 * true.
 */
package app.analytics;

import toolkit.util.ScreenStateUtils;

public final class ScreenStateRunnable implements Runnable {

    public static final ScreenStateRunnable INSTANCE = new ScreenStateRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        ScreenStateUtils.update(true);
    }
}
