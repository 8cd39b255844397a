/*
 * Runnable that restores the intro screen's scroll position as a fraction of the content height.
 * It then clears the popup's locked flag and removes the bitmap from iv_screen.
 */
package app.book.listeners;

import android.widget.ImageView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.FontScalePopup;
import org.ElvaNor.CAGExhibition.book.BookMenuIntroActivity;

public final class BookMenuIntroScrollRunnable implements Runnable {

	public final BookMenuIntroActivity activity;
	public final float                offsetRatio;
	public final FontScalePopup       popup;

	public BookMenuIntroScrollRunnable(BookMenuIntroActivity activity, float ratio, FontScalePopup popup) {
		this.activity = activity;
		offsetRatio = ratio;
		this.popup = popup;
	}

	@Override
	public final void run() {
		// The offset is the tv_content height times offsetRatio, truncated by the int cast. For
		// example, a height of 2000 and a ratio of 0.255 give 510.
		activity.findViewById(R.id.scroll_view).setScrollY(
				(int) (activity.findViewById(R.id.tv_content).getHeight() * offsetRatio));
		popup.locked = false;
		((ImageView) activity.findViewById(R.id.iv_screen)).setImageBitmap(null);
	}
}
