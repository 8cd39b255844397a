package app.reader.article

import n.a.t0

import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel

interface ArticleDetailView {
    /**
     * Handle to the running content-load job, if any.
     */
    var job: t0?
    fun bindModel(model: ArticleDetailModel)
    fun isLoaded(): Boolean
    fun reset()
    fun getActivity(): BaseActivity
    fun getContent(): String?
    fun getTitle(): String
    fun setContent(html: String?)
    fun setContentUrl(url: String)
    /**
     * Null until setFontScalePopup is called; ArticleScrollTask clears its lock through it.
     */
    val fontScalePopupView: FontScalePopup?
    fun setFontScalePopup(fontScalePopup: FontScalePopup)
    fun getFontScale(): Int
    fun setLoading(loading: Boolean)
    fun updateMenu()
}
