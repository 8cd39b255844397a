/*
 * Shows a page built around an embedded YouTube player, with sections for articles, questions, a
 * gallery pager and platform links inside a scroll view. initData registers start, loader, success
 * and error callbacks for the page data. initViews wires the player, its sensor and its fullscreen
 * listeners, so it must run before anything that reads youTubePlayerView or sensorUtil. Switching
 * between inline and fullscreen goes through updateOrientation and applyLayoutMode, which resize
 * the player container and hand the other sections to layout helpers. On tablets,
 * applyContentSpacing and onConfigurationChanged also adjust padding and grid span counts.
 */
package org.ElvaNor.CAGExhibition.more

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.ActivityFullscreenHelper
import app.more.AboutArticleClickListener
import app.more.AboutBackClickListener
import app.more.AboutGalleryClickListener
import app.more.AboutUsPlayerCallback
import app.ui.common.more.AboutUsScrollChangeListener
import app.more.AboutUsScrollListener
import app.more.FullscreenSensorListener
import app.more.ScrollToPositionTask
import carbon.widget.ImageView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.SensorUtil
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebUiControllerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import i.d.a.c.d0
import i.d.a.c.r_2
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.AboutUsModel
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.view.ArticleThumbnailView
import org.ElvaNor.CAGExhibition.view.BadgeView
import org.ElvaNor.CAGExhibition.view.RatioImageView
import java.util.Locale
import kotlin.math.min

class AboutUsActivity : BaseActivity() {
    /**
     * Exposed as a plain Java field and paused from onBackPressed when it is set.
     */
    @JvmField var backgroundPlayer: i.m.a.a.a.a? = null
    /** The same player as [backgroundPlayer]. */
    val mBackgroundPlayer: i.m.a.a.a.a? get() = backgroundPlayer
    /**
     * Inflated in initViews from the same resource number that landscapeConstraints is cloned
     * from, then placed inside layout_player.
     */
    var contentLayout: ConstraintLayout? = null
    /**
     * Assigned in initViews; isFullScreen, applyLayoutMode, onBackPressed and updateOrientation
     * all dereference it with !!, so none of them may run earlier.
     */
    @JvmField var youTubePlayerView: YouTubePlayerView? = null
    override val layoutId: Int
        get() = 2131558428
    /**
     * Built at construction with this activity; onResume uses it to restore fullscreen mode.
     */
    val fullscreenHelper: ActivityFullscreenHelper = ActivityFullscreenHelper(this)
    /**
     * Assigned in initViews before any listener that reads it is registered; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sensorUtil: SensorUtil

    var webUiController: WebUiControllerView? = null
    /** Scroll position of the page kept while the player is fullscreen (AboutScrollRunnable reads it back). */
    @JvmField var scrollPosition = INITIAL_STATE
    /**
     * A second name for scrollPosition; reads and writes go to the same field.
     */
    var requestedFlag: Int
        get() = scrollPosition
        set(value) { scrollPosition = value }
    var landscapeConstraints: ConstraintSet? = null
    var portraitConstraints: ConstraintSet? = null
    var autoRotate = true
    /**
     * Both adapters dereference this with !! to get the image base URL, so it must be set before
     * they bind. applyLayoutMode skips the optional sections while it is null.
     */
    @JvmField var aboutUsModel: AboutUsModel? = null

    /**
     * The loader closure is the only one built without the activity; the start, success and error
     * closures get this activity so they can update it.
     */
    override fun initData() {
        m.g.f.a.K0<AboutUsModel, BaseModel<AboutUsModel>> {
            onStart = AboutUsActivityInitDataClosure1x1(this@AboutUsActivity)
            setLoader(AboutUsActivityInitDataClosure1x2())
            onSuccess = AboutUsActivityInitDataClosure1x3(this@AboutUsActivity)
            onError = AboutUsActivityInitDataClosure1x4(this@AboutUsActivity)
        }
    }

    /**
     * Nested scrolling is turned off on both lists so the outer NestedScrollView scrolls them as
     * part of the page instead of each list scrolling on its own.
     */
    override fun initViews() {
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.rv_article), false)
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.rv_ask), false)

        // The sensor helper and its listener are created before the player listeners, which lead
        // to updateOrientation reading sensorUtil.
        sensorUtil = SensorUtil(this)
        sensorUtil.k = FullscreenSensorListener(this)

        findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener(
            AboutUsScrollChangeListener(this)
        )

        // Registered on the player after contentLayout is in place, so its fullscreen callbacks
        // run after those of AboutUsScrollListener, which is added first.
        val listener = AboutUsPlayerCallback(this)

        landscapeConstraints = ConstraintSet()
        landscapeConstraints!!.clone(this, 2131558592)

        portraitConstraints = ConstraintSet()
        portraitConstraints!!.clone(this, 2131558591)
        // Inflated without a parent so it can be attached below with explicit match-parent width
        // and wrap-content height.
        contentLayout = LayoutInflater.from(this)
            .inflate(2131558592, null, false) as ConstraintLayout

        val ivBack: View = contentLayout!!.findViewById<View>(R.id.iv_back)
        d0.b(ivBack, false, 1)
        contentLayout!!.findViewById<View>(R.id.iv_back).setOnClickListener(AboutBackClickListener(this))
        youTubePlayerView = contentLayout!!.findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        webUiController = contentLayout!!.findViewById<WebUiControllerView>(R.id.web_ui_controller_view)

        // The controller view is optional in the inflated layout; if it is absent, initialize is
        // skipped.
        if (webUiController != null) {
            webUiController!!.initialize(youTubePlayerView!!)
        }

        // The player view observes this activity's lifecycle, so it follows the activity's
        // lifecycle events.
        lifecycle.addObserver(youTubePlayerView!!)

        youTubePlayerView!!.addFullScreenListener(AboutUsScrollListener(ivBack, this))
        val layoutPlayer: FrameLayout = findViewById<FrameLayout>(R.id.layout_player)
        // Clearing layout_player first leaves contentLayout as its only child.
        layoutPlayer.removeAllViews()
        findViewById<FrameLayout>(R.id.layout_player).addView(
            this.contentLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // disable automatic initialization
        youTubePlayerView!!.enableAutomaticInitialization = false
        youTubePlayerView!!.addFullScreenListener(listener)
        // Applies tablet spacing for the starting, non-fullscreen state.
        applyContentSpacing()
    }

    /**
     * Called from updateOrientation on every orientation change that does not return early. It
     * reads the player's current fullscreen state and makes the matching layout.
     */
    fun applyLayoutMode() {
        if (this.isFullScreen) {
            // container
            val container: ConstraintLayout = findViewById<ConstraintLayout>(R.id.container)
            // Only the top and bottom padding are cleared; the left and right padding stay.
            container.setPadding(container.paddingLeft, 0, container.paddingRight, 0)

            val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar)
            d0.b(toolbar, false, 1)

            val toolbarShadow: View = findViewById<View>(R.id.toolbar_shadow)
            d0.b(toolbarShadow, false, 1)

            // Every child of container except layout_player goes through d0.b, leaving the player
            // container on its own.
            for (view in container.children) {
                if (view != findViewById<FrameLayout>(R.id.layout_player)) {
                    d0.b(view, false, 1)
                }
            }

            // layout_player
            findViewById<FrameLayout>(R.id.layout_player).layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<FrameLayout>(R.id.layout_player).layoutParams.height =
                ViewGroup.LayoutParams.MATCH_PARENT

            // youtube_player_view
            youTubePlayerView!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            youTubePlayerView!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            // content_layout
            contentLayout!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            contentLayout!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar)
            d0.p(toolbar)

            val toolbarShadow: View = findViewById<View>(R.id.toolbar_shadow)
            d0.p(toolbarShadow)

            // The toolbar, its shadow and the intro texts always go through d0.p. The four
            // sections below do so only when the model has data for them.
            val tvIntroTitle: TextView = findViewById<TextView>(R.id.tv_intro_title)
            d0.p(tvIntroTitle)
            val tvIntroContent: TextView = findViewById<TextView>(R.id.tv_intro_content)
            d0.p(tvIntroContent)

            val aboutUsModel: AboutUsModel? = this.aboutUsModel
            if (aboutUsModel != null) {
                if (!aboutUsModel.getAboutRead().isNullOrEmpty()) {
                    d0.p(findViewById<LinearLayout>(R.id.ll_article))
                }
                // The gallery section counts only when all three image lists (choir, church life,
                // gospel) are non-empty; one empty list leaves the section out.
                if (!aboutUsModel.getAboutImage().getChoir().isNullOrEmpty() && !aboutUsModel.getAboutImage()
                        .getChurchLife().isNullOrEmpty() && !aboutUsModel.getAboutImage().getGospel()
                        .isNullOrEmpty()
                ) {
                    d0.p(findViewById<LinearLayout>(R.id.ll_gallery))
                }
                if (!aboutUsModel.getAboutLink().isNullOrEmpty()) {
                    d0.p(findViewById<LinearLayout>(R.id.ll_platform))
                }
                if (!aboutUsModel.getAboutQuestion().isNullOrEmpty()) {
                    d0.p(findViewById<LinearLayout>(R.id.ll_ask))
                }
            }

            // container
            val container: ConstraintLayout = findViewById<ConstraintLayout>(R.id.container)

            // Reads one dimension from the styled attributes and recycles the TypedArray at once;
            // the -1f default is used when the attribute has no value.
            val typedArray: TypedArray = r_2.b(this, 2130903045)
            val actionBarSize: Float = typedArray.getDimension(typedArray.getIndex(0), -1f)
            typedArray.recycle()

            d0.o(container, actionBarSize.toInt())

            val container2: ConstraintLayout = findViewById<ConstraintLayout>(R.id.container)
            d0.m(container2, resources.getDimension(2131099955).toInt())

            // layout_player
            findViewById<FrameLayout>(R.id.layout_player).layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<FrameLayout>(R.id.layout_player).layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT

            // youtube_player_view
            youTubePlayerView!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            youTubePlayerView!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // content_layout
            contentLayout!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            contentLayout!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Runs in both branches, because the tablet spacing depends on the fullscreen state that
        // was just applied.
        applyContentSpacing()
    }

    /**
     * Published to Java as isPlayerFullScreen and read live from the player view each time, with
     * no cached copy.
     */
    val isFullScreen: Boolean
        @JvmName("isPlayerFullScreen") get() = youTubePlayerView!!.isFullScreen()

    /**
     * Changes nothing on phones. On tablets, fullscreen sends zeros for layout_player; otherwise
     * it sends the dimension values and a 24dp value for the player, padding for both lists and a
     * start value for each section header.
     */
    fun applyContentSpacing() {
        if (App.instance.isTablet()) {
            if (this.isFullScreen) {
                m.g.f.a.T0(
                    findViewById<FrameLayout>(R.id.layout_player),
                    0,
                    0,
                    0,
                    0
                )
            } else {
                m.g.f.a.T0(
                    findViewById<FrameLayout>(R.id.layout_player),
                    m.g.f.a.p1(2131099969, null, 1).toInt(),
                    SizeUtils.dp2px(24.0f),
                    m.g.f.a.p1(2131099969, null, 1).toInt(),
                    0
                )

                val padding: Int = m.g.f.a.p1(2131099970, null, 1).toInt()
                d0.n(findViewById<RecyclerView>(R.id.rv_ask), padding)
                // The article list gets the same padding on all four sides; the question list
                // takes the value through d0.n instead.
                findViewById<RecyclerView>(R.id.rv_article).setPadding(padding, padding, padding, padding)

                val start: Int = m.g.f.a.p1(2131099971, null, 1).toInt()
                // Only the first child of each section, its header, gets the start value, not the
                // list below it.
                d0.j((findViewById<LinearLayout>(R.id.ll_article).getChildAt(0)), start)
                d0.j((findViewById<LinearLayout>(R.id.ll_ask).getChildAt(0)), start)

                d0.j(findViewById<TextView>(R.id.tv_intro_title), start)
                d0.j(findViewById<TextView>(R.id.tv_intro_content), start)

                val llGallery: LinearLayout = findViewById<LinearLayout>(R.id.ll_gallery)
                // The ViewPager2 in the gallery section is skipped, so only its siblings get the
                // start value; the pages take their own spacing in GalleryPagerAdapter.
                for (view in llGallery.children) {
                    if (view is ViewPager2) {
                        continue
                    }
                    d0.j(view, start)
                }

                d0.j(findViewById<LinearLayout>(R.id.ll_platform), start)
            }
        }
    }

    /**
     * While the player is fullscreen, back only leaves fullscreen and the activity stays open. A
     * second press pauses the background player and finishes as usual.
     */
    override fun onBackPressed() {
        if (youTubePlayerView!!.isFullScreen()) {
            youTubePlayerView!!.exitFullScreen()
            return
        }
        mBackgroundPlayer?.pause()
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (App.instance.isTablet()) {
            // Rebinding the gallery pages lets GalleryPagerAdapter choose its portrait or
            // landscape spacing again.
            findViewById<ViewPager2>(R.id.view_pager).adapter?.notifyDataSetChanged()

            // Example: a large tablet always gets 2 columns, and any other tablet gets 2 in
            // landscape and 1 in portrait.
            val spanCount: Int =
                if (App.instance.isLargeTablet() || ScreenUtils.isLandscape()) 2 else 1

            for (rv in arrayOf<RecyclerView>(
                findViewById<RecyclerView>(R.id.rv_ask),
                findViewById<RecyclerView>(R.id.rv_article)
            )) {
                // Only grid managers are changed; a list with any other layout manager is left as
                // it is.
                if (rv.layoutManager is GridLayoutManager) {
                    (rv.layoutManager as GridLayoutManager).spanCount = spanCount
                }
            }

            applyContentSpacing()
        }

        // return the gallery pager to its current page once the new layout has settled
        val viewPager: ViewPager2 = findViewById<ViewPager2>(R.id.view_pager)
        // The page index is read before the delay, so the task returns to the page that was
        // showing when the configuration changed. This part runs on phones as well.
        val position: Int = viewPager.currentItem
        viewPager.postDelayed(ScrollToPositionTask(viewPager, position), 300)
    }

    override fun onResume() {
        super.onResume()
        // When the activity returns while the player is still fullscreen, the helper's fullscreen
        // mode is applied again.
        if (this.isFullScreen) {
            fullscreenHelper.enterFullScreen()
        }
    }

    /**
     * Shows at most six articles, in one of two item layouts chosen once when the adapter is
     * built.
     */
    inner class ArticleAdapter(val articles: List<AboutUsModel.AboutReadBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val useCompactStyle: Boolean

        init {
            // Example: smallest width 320dp with a French locale gives the compact style; 320dp
            // with Japanese, or 360dp in any language, gives the regular style.
            val swDp: Int = App.instance.resources.configuration.smallestScreenWidthDp

            // The compact numbered layout is used on small screens, except for Chinese, Japanese and Korean
            var compact = false
            if (swDp <= 320) {
                // The locale is only read for screens of 320dp or less and must be non-null there.
                val language: String = LocaleUtil.currentLocale!!.language
                if (!LocaleUtil.isChinese() && language != Locale.JAPANESE.language && language != Locale.KOREAN.language) {
                    compact = true
                }
            }
            useCompactStyle = compact
        }

        override fun getItemCount(): Int {
            // Null or empty gives 0 items; otherwise the count is capped at 6, so 9 articles show
            // 6 and 4 show 4.
            return if (articles.isNullOrEmpty()) 0 else min(6, articles.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout: Int = if (useCompactStyle) 2131558549 else 2131558521
            val view: View = d0.d(parent, layout, false, 2)
            val holder = ViewHolder(view)
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (App.instance.isTablet()) {
                // Applied on every bind, so recycled item views get the tablet value again each
                // time.
                d0.n(holder.itemView, SizeUtils.dp2px(12.0f))
            }

            // Safe to index because getItemCount returns 0 when the list is null.
            val articleBean: AboutUsModel.AboutReadBean = articles!![position]

            if (useCompactStyle) {
                // The badge is one-based: position 0 shows 1.
                holder.itemView.findViewById<BadgeView>(R.id.tv_number).setNumber(position + 1)
                holder.itemView.findViewById<TextView>(R.id.tv_title).setText(articleBean.getTitle())
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_title).setText(articleBean.getTitle())

                val ivThumbnail: ArticleThumbnailView = holder.itemView.findViewById<ArticleThumbnailView>(R.id.iv_thumbnail)
                // The thumbnail URL is built from the article's image and the model's base URL,
                // then handed with the image view to m.g.f.a.r0.
                m.g.f.a.r0(ivThumbnail, m.g.f.a.h0(articleBean.getImage(), aboutUsModel!!.getImageBaseUrl(), false, false, 4), 2131165278)

                holder.itemView.findViewById<ArticleThumbnailView>(R.id.iv_thumbnail).setElevation(0f)
            }

            // A new listener is set on each bind, so a recycled view opens the article it now
            // shows.
            holder.itemView.setOnClickListener(AboutArticleClickListener(this@AboutUsActivity, articleBean))
        }
    }

    /**
     * Each page is one inner list of images spread over five fixed image slots.
     */
    inner class GalleryPagerAdapter(val galleries: List<List<AboutUsModel.AboutImageBean.AboutImageBeanX>>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return if (galleries == null) 0 else galleries.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = d0.d(parent, 2131558522, false, 2)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder: ViewHolder = holder as ViewHolder
            val imageBeanList: List<AboutUsModel.AboutImageBean.AboutImageBeanX> = galleries!![position]

            val imageViewList: ArrayList<android.widget.ImageView> = ArrayList<android.widget.ImageView>()
            imageViewList.add(viewHolder.itemView.findViewById<ImageView>(R.id.iv_gallery1))
            imageViewList.add(viewHolder.itemView.findViewById<RatioImageView>(R.id.iv_gallery2))
            imageViewList.add(viewHolder.itemView.findViewById<RatioImageView>(R.id.iv_gallery3))
            imageViewList.add(viewHolder.itemView.findViewById<RatioImageView>(R.id.iv_gallery4))
            imageViewList.add(viewHolder.itemView.findViewById<RatioImageView>(R.id.iv_gallery5))

            // Only the first min(5, size) slots are bound. With 3 images, slots 0 to 2 get an
            // image and a listener, and slots 3 and 4 are not touched.
            val length: Int = min(5, imageBeanList.size)
            if (length > 0) {
                var j: Int = 0
                // Same as iterating j from 0 until length; the length check above keeps an empty
                // list out of the loop.
                while (true) {
                    var iv: android.widget.ImageView = imageViewList[j]
                    m.g.f.a.r0(iv, m.g.f.a.h0(imageBeanList[j].getName(), aboutUsModel!!.getImageBaseUrl(), false, false, 4), 2131165278)

                    iv = imageViewList[j]
                    // The listener gets the whole page list and the slot index, so a click knows
                    // which image on the page was chosen.
                    iv.setOnClickListener(AboutGalleryClickListener(imageBeanList, this@AboutUsActivity, j))
                    if (j + 1 >= length) {
                        break
                    }
                    j++
                }
            }

            if (App.instance.isTablet()) {
                // 32dp in portrait and 48dp in landscape. onConfigurationChanged rebinds the pages
                // so this is chosen again after rotation.
                d0.j(viewHolder.itemView, SizeUtils.dp2px(if (ScreenUtils.isPortrait()) 32.0f else 48.0f))
            }
        }
    }

    companion object {
        /**
         * Starting value of scrollPosition.
         */
        const val INITIAL_STATE: Int = 0

        @JvmStatic
        fun updateOrientation(activity: AboutUsActivity) {
            if (ScreenUtils.isLandscape() && activity.requestedOrientation == activity.sensorUtil.g) {
                return
            }

            activity.applyLayoutMode()

            // With fullScreenFromManual set, sensorUtil.h from 0 to 45 inclusive gives landscape
            // and any other value gives reverse landscape.
            if (activity.webUiController!!.fullScreenFromManual) {
                if (activity.sensorUtil.h in 0..45) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            } else {
                val sensorOrientation: Int = activity.sensorUtil.g
                // A sensorUtil.g value equal to reverse portrait is ignored, and the requested
                // orientation stays as it was.
                if (sensorOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    activity.requestedOrientation = sensorOrientation
                }
            }

            // on screens wider than 16:9, widen the thumbnail to a 16:9 width of the screen height
            val ratio: Float = ScreenUtils.getScreenWidth().toFloat() / ScreenUtils.getScreenHeight()
            if (ratio > 1.7777778f) {
                val fullScreenWidth = (ScreenUtils.getScreenHeight() * 16.0f / 9).toInt()
                activity.youTubePlayerView!!.thumbnailView.layoutParams.width = fullScreenWidth
            }
        }
    }
}
