/*
 * Click handler for a child row in the table of contents. It logs the section name and child
 * title, then opens the reader at that child's piece. Unlike the grouped-menu listeners, it reads
 * the book path and both stylesheet values from the adapter's bookChapterModel at click time.
 */
package app.book.listeners;

import android.view.View;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.book.BookReadActivity;
import org.ElvaNor.CAGExhibition.book.BookTocActivity;
import org.ElvaNor.CAGExhibition.model.BookReadModel;

import app.analytics.AnalyticsReporter;

public final class BookTocChildClickListener implements View.OnClickListener {

	public final BookTocActivity.TocAdapter adapter;
	public final int                        group;
	public final int                        childPosition;
	public final ViewHolder                 holder;

	public BookTocChildClickListener(BookTocActivity.TocAdapter adapterInstance,
									 int group, int childPosition, ViewHolder holder) {
		adapter = adapterInstance;
		this.group = group;
		this.childPosition = childPosition;
		this.holder = holder;
	}

	@Override public final void onClick(View view) {
		// With section name S and child title T, the event text is "S T". getChildItem is looked
		// up again for the piece id.
		AnalyticsReporter.INSTANCE.trackBookRead(adapter.getGroupItem(group)
				.getSectionName() + " "
				+ adapter.getChildItem(group,
				childPosition).getTitle());
		BookReadActivity.start(holder.itemView.getContext(),
				new BookReadModel(adapter.bookChapterModel.getBookPath(),
						adapter.getChildItem(group, childPosition).getPieceId(),
						adapter.bookChapterModel.getBookCss(), adapter.bookChapterModel.getCss()));
	}
}
