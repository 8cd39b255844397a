/*
 * Scroll listener that hides the article toolbar by following the scroll, moves the shadow with
 * it, and slides the player by the same fraction of the player's own height. While the font-scale
 * popup is showing, scrolling leaves all three untouched.
 */
package app.reader.article;

import android.widget.PopupWindow;

import androidx.core.widget.NestedScrollView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.base.BaseActivity;

public final class ToolbarScrollListener implements NestedScrollView.OnScrollChangeListener {
	public final ArticleDetailView presenter;

	public final BaseActivity activity;

	public final float threshold;

	public ToolbarScrollListener(ArticleDetailView presenter, BaseActivity activity, float threshold) {
		this.presenter = presenter;
		this.activity = activity;
		this.threshold = threshold;
	}

	@Override
	public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		if (this.presenter.getFontScalePopupView() != null) {
			PopupWindow popupWindow = this.presenter.getFontScalePopupView();
			if (popupWindow.isShowing()) {
				return;
			}
		}

		// Move the toolbar with the scroll, kept between 0 and -threshold
		float updatedY = (this.activity.findViewById(R.id.toolbar)).getTranslationY() - (scrollY - oldScrollY);
		// Example with threshold 120: a toolbar at -50 and a 100 px scroll down give -150, clamped
		// to -120; scrolling up 30 px from 0 gives 30, clamped to 0.
		if (updatedY > 0.0f) {
			(this.activity.findViewById(R.id.toolbar)).setTranslationY(0.0f);
		} else {
			float minTranslation = -this.threshold;
			if (updatedY < minTranslation) {
				(this.activity.findViewById(R.id.toolbar)).setTranslationY(minTranslation);
			} else {
				(this.activity.findViewById(R.id.toolbar)).setTranslationY(updatedY);
			}
		}

		// The shadow copies the toolbar's clamped value, read back after it is set. For the
		// player, a 120 px toolbar at -60 with a 200 px player gives 60 * 200 / 120 = 100 px.
		this.activity.findViewById(R.id.shadow).setTranslationY((this.activity.findViewById(R.id.toolbar)).getTranslationY());
		// Shift the player in proportion to how far the toolbar has moved
		(this.activity.findViewById(R.id.cl_player)).setTranslationY(
				(-(this.activity.findViewById(R.id.toolbar)).getTranslationY())
						* (this.activity.findViewById(R.id.cl_player)).getHeight()
						/ (this.activity.findViewById(R.id.toolbar)).getHeight());
	}
}
