/*
 * Click handler that closes the flat-menu activity it was built with by calling finish on it,
 * whichever view was clicked.
 */
package app.book.listeners;

import android.view.View;

import org.ElvaNor.CAGExhibition.book.BookFlatMenuActivity;

public final class BookFlatMenuFinishClickListener implements View.OnClickListener {

	public final BookFlatMenuActivity activity;

	public BookFlatMenuFinishClickListener(BookFlatMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
