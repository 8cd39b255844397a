/*
 * Click handler for a table-of-contents group header. It either toggles the header's expansion
 * with the arrow animation or, for a header without children, opens the header's own piece in the
 * reader. The group value serves only as the flag for that choice. childPosition is the index used
 * for the expanded state, the collapse and expand calls, and getGroupItem.
 */
package app.book.listeners;

import android.view.View;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.book.BookReadActivity;
import org.ElvaNor.CAGExhibition.book.BookTocActivity;
import org.ElvaNor.CAGExhibition.model.BookReadModel;
import org.ElvaNor.CAGExhibition.view.RotateButton;

import app.analytics.AnalyticsReporter;

public final class BookTocGroupClickListener implements View.OnClickListener {

	public final int                        group;
	public final BookTocActivity.TocAdapter adapter;
	public final int                        childPosition;
	public final RotateButton               rotateButton;
	public final ViewHolder holder;

	public BookTocGroupClickListener(int group, BookTocActivity.TocAdapter adapterInstance,
									 int childPosition, RotateButton rotateButton, ViewHolder holder) {
		this.group = group;
		adapter = adapterInstance;
		this.childPosition = childPosition;
		this.rotateButton = rotateButton;
		this.holder = holder;
	}

	@Override public final void onClick(View view) {
		if (group > 0) { // expandable group: toggle it
			// The adapter's stored flag picks the direction, and the arrow is animated with the
			// new state: false after a collapse, true after an expansion.
			if (adapter.expandedGroups.get(childPosition)) {
				adapter.collapse(childPosition);
				rotateButton.animateRotation(false);
			} else {
				adapter.expand(childPosition);
				rotateButton.animateRotation(true);
			}
		} else { // otherwise open the group's own piece
			// The event carries only the section name, with no child title. The book path and
			// stylesheets come from the adapter's bookChapterModel.
			AnalyticsReporter.INSTANCE.trackBookRead(adapter.getGroupItem(childPosition)
					.getSectionName());
			BookReadActivity.start(holder.itemView.getContext(),
					new BookReadModel(adapter.bookChapterModel.getBookPath(),
							adapter.getGroupItem(childPosition).getPieceId(), adapter.bookChapterModel.getBookCss(),
							adapter.bookChapterModel.getCss()));
		}

	}
}
