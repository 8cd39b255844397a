/*
 * Click handler that shows the intro screen's font scale popup as a drop-down anchored to the
 * iv_font image. It fetches the popup from the activity on each click rather than keeping a
 * reference.
 */
package app.book.listeners;

import android.view.View;
import android.widget.ImageView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.FontScalePopup;
import org.ElvaNor.CAGExhibition.book.BookMenuIntroActivity;

public final class BookMenuIntroFontClickListener implements View.OnClickListener {

	public final BookMenuIntroActivity activity;

	public BookMenuIntroFontClickListener(BookMenuIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		((FontScalePopup) activity.getFontScalePopup()).showAsDropDown((ImageView) activity.findViewById(R.id.iv_font));
	}
}
