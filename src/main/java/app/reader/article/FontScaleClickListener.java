/*
 * Shows the font-scale popup below the clicked view. On first use it creates the popup with a
 * FontScaleChangeHandler bound to the same detail view and stores it there, so later clicks reuse
 * that instance.
 */
package app.reader.article;

import android.view.View;

import org.ElvaNor.CAGExhibition.app.FontScalePopup;

public final class FontScaleClickListener implements View.OnClickListener {
    public final ArticleDetailView detailView;

    public FontScaleClickListener(ArticleDetailView articleDetailView) {
        this.detailView = articleDetailView;
    }

    @Override
    public final void onClick(View view) {
        ArticleDetailView articleDetailView = this.detailView;
        if (articleDetailView.getFontScalePopupView() == null) {
            FontScalePopup fontScalePopup = new FontScalePopup(articleDetailView.getActivity());
            fontScalePopup.setListener(new FontScaleChangeHandler(articleDetailView));
            articleDetailView.setFontScalePopup(fontScalePopup);
        }
        // Read back from the detail view, so first and later clicks take the same path.
        FontScalePopup fontScalePopupView = articleDetailView.getFontScalePopupView();
        if (fontScalePopupView != null) {
            fontScalePopupView.showAsDropDown(view);
        }
    }
}
