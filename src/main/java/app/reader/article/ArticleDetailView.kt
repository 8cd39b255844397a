package app.reader.article

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel

interface ArticleDetailView : CoroutineScope {
    /**
     * Handle to the running content-load job, if any.
     */
    var job: Job?
    fun bindModel(model: ArticleDetailModel)
    var isLoaded: Boolean
    fun reset() {
        resetArticle()
    }
    fun reload() {
        loadArticle()
    }
    val activity: BaseActivity
    var content: String
    /**
     * The article CSS fetched with the article ("404" when it is missing).
     */
    var contentTemp: String?
    val articleId: Int
    var fontScalePopup: FontScalePopup?
    /**
     * Null until setFontScalePopup is called; ArticleScrollTask clears its lock through it.
     */
    val fontScalePopupView: FontScalePopup?
        get() = fontScalePopup
    /**
     * The id the article is requested with.
     */
    val fontScale: Int
        get() = articleId
    fun updateMenu() {}
}
