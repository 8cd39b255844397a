/*
 * Shows a stage screen whose list starts with a large header (title, years and backdrop from
 * intent extras), followed by page items, and animates between it and an image on the main
 * activity's carousel. Shared-element data comes in the "shareAttrs" extra; when it is present and
 * content can load, a pre-draw listener prepares the enter animation, which is kept in
 * pendingAnimator. finish() plays a zoom back instead of closing: it ends any running enter
 * animation and ignores repeat calls while an exit runs. It then either shrinks copies of the
 * header views or, when the header is mostly scrolled away, scales only the shared image. The
 * base-class callbacks initData, bindPages, onDataLoaded and onStageReady switch the loading
 * layout, progress and icons between no-network, loading, empty and content states.
 */
package org.ElvaNor.CAGExhibition.stage

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import carbon.widget.FrameLayout

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PreferencesDelegate
import com.wangpeiyuan.cycleviewpager2.CycleViewPager2

import app.util.dimen
import app.util.dp2px
import app.util.getRealScreenHeight
import app.util.getStatusBarHeight
import app.util.hide
import app.util.imageLoader
import app.util.isPortrait
import app.util.setHorizontalMargin
import app.util.setTextOrHide
import app.util.setTopMargin
import app.util.show
import app.util.snackError
import app.util.string
import app.util.toAttribute
import app.util.toPlainString
import app.util.visible
import app.analytics.getLocaleTypeface

import kotlinx.android.synthetic.main.activity_stage.*
import kotlinx.android.synthetic.main.cell_stage_header.view.*

import kotlin.math.max
import kotlin.math.min

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListHeaderAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.PageListModel

import app.stage.anim.StageEnterPreDraw
import app.stage.anim.StageZoomAnimator
import app.stage.anim.StageItemAlignRunnable
import app.stage.anim.ShareBoundsAnimListener

class StageActivity : AbsStageActivity() {

    /**
     * Screen position, size and view id of the shared image as finish() reads them; null means
     * there is no shared element, and finish() then closes at once. On tablets finish() overwrites
     * it with the carousel image's current attributes.
     */
    var shareAttrs: ShareAttrs? = null
    /**
     * Set through enterAnimator; finish() ends it if it is still running, so the exit starts from
     * the enter animation's final values.
     */
    var pendingAnimator: Animator? = null
    /**
     * The exit animator; while it is running, further finish() calls return early, so only one
     * exit plays.
     */
    var runningAnimator: Animator? = null

    /**
     * Reads a stored Int under the key formed by the "id" extra plus "_version", defaulting to -1;
     * -1 means no version is stored for this stage. A missing id extra gives the key
     * "null_version".
     */
    fun isFirstLaunch(): Boolean {
        val version: Int by PreferencesDelegate(intent.getStringExtra("id") + "_version", -1, "version")
        return version == -1
    }

    /**
     * List position to jump to once pages are bound; only values above 0 scroll, and bindPages
     * resets it to -1 after one use.
     */
    var laterScrollPos = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so it is already set if the base class runs initView or
        // initData during creation, both of which depend on it.
        shareAttrs = intent.getParcelableExtra("shareAttrs")
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        // With no stored version and no connection there is nothing to show, so the white
        // no-network state replaces loading and the share and font icons are hidden.
        if (isFirstLaunch() && !NetworkUtils.isConnected()) {
            loading_layout.setBackgroundColor(Color.WHITE)
            loading_layout.showNoNetwork()
            iv_share.visible(false)
            iv_font.visible(false)
        } else {
            super.initData()
        }
    }

    override fun getLayoutId() = 2131558445

    /**
     * The screen plays its own shared-element animations, so the default transition is turned off.
     */
    override fun useDefaultTransition() = false

    override fun initView() {
        super.initView()
        laterScrollPos = intent.getIntExtra("laterScrollPos", -1)

        // Position 0 is the header built from intent extras; the other rows are PageListModel
        // items bound by bindPageItem, which all share the adapter's recycled view pool.
        rv_list.adapter =
            object : BaseListHeaderAdapter<PageListModel>() {
                override fun bindItem(holder: ViewHolder, item: PageListModel) {
                    bindPageItem(holder, item, recycledViewPool)
                }

                override fun getItemLayout() = 2131558588
                override fun getHeaderLayout() = 2131558550
                override fun bindHeader(holder: ViewHolder) {
                    val title = intent.getStringExtra("title")
                    val image = intent.getStringExtra("image")
                    with(holder.itemView) {
                        tv_stage_title.text = title
                        tv_stage_year.setTextOrHide(intent.getStringExtra("years"))
                        imageLoader(context)
                            .load(image)
                            .placeholder(2131165281)
                            .override(Int.MIN_VALUE)
                            .into(iv_stage_backdrop)
                        // Tablets size the header at 58% of the real screen height in portrait and
                        // 77% in landscape. Phones use 80% capped at 530dp; e.g. 2400px at density
                        // 3 gives min(1920, 1590) = 1590.
                        if (App.instance.isTablet()) {
                            container_title_year.setHorizontalMargin(
                                dimen(2131099925).toInt()
                            )
                            layoutParams.height =
                                (getRealScreenHeight() * if (isPortrait()) 0.58f else 0.77f).toInt()
                        } else {
                            layoutParams.height = min(
                                (getRealScreenHeight() * 0.8f).toInt(),
                                dp2px(530f)
                            )
                        }
                    }
                    // Posted so the align runnable runs after this binding returns, once the new
                    // header height has been applied.
                    holder.itemView.post(
                        StageItemAlignRunnable(
                            this@StageActivity,
                            holder
                        )
                    )
                }
            }

        // 有共享元素且可以加载内容时，在首次绘制前准备进入动画
        if ((!isFirstLaunch() || NetworkUtils.isConnected())
            && shareAttrs != null) {
            // The condition is the opposite of initData's no-network case, so no enter animation
            // is prepared over the no-network page.
            rv_list.viewTreeObserver.addOnPreDrawListener(
                StageEnterPreDraw(
                    this
                )
            )
        }
    }

    /**
     * Without shareAttrs this closes at once. Otherwise it starts an exit animation and returns
     * without calling super.finish, so the screen stays open while the animation plays.
     */
    override fun finish() {
        if (shareAttrs == null) {
            super.finish()
            return
        }
        val pendingAnim = pendingAnimator
        if (pendingAnim != null && pendingAnim.isRunning) {
            // end() jumps the enter animator to its final values, so the positions measured below
            // are the settled ones.
            pendingAnim.end()
        }
        val runningAnim = runningAnimator
        if (runningAnim != null && runningAnim.isRunning) {
            // A second back press during the exit is ignored.
            return
        }
        var ref: View? = null
        var refTextView: TextView? = null
        // Finds the carousel page shown in the main activity, then the view with shareAttrs.id
        // (the zoom target) and its subtitle. Both stay null if the main activity, layout manager
        // or item view is missing.
        App.instance.mainActivity?.findViewById<CycleViewPager2>(R.id.cycleLayout)?.run {
            (viewPager2.getChildAt(0) as RecyclerView)
                .let {
                    val layoutManager = it.layoutManager
                    val itemView =
                        layoutManager?.findViewByPosition(viewPager2.currentItem)
                    if (layoutManager != null && itemView != null) {
                        ref = itemView.findViewById<View>(shareAttrs!!.id)
                        if (App.instance.isTablet()) {
                            // On tablets the target's current attributes replace the intent's, so
                            // the zoom returns to where the image is now.
                            shareAttrs = (ref as StageImageView?)?.toAttribute()
                        }
                        refTextView =
                            itemView.findViewById<TextView>(R.id.tv_stage_subtitle)
                    }
                }
        }
        (ref as StageImageView?)?.hide(false)

        // Subtracted from screen Y values below to turn them into fl_content coordinates.
        val statusHeight = getStatusBarHeight()

        // 进入时放大的区域
        val fromRect = Rect(
            shareAttrs!!.screenX,
            shareAttrs!!.screenY - statusHeight,
            shareAttrs!!.screenX + shareAttrs!!.width,
            shareAttrs!!.screenY - statusHeight + shareAttrs!!.height
        )

        // 进入时被缩小的区域
        val toRect = Rect(
            0,
            0,
            fl_content.width,
            fl_content.height
        )

        // The header row at adapter position 0; null once it has scrolled out and been recycled,
        // and then only the image-only zoom below runs.
        val titleItemView = rv_list.layoutManager?.findViewByPosition(0)

        // 头部条目的坐标
        val iArr = intArrayOf(0, 0)
        titleItemView?.getLocationOnScreen(iArr)

        if (titleItemView != null) {
            // How far the header has moved above the status bar's bottom edge. E.g. status 72,
            // header top at -300, translationY 0: distance 372. With a 1590 header, half is 795,
            // so the copies zoom back.
            val distance = statusHeight - iArr[1] + titleItemView.translationY
            // 大头标题未超出自身一半高度时，执行放大回退动画
            if (!(distance > titleItemView.height / 2)) {
                val shareImageView = titleItemView.findViewById<StageImageView>(shareAttrs!!.id)
                val titleTextView = titleItemView.findViewById<TextView>(R.id.tv_stage_title)
                val shareTextView = titleItemView.findViewById<TextView>(R.id.tv_stage_year)

                val imageLoc = intArrayOf(0, 0)
                shareImageView.getLocationOnScreen(imageLoc)
                // Copies are placed in fl_content where the originals are on screen (fullParent
                // false), so the exit starts from what the user sees; only the year copy gets the
                // font resource.
                val copyImageView =
                    shareImageView.copyImageView(false, translationY = titleItemView.translationY)
                val copyTitleTextView = titleTextView.copyTextView(false)
                val copyShareTextView =
                    shareTextView.copyTextView(true)
                val copyMaskView =
                    titleItemView.findViewById<View>(R.id.mask)
                        .copyMaskView(false, translationY = titleItemView.translationY)
                // 两个标题之间的纵向距离
                val copyRefTextView = if (refTextView == null) {
                    // Without a carousel subtitle, the vertical distance between the titles is 0.
                    0
                } else {
                    val offsets = intArrayOf(0, 0)
                    refTextView!!.getLocationOnScreen(offsets)
                    val offsets2 = intArrayOf(0, 0)
                    titleTextView.getLocationOnScreen(offsets2)
                    // Title screen Y minus subtitle screen Y; e.g. 900 - 1500 = -600 when the
                    // header title sits 600px above the subtitle.
                    offsets2[1] - offsets[1]
                }
                // 开始一个放大动画
                fl_content.let {
                    // The indexes stack the copies above child 0 in this order: image, mask,
                    // title, year.
                    it.addView(copyImageView, 1)
                    it.addView(copyMaskView, 2)
                    it.addView(copyTitleTextView, 3)
                    it.addView(copyShareTextView, 4)
                    // Scales from 1 to 0 over 500 ms with a mild overshoot (tension 0.5).
                    // imageTranslationY is the image's top inside the header; e.g. image at screen
                    // Y 500, status 72, translation 0 gives 428.
                    StageZoomAnimator(
                        scaleStart = 1f,
                        scaleEnd = 0f,
                        rootLayout = it,
                        loading_layout,
                        copyImageView = copyImageView,
                        maskImageView = copyMaskView,
                        copyTitleTextView = copyTitleTextView,
                        copyShareTextView = copyShareTextView,
                        refTextView = refTextView,
                        fromRect = fromRect,
                        toRect = toRect,
                        shareAttr = shareAttrs!!,
                        nowTextViewY = copyRefTextView, // 文字的目标y
                        holderHeight = titleItemView.height,
                        imageTranslationY =
                        (imageLoc[1] - statusHeight - titleItemView.translationY).toInt()
                    ).apply {
                        interpolator = OvershootInterpolator(0.5f)
                        duration = 500L
                        addListener(StageTextAnimatorListener(refTextView, ref, this@StageActivity))
                        start()
                        runningAnimator = this
                    }
                }
                // Skips the image-only fallback below.
                return
            }
        }
        // 头部已不可见或超出一半高度时，只对共享图做缩放回退
        var zoomImageView: StageImageView? = null
        // factor stays 0 and zoomImageView stays null when no carousel target was found; the
        // update listener then gets the null view.
        var factor = 0f
        (ref as StageImageView?)?.let {
            val imageView =
                StageImageView(this)
            // 设置图片为原来动画开始的图
            imageView.setImageDrawable(it.drawable)
            imageView.scaleType = it.scaleType
            // 一开始的大小应该与进入时长宽一致
            imageView.layoutParams = FrameLayout.LayoutParams(shareAttrs!!.width, shareAttrs!!.height)
            (imageView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                shareAttrs!!.screenY - statusHeight
            (imageView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
            // pivotY is the centre's Y in fl_content scaled by height over fl_content height, in
            // integer math. E.g. screenY 600, height 400, status 72, content 2000: 728 * 400 /
            // 2000 = 145.
            imageView.pivotX = (shareAttrs!!.width / 2).toFloat()
            imageView.pivotY =
                ((shareAttrs!!.screenY + shareAttrs!!.height / 2 - statusHeight) *
                        shareAttrs!!.height / fl_content.height).toFloat()
            zoomImageView = imageView
            // Index 0 puts the zoom copy beneath every other child of fl_content.
            fl_content.addView(imageView, 0)

            // 计算拉回到原位置时，要缩放的比例
            val factorX = fl_content.width / shareAttrs!!.width.toFloat()
            val factorY = fl_content.height / shareAttrs!!.height.toFloat()

            factor = max(factorX, factorY)
        }
        // Same timing as the header path; the listener maps the 1-to-0 fraction between fromRect
        // and toRect using the copy and factor.
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener(
                ShareBoundsAnimListener(
                    this@StageActivity,
                    zoomImageView,
                    fromRect,
                    toRect,
                    factor
                )
            )
            interpolator = OvershootInterpolator(0.5f)
            duration = 500L
            addListener(StageAnimatorEndListener(ref, this@StageActivity))
            start()
            runningAnimator = this
        }
    }

    /**
     * After a rotation on tablets, the visible progress view gets its top margin reset from the
     * dimension resource.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (progress.visibility == View.VISIBLE) {
            if (App.instance.isTablet()) {
                progress.setTopMargin(dimen(2131099946).toInt())
            }
        }
    }

    /**
     * Shows the content, hands the pages to the adapter and refreshes from position 1, since 0 is
     * the header. The list returns to MATCH_PARENT after onStageReady set WRAP_CONTENT.
     */
    override fun bindPages(pageList: List<PageListModel>) {
        iv_font.visible(true)
        loading_layout.showContent()
        (rv_list.adapter as BaseListHeaderAdapter<PageListModel>).items = pageList
        (rv_list.adapter as BaseListHeaderAdapter<PageListModel>).notifyItemRangeChanged(1, pageList.size)
        rv_list.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        if (laterScrollPos > 0) {
            rv_list.scrollToPosition(laterScrollPos)
            laterScrollPos = -1
        }
        progress.hide(true)
        // Icons are applied here only without a shared element; with one, onStageReady applies
        // them.
        if (!hasShareAttrs() && isDefaultImageType()) {
            applyIcons()
        }
    }

    /**
     * With a shared element, the animated header stays on screen and a snackbar shows one of two
     * messages chosen by connectivity; without one, the white loading state is shown. Share and
     * font icons are hidden in both cases.
     */
    override fun onDataLoaded() {
        progress.hide(true)
        if (hasShareAttrs()) {
            if (NetworkUtils.isConnected()) {
                snackError(string(2131886128))
            } else {
                snackError(string(2131886133))
            }
        } else {
            loading_layout.setBackgroundColor(Color.WHITE)
            loading_layout.showLoading()
        }
        iv_share.visible(false)
        iv_font.visible(false)
    }

    override fun onStageReady() {
        // Same condition as the enter-animation check in initView. When it holds, the header is
        // shown at once and the list wraps its content while progress shows; otherwise the white
        // empty state appears.
        if (hasShareAttrs() && (!isFirstLaunch() || NetworkUtils.isConnected())) {
            if (isDefaultImageType()) {
                applyIcons()
            }
            loading_layout.showContent()
            rv_list.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            progress.show()
        } else {
            loading_layout.setBackgroundColor(Color.WHITE)
            loading_layout.showEmpty()
            progress.hide(true)
        }
    }

    /**
     * With fullParent, size and top come from shareAttrs (the carousel image); otherwise they come
     * from this view's size and screen Y. Both subtract the status bar and translationY, centre
     * horizontally and reuse the same drawable instance.
     */
    fun StageImageView.copyImageView(
        fullParent: Boolean,
        translationY: Float
    ): StageImageView {
        return StageImageView(this@StageActivity).apply {
            // 设置图片为原来的图
            setImageDrawable(this@copyImageView.drawable)
            scaleType = this@copyImageView.scaleType
            if (fullParent) {
                layoutParams =
                    FrameLayout.LayoutParams(shareAttrs!!.width, shareAttrs!!.height)
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = (shareAttrs!!.screenY
                        - getStatusBarHeight() - translationY).toInt()
            } else {
                val offset = IntArray(2)
                this@copyImageView.getLocationOnScreen(offset)
                layoutParams = FrameLayout.LayoutParams(this@copyImageView.width, this@copyImageView.height)
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = (offset[1]
                        - getStatusBarHeight() - translationY).toInt()
            }
            (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * Same geometry as copyImageView. The background must have a constant state; it is rebuilt as
     * a new mutated drawable, so changes made during the animation leave the original untouched.
     */
    fun View.copyMaskView(
        fullParent: Boolean,
        translationY: Float
    ): View {
        return View(this@StageActivity).apply {
            if (fullParent) {
                layoutParams =
                    FrameLayout.LayoutParams(shareAttrs!!.width, shareAttrs!!.height)
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = (shareAttrs!!.screenY
                        - getStatusBarHeight() - translationY).toInt()
            } else {
                val offset = IntArray(2)
                this@copyMaskView.getLocationOnScreen(offset)
                layoutParams = FrameLayout.LayoutParams(this@copyMaskView.width, this@copyMaskView.height)
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = (offset[1]
                        - getStatusBarHeight() - translationY).toInt()
            }
            (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
            background = this@copyMaskView.background.constantState!!.newDrawable().mutate()
        }
    }

    /**
     * Copies plain text, colour, pixel size and line spacing, always in fake bold. The font
     * resource applies only with applyTypeFace, but a non-null locale typeface overrides it.
     * Position comes from the original's screen X and from its Y minus the status bar.
     */
    fun TextView.copyTextView(applyTypeFace: Boolean): TextView {
        return TextView(this@StageActivity).apply {
            setTextOrHide(this@copyTextView.text.toPlainString())
            setTextColor(this@copyTextView.textColors)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this@copyTextView.textSize
            )
            paint.isFakeBoldText = true
            if (applyTypeFace) {
                typeface = ResourcesCompat.getFont(App.instance, 2131230722)
            }
            getLocaleTypeface()?.let {
                typeface = it
            }
            setLineSpacing(this@copyTextView.lineSpacingExtra, this@copyTextView.lineSpacingMultiplier)
            val loc = IntArray(2)
            this@copyTextView.getLocationOnScreen(loc)
            layoutParams =
                FrameLayout.LayoutParams(this@copyTextView.width, this@copyTextView.height)
            (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = loc[0]
            (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = loc[0]
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                loc[1] - getStatusBarHeight()
        }
    }

    fun hasShareAttrs() = shareAttrs != null

    /** The enter animation StageEnterPreDraw starts; finish ends it before zooming back. */
    var enterAnimator: Animator?
        get() = pendingAnimator
        set(value) {
            pendingAnimator = value
        }

    /** Copies of the header's views that StageEnterPreDraw animates in fl_content. */
    fun cloneImage(view: StageImageView, fullParent: Boolean, translationY: Float) =
        view.copyImageView(fullParent, translationY)

    /**
     * Plain-parameter wrappers let callers outside this class use the member extensions without
     * bringing the activity in as a receiver.
     */
    fun cloneText(view: TextView, applyTypeFace: Boolean) = view.copyTextView(applyTypeFace)

    /**
     * Wraps copyMaskView the same way; the source view needs a background with a constant state.
     */
    fun cloneView(view: View, fullParent: Boolean, translationY: Float) = view.copyMaskView(fullParent, translationY)

    /** Closes the screen without the exit zoom (which has just run). */
    private fun finishWithoutAnimation() = super.finish()

    /**
     * The companion can call the private finishWithoutAnimation on any instance, which closes
     * through super.finish and bypasses the overridden exit logic.
     */
    companion object {
        /** Called when the exit zoom ends: the screen really finishes. */
        fun finishStage(activity: StageActivity) = activity.finishWithoutAnimation()
    }
}
