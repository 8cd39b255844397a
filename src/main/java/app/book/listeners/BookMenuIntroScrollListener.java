/*
 * Scroll listener for the intro screen. It slides the toolbar up and down with the content,
 * keeping the toolbar between scrollThreshold pixels above its resting place and zero. The shadow
 * view is moved to match the toolbar.
 */
package app.book.listeners;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.FontScalePopup;
import org.ElvaNor.CAGExhibition.book.BookMenuIntroActivity;

public final class BookMenuIntroScrollListener implements NestedScrollView.OnScrollChangeListener {

	public final BookMenuIntroActivity activity;
	public final float                scrollThreshold;

	public BookMenuIntroScrollListener(BookMenuIntroActivity activity, float scrollThreshold) {
		this.activity = activity;
		this.scrollThreshold = scrollThreshold;
	}

	@Override
	public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
		// While the font popup is showing, scrolling leaves the toolbar and shadow where they are.
		if (!((FontScalePopup) activity.getFontScalePopup()).isShowing()) {
			// Slide the toolbar along with the scroll, clamped to [-scrollThreshold, 0]
			float currentTranslation =
					((Toolbar) activity.findViewById(R.id.toolbar)).getTranslationY();
			// The translation changes by the opposite of the scroll delta. With scrollThreshold
			// 100 and a current translation of -40: scrolling down 30 gives -70, which is kept;
			// scrolling down 80 gives -120, clamped to -100; scrolling up 50 gives 10, clamped to
			// 0.
			float newTranslation = currentTranslation - (scrollY - oldY);
			if (newTranslation > 0)
				((Toolbar) activity.findViewById(R.id.toolbar)).setTranslationY(0);
			else if (newTranslation < -(scrollThreshold))
				((Toolbar) activity.findViewById(R.id.toolbar))
						.setTranslationY(-(scrollThreshold));
			else
				((Toolbar) activity.findViewById(R.id.toolbar)).setTranslationY(newTranslation);

			// The shadow copies the toolbar's translation after clamping, so the two always line
			// up.
			activity.findViewById(R.id.shadow).setTranslationY(
					((Toolbar) activity.findViewById(R.id.toolbar)).getTranslationY());
		}
	}
}
