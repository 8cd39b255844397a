/*
 * Click handler for a child row in the grouped book menu. It logs the group and child titles, then
 * opens the reader at that child's piece. The row is found through the adapter by group index and
 * child position. The book path and both stylesheet strings are fixed when the listener is built.
 */
package app.book.listeners;

import android.view.View;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.book.BookGroupMenuActivity;
import org.ElvaNor.CAGExhibition.book.BookReadActivity;
import org.ElvaNor.CAGExhibition.model.BookMenuModel;
import org.ElvaNor.CAGExhibition.model.BookReadModel;

import app.analytics.AnalyticsReporter;

public final class BookGroupMenuChildClickListener implements View.OnClickListener {

	public final BookGroupMenuActivity.GroupMenuAdapter listener;
	public final int                  group;
	public final int                  position;
	public final ViewHolder           holder;
	public final String               bookPath;
	public final String               bookCss;
	public final String               css;

	public BookGroupMenuChildClickListener(BookGroupMenuActivity.GroupMenuAdapter listener,
										   int group, int position,
										   ViewHolder holder, String bookPath,
										   String bookCss, String css) {
		this.listener = listener;
		this.group = group;
		this.position = position;
		this.holder = holder;
		this.bookPath = bookPath;
		this.bookCss = bookCss;
		this.css = css;
	}

	@Override
	public final void onClick(View view) {
		// The group index selects the parent entry, which is cast to GroupOrChildBean for its
		// title. With parent title A and child title B, the event text is "A B". getChildItem is
		// called again below for the piece id, so both calls must see the same adapter data.
		AnalyticsReporter.INSTANCE.trackBookRead(((BookMenuModel.GroupOrChildBean) listener.getGroups().get(group)).getTitle
				() + " " + listener.getChildItem(group, position)
				.getTitle());
		BookReadActivity.start(holder.itemView.getContext(),
				new BookReadModel(bookPath,
						listener.getChildItem(group, position).getPieceId(),
						bookCss, css));
	}
}
