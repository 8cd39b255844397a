package org.ElvaNor.CAGExhibition.article

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import kotlinx.coroutines.CoroutineScope
import n.a.t0
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel

/**
 * 文章详情.
 */

class ArticleDetailActivity : BaseActivity(), CoroutineScope by m.g.f.a.b(), KImpl {

    companion object {
        fun startArticle(context: Context, id: Int, title: String, type: String) {
            // Only the "voice" type opens the audio page; every other type opens the text page.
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
            val curActivity = i.d.a.c.c0.c()
            if (curActivity is AudioArticleDetailActivity || curActivity is ArticleDetailActivity) {
                curActivity.finish()
            }
        }
    }

    /**
     * A missing "id" extra yields 0.
     */
    private val articleId: Int by lazy { intent.getIntExtra("id", 0) }
    /**
     * Starts as null and is not read from the "title" extra here.
     */
    override var articleTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_article_detail
    }

    // KImpl ==========
    override var job: t0? = null
    override var fontScalePopup: FontScalePopup? = null
    override var fontScaleApplied = false
    /**
     * Starts empty, so anything reading it before content is set gets an empty string.
     */
    override var content: String = ""
    override val fontScale: Int
        get() = articleId
    override val activity: BaseActivity
        get() = this

    override fun initViews() {
        m.g.f.a.x0(this)
    }

    override fun startSplash() {
        m.g.f.a.y0(this)
    }
    //=====================

    override fun bindModel(model: ArticleDetailModel) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        m.g.f.a.z(this)
    }

    override fun onResume() {
        super.onResume()
        m.g.f.a.N0(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        m.g.f.a.n(this, null, 1)
    }
}
