/*
 * Runnable whose run does nothing. It is stateless, so one shared instance serves all callers.
 */
package app.listeners;

public final class NoOpRunnable implements Runnable {

	public static final NoOpRunnable instance = new NoOpRunnable();

	@Override
	public final void run() {
	}
}
