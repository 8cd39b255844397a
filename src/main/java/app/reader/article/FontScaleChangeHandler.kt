/*
 * Forwards any font scale change to the article view, ignoring the value.
 */
package app.reader.article

import app.handlers.FontScaleListener

class FontScaleChangeHandler(val detailView: ArticleDetailView) : FontScaleListener {
    override fun onFontScaleChanged(textResize: Int) {
        detailView.onArticleFontScaleChanged()
    }
}
