/*
 * Click handler for a group header in the grouped book menu: it either toggles the header's
 * expansion or opens the header's own piece in the reader. The group field acts only as a flag,
 * where any value above zero means the header has children. The position field is the index used
 * for the expanded-state lookup, the collapse and expand calls, and the group list.
 */
package app.book.listeners;

import android.view.View;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.book.BookGroupMenuActivity;
import org.ElvaNor.CAGExhibition.book.BookReadActivity;
import org.ElvaNor.CAGExhibition.model.BookMenuModel;
import org.ElvaNor.CAGExhibition.model.BookReadModel;
import org.ElvaNor.CAGExhibition.view.RotateButton;

import app.analytics.AnalyticsReporter;

public final class BookGroupMenuGroupClickListener implements View.OnClickListener {

	public final int                  group;
	public final BookGroupMenuActivity.GroupMenuAdapter adapter;
	public final int                  position;
	public final RotateButton rotateButton;
	public final ViewHolder           holder;
	public final String               bookPath;
	public final String               bookCss;
	public final String               css;

	public BookGroupMenuGroupClickListener(int group, BookGroupMenuActivity.GroupMenuAdapter adapter,
										   int position, RotateButton rotateButton,
										   ViewHolder holder, String bookPath,
										   String bookCss, String css) {
		this.group = group;
		this.adapter = adapter;
		this.position = position;
		this.rotateButton = rotateButton;
		this.holder = holder;
		this.bookPath = bookPath;
		this.bookCss = bookCss;
		this.css = css;
	}

	@Override
	public final void onClick(View view) {
		if (group > 0) { // expandable group: toggle it
			// The adapter's stored flag for this position picks the direction. The arrow is then
			// animated with the new state: false after a collapse, true after an expansion.
			if (adapter.expandedGroups.get(position)) {
				adapter.collapse(position);
				rotateButton.animateRotation(false);
			} else {
				adapter.expand(position);
				rotateButton.animateRotation(true);
			}
		} else { // otherwise open the group's own piece
			// For a header without children, the event carries only the group title, and the
			// reader opens with the stored book path and stylesheets.
			AnalyticsReporter.INSTANCE.trackBookRead(((BookMenuModel.GroupOrChildBean) adapter.getGroups().get(position)).getTitle());
			BookReadActivity.start(holder.itemView.getContext(),
					new BookReadModel(bookPath,
							((BookMenuModel.GroupOrChildBean) adapter.getGroups().get(position)).getPieceId(), bookCss, css));
		}
	}
}
