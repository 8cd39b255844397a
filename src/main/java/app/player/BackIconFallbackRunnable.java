/*
 * Posted task that checks whether the back button image shows a drawable and, when it has none,
 * paints a fixed background color on that view instead.
 */
package app.player;

import android.widget.ImageView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;

public final class BackIconFallbackRunnable implements Runnable {
	public final MusicPlayerActivity activity;

	public BackIconFallbackRunnable(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MusicPlayerActivity playerActivity = this.activity;
		ImageView backView = (ImageView) playerActivity.findViewById(R.id.iv_back);
		// A missing view and a missing drawable both count as no image; if the view is absent, the
		// second lookup also finds nothing to color.
		if ((backView == null ? null : backView.getDrawable()) == null) {
			ImageView fallbackView = (ImageView) playerActivity.findViewById(R.id.iv_back);
			if (fallbackView != null) {
				fallbackView.setBackgroundColor(-1381654);
			}
		}

	}
}
