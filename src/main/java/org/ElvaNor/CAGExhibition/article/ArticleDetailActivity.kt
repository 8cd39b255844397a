/*
 * Opens and shows a single article. The companion routes a launch to AudioArticleDetailActivity
 * for type "voice" and to this activity otherwise, and closes an article page that is already on
 * top. The activity implements ArticleDetailView and hands its lifecycle steps to that interface's
 * extension functions: initViews loads the article, startSplash builds the views, and
 * configuration changes and resume are forwarded as well. It is a MainScope coroutine scope that
 * is cancelled in onDestroy.
 */
package org.ElvaNor.CAGExhibition.article

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import app.reader.article.ArticleDetailView
import app.reader.article.initArticleViews
import app.reader.article.loadArticle
import app.reader.article.onArticleConfigurationChanged
import app.reader.article.onArticleResume
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel

/**
 * 文章详情.
 */

class ArticleDetailActivity : BaseActivity(), CoroutineScope by MainScope(), ArticleDetailView {

    companion object {
        /** The name the Java click listeners use for [startArticle]. */
        @JvmStatic
        fun start(context: Context, id: Int, title: String, type: String) = startArticle(context, id, title, type)

        @JvmStatic
        fun startArticle(context: Context, id: Int, title: String, type: String) {
            // Only the exact string "voice" picks the audio page; any other value, including
            // empty, opens the text page.
            if (type == "voice") {
                context.startActivity(Intent(context, AudioArticleDetailActivity::class.java).apply {
                    putExtra("id", id)
                    putExtra("title", title)
                })
            } else {
                context.startActivity(Intent(context, ArticleDetailActivity::class.java).apply {
                    putExtra("id", id)
                    putExtra("title", title)
                })
            }
            // 关闭已打开的文章详情页
            val curActivity = ActivityUtils.getTopActivity()
            // The top activity at the time of the call is checked, so opening an article from an
            // article page replaces that page instead of stacking another.
            if (curActivity is AudioArticleDetailActivity || curActivity is ArticleDetailActivity) {
                curActivity.finish()
            }
        }
    }

    /**
     * Read lazily from the intent on first access; a missing "id" extra gives 0.
     */
    override val articleId: Int by lazy { intent.getIntExtra("id", 0) }
    var articleTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_article_detail
    }

    // KImpl ==========
    override var job: Job? = null
    override var fontScalePopup: FontScalePopup? = null
    var fontScaleApplied = false
    override var contentTemp: String? = null
    /**
     * Part of the state ArticleDetailView's extension functions read and update while loading.
     */
    override var isLoaded = false
    override var content: String = ""
    override val fontScale: Int
        get() = articleId
    override val activity: BaseActivity
        get() = this

    /**
     * Loading starts from initViews, while view setup happens in startSplash.
     */
    override fun initViews() {
        loadArticle()
    }

    override fun startSplash() {
        initArticleViews()
    }
    //=====================

    override fun bindModel(model: ArticleDetailModel) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onArticleConfigurationChanged()
    }

    override fun onResume() {
        super.onResume()
        onArticleResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, stopping coroutines still running in this activity's scope when
        // it is destroyed.
        cancel()
    }
}
