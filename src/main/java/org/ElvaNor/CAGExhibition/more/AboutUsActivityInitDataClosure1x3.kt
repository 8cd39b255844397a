/*
 * Renders a loaded about-us model into AboutUsActivity. It shows the content view, stores the
 * model and sets the video thumbnail. It starts the YouTube player with an AboutUsVideoListener.
 * It then builds four sections in order: articles, questions, an image gallery with tabs, and
 * platform links. Each section's container is set GONE when its data is null or empty. The two
 * list sections share one column count chosen from device type and orientation.
 */
package org.ElvaNor.CAGExhibition.more

import com.blankj.utilcode.util.ScreenUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.SlidingTabLayout
import i.d.a.c.d0
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.AboutUsModel
import org.ElvaNor.CAGExhibition.view.LoadingLayout
import org.ElvaNor.CAGExhibition.view.PlatformView
import app.more.AboutLinkViewBinder

class AboutUsActivityInitDataClosure1x3(private val activity: AboutUsActivity) :
        (AboutUsModel) -> Unit {
    override fun invoke(model: AboutUsModel) {
        activity.findViewById<LoadingLayout>(R.id.loading_layout).showContent()
        // Must come before the sections below, because they read activity.aboutUsModel with !!,
        // which would throw if it were still null.
        activity.aboutUsModel = model
        // region 视频
        m.g.f.a.s0(
                activity.youTubePlayerView!!.thumbnailView,
                "http://img.youtube.com/vi/" + model.church.videoId + "/hqdefault.jpg",
                0,
                2
        )
        // The listener gets the model so it can load model.church.videoId when its callback runs.
        activity.youTubePlayerView!!.initialize(AboutUsVideoListener(activity, model), true)
        // endregion

        val gridCount = if (App.instance.isLargeTablet ||
                (App.instance.isTablet && ScreenUtils.isLandscape())
        ) {
            // Two columns on a large tablet, or on any tablet in landscape; a tablet in portrait
            // or a phone falls to 1.
            2
        } else {
            1
        }

        // region 教会介绍
        if (activity.aboutUsModel!!.aboutRead != null) {
            // An empty list hides the section exactly like a null one does in the else branch
            // below.
            if (activity.aboutUsModel!!.aboutRead!!.size > 0) {
                d0.p(activity.findViewById<LinearLayout>(R.id.ll_article))
                activity.findViewById<RecyclerView>(R.id.rv_article).let {
                    it.layoutManager = GridLayoutManager(activity, gridCount)
                    // The activity's ArticleAdapter gets the list directly, in a grid with
                    // gridCount columns.
                    it.adapter = activity.ArticleAdapter(activity.aboutUsModel!!.aboutRead!!)
                }
            } else {
                activity.findViewById<LinearLayout>(R.id.ll_article).visibility = View.GONE
            }
        } else {
            activity.findViewById<LinearLayout>(R.id.ll_article).visibility = View.GONE
        }
        // endregion

        // region 常见问题
        if (activity.aboutUsModel!!.aboutQuestion != null) {
            // Questions reuse ArticleAdapter and the same column count as the articles.
            if (activity.aboutUsModel!!.aboutQuestion!!.size > 0) {
                d0.p(activity.findViewById<LinearLayout>(R.id.ll_ask))
                activity.findViewById<RecyclerView>(R.id.rv_ask).let {
                    it.layoutManager = GridLayoutManager(activity, gridCount)
                    it.adapter = activity.ArticleAdapter(activity.aboutUsModel!!.aboutQuestion!!)
                }
            } else {
                activity.findViewById<LinearLayout>(R.id.ll_ask).visibility = View.GONE
            }
        } else {
            activity.findViewById<LinearLayout>(R.id.ll_ask).visibility = View.GONE
        }
        // endregion

        // region 图片展示
        ArrayList<List<AboutUsModel.AboutImageBean.AboutImageBeanX>>().apply {
            // titles runs parallel to the page list. Each non-empty category adds one page and one
            // title, in the order choir, churchLife, gospel, so title i labels page i. With choir
            // and gospel filled there are 2 pages and 2 titles.
            val titles = ArrayList<String>()
            // A null aboutImage leaves both lists empty, so the gallery is hidden.
            model.aboutImage?.run {
                if (choir != null && choir!!.size > 0) {
                    this@apply.add(choir!!)
                    titles.add(activity.getString(2131886112))
                }
                if (churchLife != null && churchLife!!.size > 0) {
                    this@apply.add(churchLife!!)
                    titles.add(activity.getString(2131886113))
                }
                if (gospel != null && gospel!!.size > 0) {
                    this@apply.add(gospel!!)
                    titles.add(activity.getString(2131886116))
                }
            }
            // size here is the number of page lists, since this block is the ArrayList's apply.
            if (size > 0) {
                d0.p(activity.findViewById<LinearLayout>(R.id.ll_gallery))
                activity.findViewById<ViewPager2>(R.id.view_pager).adapter = activity.GalleryPagerAdapter(this)
                // With a single page, tab binding is skipped and the tab layout is passed to d0.a
                // with true.
                if (size == 1) {
                    d0.a(activity.findViewById<SlidingTabLayout>(R.id.sliding_tab_layout), true)
                } else {
                    d0.p(activity.findViewById<SlidingTabLayout>(R.id.sliding_tab_layout))
                    activity.findViewById<SlidingTabLayout>(R.id.sliding_tab_layout).run {
                        // 绑定 ViewPager2 并设置标签标题
                        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
                        // These checks throw IllegalStateException on a missing adapter, no
                        // titles, or a title count that differs from itemCount. The adapter set
                        // above and the paired adds keep them satisfied on this path.
                        if (pager == null || pager.adapter == null) {
                            throw IllegalStateException("ViewPager or ViewPager adapter can not be NULL !")
                        }
                        if (titles.size == 0) {
                            throw IllegalStateException("Titles can not be EMPTY !")
                        }
                        if (titles.size != pager.adapter!!.itemCount) {
                            throw IllegalStateException("Titles length must be the same as the page count !")
                        }
                        val helper = B
                        helper.i = pager
                        helper.g = 2
                        // Unregistering before registering keeps the same callback object from
                        // being added to the pager twice.
                        pager.unregisterOnPageChangeCallback(helper)
                        helper.i?.registerOnPageChangeCallback(helper)
                        // The tab layout gets its own copy of titles, not the local list.
                        E = ArrayList<String>().apply { addAll(titles) }
                        C = pager
                        // post queues the runnable on the view's UI thread to run after the
                        // current work, once the pager and titles are assigned.
                        post(i.h.a.a(this))
                    }
                }
                // Applies on tablets whether or not the tabs were bound.
                if (App.instance.isTablet) {
                    activity.findViewById<SlidingTabLayout>(R.id.sliding_tab_layout).setTabSpacing(32F)
                }
            } else {
                activity.findViewById<LinearLayout>(R.id.ll_gallery).visibility = View.GONE
            }
        }
        // endregion

        // region 平台链接
        if (activity.aboutUsModel!!.aboutLink != null && activity.aboutUsModel!!.aboutLink!!.isNotEmpty()) {
            // The platform section is shown only for a non-null, non-empty aboutLink.
            d0.p(activity.findViewById<LinearLayout>(R.id.ll_platform))
            activity.findViewById<PlatformView>(R.id.platform_view).run {
                // PlatformView receives a binder built from the activity.
                setImageViews(AboutLinkViewBinder(activity))
            }
        } else {
            activity.findViewById<LinearLayout>(R.id.ll_platform).visibility = View.GONE
        }
        // endregion
    }
}
