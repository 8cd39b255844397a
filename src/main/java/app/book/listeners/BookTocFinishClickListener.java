/*
 * Click handler that closes the table-of-contents activity it was built with by calling finish on
 * it.
 */
package app.book.listeners;

import android.view.View;

import org.ElvaNor.CAGExhibition.book.BookTocActivity;

public final class BookTocFinishClickListener implements View.OnClickListener {

	public final BookTocActivity activity;

	public BookTocFinishClickListener(BookTocActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
