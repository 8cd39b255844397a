/*
 * Runnable whose only job is to schedule a BookMenuIntroScrollRunnable, with the same activity,
 * ratio and popup, 90 ms later.
 */
package app.book.listeners;

import android.os.Handler;

import org.ElvaNor.CAGExhibition.app.FontScalePopup;
import org.ElvaNor.CAGExhibition.book.BookMenuIntroActivity;

public final class BookMenuIntroPostRunnable implements Runnable {

	public final BookMenuIntroActivity activity;
	public final float                ratio;
	public final FontScalePopup       popup;

	public BookMenuIntroPostRunnable(BookMenuIntroActivity activity, float ratio,
									 FontScalePopup popup) {
		this.activity = activity;
		this.ratio = ratio;
		this.popup = popup;
	}

	@Override
	public final void run() {
		// The no-argument Handler binds to the calling thread's Looper, so run must execute on a
		// thread that has one, such as the main thread.
		new Handler().postDelayed(
				new BookMenuIntroScrollRunnable(activity, ratio, popup), 90L);
	}
}
