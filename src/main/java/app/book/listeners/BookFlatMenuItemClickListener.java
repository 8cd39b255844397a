/*
 * Click handler for one chapter row of the flat menu. It logs the book title and chapter title to
 * analytics, then opens the reader at that chapter's piece. The book path and both stylesheet
 * values come from the hosting activity's launch intent.
 */
package app.book.listeners;

import android.view.View;

import java.util.Objects;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.book.BookFlatMenuActivity;
import org.ElvaNor.CAGExhibition.book.BookReadActivity;
import org.ElvaNor.CAGExhibition.model.BookChapterModel;
import org.ElvaNor.CAGExhibition.model.BookReadModel;

import app.analytics.AnalyticsReporter;

public final class BookFlatMenuItemClickListener implements View.OnClickListener {

	public final BookFlatMenuActivity activity;
	public final BookChapterModel.ChildListBean chapter;
	public final ViewHolder holder;

	public BookFlatMenuItemClickListener(BookFlatMenuActivity activity,
										 BookChapterModel.ChildListBean chapter,
										 ViewHolder holder) {
		this.activity = activity;
		this.chapter = chapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		AnalyticsReporter.INSTANCE.trackBookRead(activity.getIntent()
				.getStringExtra("title") + " " + chapter.getTitle());
		// The analytics event is sent first. Each of the bookPath, bookCss and css extras then
		// goes through requireNonNull, so a missing one throws NullPointerException here. A
		// missing title only puts the text null into the event.
		BookReadActivity.start(holder.itemView.getContext(),
				new BookReadModel(Objects.requireNonNull(activity.getIntent().getStringExtra("bookPath")),
						chapter.getPieceId(),
						Objects.requireNonNull(activity.getIntent().getStringExtra("bookCss")),
						Objects.requireNonNull(activity.getIntent().getStringExtra("css"))));
	}
}
