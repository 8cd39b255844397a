/*
 * Click handler that closes the grouped-menu activity it was built with by calling finish on it.
 */
package app.book.listeners;

import android.view.View;

import org.ElvaNor.CAGExhibition.book.BookGroupMenuActivity;

public final class BookGroupMenuFinishClickListener implements View.OnClickListener {

	public final BookGroupMenuActivity activity;

	public BookGroupMenuFinishClickListener(BookGroupMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
