/*
 * Click handler that does nothing. It holds no state, so the one shared instance can serve any
 * view.
 */
package app.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

	public static final NoOpClickListener instance = new NoOpClickListener();

	@Override
	public final void onClick(View view) {
	}
}
