/*
 * Loads an article's detail into an ArticleDetailView on the caller's coroutine scope. It starts a
 * stylesheet job and an article-response job, both on the IO dispatcher, and awaits the response
 * before the stylesheet. It renders the article HTML off the main thread through an HtmlSpanner
 * with an img handler. It then fills the content text, share button, bound model and
 * recommendation list on views of articleView.activity. Any exception switches the loading layout
 * to its network-error state and dims the share icon.
 */
package org.ElvaNor.CAGExhibition.article

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reader.article.ArticleDetailView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel
import org.ElvaNor.CAGExhibition.view.HtmlTextView
import org.ElvaNor.CAGExhibition.view.LoadingLayout
import app.analytics.ThrottledClickListener
import app.util.hide
import app.util.setEnabledAlpha
import html.spanner.HtmlSpanner
import net.nightwhistler.htmlspanner.handlers.ImageHandler

// 加载文章详情：并行获取样式和文章，再显示正文、分享按钮与推荐列表
class ArticleDetailProviderOnInitDataClosure(val articleView: ArticleDetailView) : suspend (CoroutineScope) -> Unit {

    /**
     * Both async jobs start before either await, so the two requests overlap, and a 410 can return
     * before the stylesheet result is read.
     */
    override suspend fun invoke(lifecycleScope: CoroutineScope) {
        try {
            articleView.activity.findViewById<LoadingLayout>(R.id.loading_layout).showEmpty()
            val cssDeferred = lifecycleScope.async(Dispatchers.IO, block = ArticleDetailProviderOnInitDataDeferCssClosure1x1())
            val responseDeferred = lifecycleScope.async(Dispatchers.IO,
                    block = ArticleDetailProviderOnInitDataDeferResponseClosure1x1(articleView))
            val response = responseDeferred.await()
            // Body and result may be null here, and a null model simply skips the 410 check; the
            // non-null access further down then throws into the catch block.
            val resultModel = response.body()?.result as ArticleDetailModel?
            if (resultModel?.status == 410) {
                articleView.reset()
                return
            }
            articleView.contentTemp = cssDeferred.await()
            if (articleView.contentTemp == "404") {
                articleView.reset()
                return
            }
            val responseModel = response.body()!!.result as ArticleDetailModel
            // Paragraphs opening with an image lose their indent, e.g. `<p><img src=a>` becomes
            // `<p style="text-indent:0em"><img src=a>`; isLoaded is taken from the raw content,
            // before this rewrite.
            articleView.content = responseModel.article.content.replace("<p><img", "<p style=\"text-indent:0em\"><img")
            articleView.isLoaded = responseModel.article.content.contains("<img")
            val imageGetter = HtmlSpanner()
            val imageHandler = ImageHandler()
            // The handler is registered under the img tag and given the same spanner back, so both
            // are wired before the content job uses them.
            imageGetter.tagHandlers["img"] = imageHandler
            imageHandler.setSpanner(imageGetter)
            val contentDeferred = lifecycleScope.async(Dispatchers.Default,
                    block = ArticleDetailProviderOnInitDataContentDefClosure1x1(imageGetter, articleView))

            articleView.activity.findViewById<HtmlTextView>(R.id.tv_content).text =
                    contentDeferred.await().trimEnd('\n').trim('\u3000', '\r', '\uFEFF')
            articleView.activity.findViewById<ImageView>(R.id.iv_share).run {
                // The share icon is enabled when either share or dynamicLink is non-empty, and its
                // click listener is wrapped in ThrottledClickListener with 1000L.
                setEnabledAlpha(!responseModel.article.share.isNullOrEmpty()
                        || !responseModel.article.dynamicLink.isNullOrEmpty())
                setOnClickListener(ThrottledClickListener(this, 1000L, ArticleDetailProviderOnInitDataClosure1x1x1(articleView, responseModel)))
            }
            articleView.activity.findViewById<LoadingLayout>(R.id.loading_layout).showContent()
            articleView.bindModel(responseModel)
            articleView.activity.findViewById<TextView>(R.id.tv_articles).text = responseModel.recommTitle
            // With no recommendations the adapter is left unset and the heading is hidden, even
            // though its text was just assigned.
            if (responseModel.recomm.isNotEmpty()) {
                articleView.activity.findViewById<RecyclerView>(R.id.rv_articles).adapter =
                        ArticleDetailProviderOnInitDataClosure1x2(responseModel, responseModel.recomm)
            } else {
                articleView.activity.findViewById<TextView>(R.id.tv_articles).hide()
            }
        } catch (e: Exception) {
            articleView.activity.findViewById<LoadingLayout>(R.id.loading_layout).showByNetwork()
            articleView.activity.findViewById<ImageView>(R.id.iv_share).run {
                setEnabledAlpha(false)
            }
        }
    }
}
