/*
 * Activity showing one sub-stage as a list of pages, plus a floating link to the next sub-stage of
 * the same module. onCreate resolves nextStage from the main activity's contents, or registers an
 * observer when those are not loaded yet, and wires the link's click, scroll and layout listeners.
 * onDataLoaded, bindPages and onStageReady switch the loading layout between loading or
 * no-network, content and empty. updateNextStageTranslation shifts the link so it follows the last
 * comment of the last page.
 */
package org.ElvaNor.CAGExhibition.stage

import app.util.isVisible
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import m.g.f.a
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.PageListModel
import org.ElvaNor.CAGExhibition.model.TocModel
import org.ElvaNor.CAGExhibition.view.LoadingLayout
import app.stage.anim.NextSubStageClickListener
import app.stage.anim.SubStageLayoutChangeListener
import app.stage.anim.SubStageObserver
import app.stage.anim.SubStageRefresher

class SubStageActivity : AbsStageActivity() {
    @JvmField var nextStage: TocModel.StageListBean.SubStageBean? = null

    /**
     * Read once from application resources: the offset is the link's resting translation and the
     * gap is the space kept below the last comment.
     */
    private val nextStageOffset = Utils.getApp().resources.getDimension(R.dimen.base_20dp)
    private val nextStageGap = Utils.getApp().resources.getDimension(R.dimen.base_8dp)

    override val layoutId: Int get() = R.layout.activity_sub_stage

    companion object {
        /** Read by the Java listeners when they reach this class. */
        @JvmField
        val defaultIndex = 0

        @JvmStatic
        fun start(context: Context, stageId: String, title: String, subTitle: String, years: String, titleLayout: String?, imageType: String?) {
            val intent = Intent(context, SubStageActivity::class.java)
            intent.putExtra("id", stageId)
            intent.putExtra("title", title)
            intent.putExtra("subTitle", subTitle)
            intent.putExtra("years", years)
            intent.putExtra("titleLayout", titleLayout)
            intent.putExtra("imageType", imageType)
            context.startActivity(intent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Handler() binds to the calling thread's looper, here the main one, so the refresher runs
        // there 300 ms after the change rather than inside this callback.
        val handler = Handler()

        handler.postDelayed(SubStageRefresher(this), 300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, because a theme set after views are inflated
        // does not restyle them.
        if (isDefaultImageType()) {
            setTheme(R.style.SubStage)
        }
        super.onCreate(savedInstanceState)

        val nextStageTextView = findViewById<AppCompatTextView>(R.id.tv_next_stage)

        // With contents already loaded, the link shows only when a next sub-stage exists;
        // otherwise the observer gets this activity and the link view, with this activity as
        // lifecycle owner.
        if (App.instance.findMainActivity()?.toc != null) {
            nextStage = findNextStage()
            nextStageTextView.visibility = if (nextStage != null) View.VISIBLE else View.GONE
        } else {
            App.instance.findMainActivity()?.apply {
                viewModel.hasHomeData.value.observe(this@SubStageActivity, SubStageObserver(this@SubStageActivity, nextStageTextView))
            }
        }

        if (isDefaultImageType()) {
            nextStageTextView.setTextColor(Color.WHITE)
        }

        // 运行在 Android 4.2 及以上版本的系统上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Relative drawables put the arrow at the end, which is the left side in right-to-left
            // layouts.
            nextStageTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, if (isDefaultImageType()) R.drawable.ic_arrow_white else R.drawable.ic_arrow, 0)
        } else {
            nextStageTextView.setCompoundDrawablesWithIntrinsicBounds(0,0, if (isDefaultImageType()) R.drawable.ic_arrow_white else R.drawable.ic_arrow, 0)
        }
        nextStageTextView.setOnClickListener(NextSubStageClickListener(this))

        // Each scroll frame re-runs updateNextStageTranslation, so the link keeps tracking the
        // last comment.
        findViewById<RecyclerView>(R.id.rv_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateNextStageTranslation()
            }
        })
        findViewById<RecyclerView>(R.id.rv_list).addOnLayoutChangeListener(SubStageLayoutChangeListener(this))
    }

    override fun bindPages(pageList: List<PageListModel>) {
        a.i(findViewById<ImageView>(R.id.iv_font), true, 0f, 2)
        findViewById<LoadingLayout>(R.id.loading_layout).showContent()
        findViewById<RecyclerView>(R.id.rv_list).adapter = object : BaseListAdapter<Any?>() {
            init {
                setItems(pageList)
            }
            override fun getLayoutId(): Int = R.layout.item_page

            override fun bindItem(holder: ViewHolder, item: Any?) {
                // The cast holds because the only items set are pageList's; every page is bound
                // with the same recyclerPool.
                bindPageItem(holder, item as PageListModel, recyclerPool)
            }
        }
    }

    override fun onDataLoaded() {
        // Connectivity is checked once, at the moment of the call.
        if (NetworkUtils.isConnected()) findViewById<LoadingLayout>(R.id.loading_layout).showLoading()
        else findViewById<LoadingLayout>(R.id.loading_layout).showNoNetwork()

        a.i(findViewById<ImageView>(R.id.iv_share), false, 0f, 2)
        a.i(findViewById<ImageView>(R.id.iv_font), false, 0f, 2)
    }

    override fun onStageReady() {
        findViewById<LoadingLayout>(R.id.loading_layout).showEmpty()
    }

    fun updateNextStageTranslation() {
        val nextStageTextView = findViewById<AppCompatTextView>(R.id.tv_next_stage)

        // Returns early, leaving the translation unchanged, when the link is hidden or no adapter
        // is set.
        if (!nextStageTextView.isVisible()) return

        val adapter = findViewById<RecyclerView>(R.id.rv_list).adapter ?: return

        var translationY = nextStageOffset

        // Only a laid-out last page with a laid-out, visible last comment moves the link;
        // otherwise it rests at nextStageOffset.
        val itemView = findViewById<RecyclerView>(R.id.rv_list).layoutManager?.findViewByPosition(adapter.itemCount - 1)
        val recyclerView = itemView?.findViewById<RecyclerView>(R.id.rv_comment)
        val commentAdapter = recyclerView?.adapter
        if (recyclerView != null && commentAdapter != null) {
            val adapterItemView = recyclerView.layoutManager?.findViewByPosition(commentAdapter.itemCount - 1)
            val contentView = findViewById<View>(android.R.id.content)

            if (adapterItemView != null && contentView != null) {
                val adapterItemViewRect = Rect()
                val contentViewRect = Rect()

                contentView.getGlobalVisibleRect(contentViewRect)

                if (adapterItemView.getGlobalVisibleRect(adapterItemViewRect)) {
                    if (contentViewRect.bottom > adapterItemViewRect.bottom) {
                        // Equals offset plus gap minus the space below the comment. With offset
                        // 60, gap 24, content bottom 2000 and comment bottom 1500 this gives -416,
                        // lifting the link; with comment bottom 1990 it gives 74, and a link
                        // shorter than 74 px falls back to 60.
                        translationY = -(contentViewRect.bottom - adapterItemViewRect.bottom - nextStageGap - nextStageOffset)

                        if (translationY > findViewById<AppCompatTextView>(R.id.tv_next_stage).height) {
                            translationY = nextStageOffset
                        }
                    }
                }
            }
        }

        findViewById<AppCompatTextView>(R.id.tv_next_stage).apply { setTranslationY(translationY) }
    }

    fun findNextStage(): TocModel.StageListBean.SubStageBean? {
        if (App.instance.findMainActivity()?.toc != null) {
            val tocModel = App.instance.findMainActivity()?.toc
            if (tocModel != null) {
                // Only the entry right after a match in the same module counts; a match at a
                // module's last index finds nothing, and the scan goes on, returning null unless a
                // later entry has the same id.
                tocModel.stageList.forEach { module ->
                    module.subStage?.forEachIndexed { index, it ->
                        if (it.id == stageId) {
                            val nextIndex = index + 1

                            if (nextIndex < module.subStage.size) {
                                return module.subStage[nextIndex]
                            }
                        }
                    }
                }
            }
        }
        return null
    }
}
