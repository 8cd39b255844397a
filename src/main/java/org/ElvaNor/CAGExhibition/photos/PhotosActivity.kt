/*
 * Full-screen photo viewer that pages through the PhotoBean list passed in its launch Intent.
 * Launcher.start packs the position, type and list into extras, and readIntent reads them back and
 * wires the toolbar. initData, which depends on those fields, builds the ViewPager adapter, and
 * each of its pages loads one photo through a Glide target. On every page change,
 * updatePageIndicator rewrites the counter and caption, and limitInfoHeight clips a long caption.
 * A stored first-open flag, shared by the targets and the mask's dismiss listener, controls the
 * tips overlay.
 */
package org.ElvaNor.CAGExhibition.photos

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.analytics.AnalyticsReporter
import app.config.AppConfig
import app.photos.anim.ActivityFinishListener
import app.photos.anim.IndexListener
import app.photos.anim.PhotosActivityHolder
import app.photos.anim.PhotoTipsDismissListener
import app.photos.anim.PhotosActivityRunnable
import app.photos.anim.PhotosGridOpenListener
import app.photos.anim.ToolbarInsetRunnable
import app.util.isVisible
import app.util.setHorizontalPadding
import app.util.setTextOrHide

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PreferencesDelegate
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import kotlinx.android.synthetic.main.activity_photo_view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.PhotoBean

import uk.co.senab.photoview.PhotoView

import java.util.ArrayList
import kotlin.reflect.KProperty

class PhotosActivity : BaseActivity(), IndexListener, CoroutineScope by MainScope() {
    companion object Launcher {
        /** Java callers reach the companion as PhotosActivity.launcher. */
        @JvmField
        val launcher: Launcher = this

        /** The tips flag's property as Java passes it to the delegate (which only uses its key). */
        @JvmField
        val propertyReferences: Array<KProperty<*>> = arrayOf(Launcher::photoTips)

        /**
         * Stored under the key "photosFirstOpen" with default true. initData builds its own
         * delegate on the same key, so both read and write one stored value.
         */
        private var photoTips: Boolean by PreferencesDelegate("photosFirstOpen", true, "")

        /**
         * Logs an analytics event tagged with source, then starts the activity with the extras
         * that readIntent and initData read back.
         */
        fun start(context: Context, curPos: Int, photos: ArrayList<PhotoBean>, type: String, source: String) {
            AnalyticsReporter.trackEvent("图片点击", "位置" to source)
            val intent = Intent(context, PhotosActivity::class.java)
            intent.putExtra("curPos", curPos)
            intent.putExtra("type", type)
            intent.putParcelableArrayListExtra("photos", photos)
            context.startActivity(intent)
        }
    }

    lateinit var type: String
    lateinit var photos: List<PhotoBean>
    /**
     * Set once limitInfoHeight has shortened tv_info; it is private and never reset in this class,
     * so the caption is clipped at most once per activity instance.
     */
    private var collapsed = false


    override fun getLayoutId(): Int = R.layout.activity_photo_view
    override fun initData() {
        // The same delegate instance goes to the dismiss listener and to every page target, so all
        // of them see the flag through one object.
        val delegate = PreferencesDelegate("photosFirstOpen", true, "")
        val photoTips by delegate
        // The mask's dismiss listener is attached only when the flag is true at this point.
        if (photoTips) {
            mask.setOnClickListener(PhotoTipsDismissListener(this, delegate))
        }
        tv_info.movementMethod = LinkMovementMethod.getInstance()
        // Fallback image for failed loads, picked by type: "aboutUs" gives c3, "paint" gives c1
        // and anything else gives image. The !! throws if the drawable cannot be loaded.
        val placeholder = ContextCompat.getDrawable(this,
            when (type) {
                "aboutUs" -> R.drawable.c3
                "paint" -> R.drawable.c1
                else -> R.drawable.image
            }
        )!!
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Resets the zoom of every attached page, not only the new one, so a page zoomed
            // earlier shows at scale 1 when swiped back to.
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
                (0 until view_pager.childCount).forEach {
                    view_pager.getChildAt(it)
                        .findViewById<PhotoView?>(R.id.iv_photo)
                        ?.setScale(1f)
                }
            }
        })
        view_pager.adapter = object : PagerAdapter() {
            // Maps each page view to its Glide target so destroyItem can clear that page's request
            // when the pager drops it.
            private val targets = mutableMapOf<View, Target<Drawable>>()
            override fun getCount(): Int = photos.size
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val itemView: View = LayoutInflater.from(this@PhotosActivity)
                    .inflate(R.layout.item_plhoto_view, container, false)!!
                // Debug builds use the original-size target and other builds use the fixed-size
                // one; both show the placeholder on failure.
                val target: Target<Drawable> =
                    when {
                        AppConfig.isDebug -> PhotoLoadTargetA(itemView, this@PhotosActivity, delegate, placeholder)
                        else -> PhotoLoadTargetB(
                            view = itemView,
                            activity = this@PhotosActivity,
                            drawable = placeholder,
                            delegate = delegate
                        )
                    }
                // Phones and testing builds allow zoom up to 6x, and other devices up to 4x.
                itemView.findViewById<PhotoView>(R.id.iv_photo)
                    .maximumScale = if (App.instance.isPhone()
                        || AppConfig.isTesting
                    ) 6f else 4f
                // Debug loads decode as ARGB_8888 (4 bytes per pixel), while other builds use
                // RGB_565 (2 bytes per pixel, no alpha), which halves bitmap memory.
                when {
                    AppConfig.isDebug
                    -> Glide.with(itemView.context)
                        .load((photos[position]).url)
                        .apply(
                            RequestOptions()
                                .format(DecodeFormat.PREFER_ARGB_8888)
                        ).into(target)

                    else -> Glide.with(itemView.context)
                        .load((photos[position]).url)
                        .apply(
                            RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                        ).into(target)
                }
                targets[itemView] = target
                itemView.findViewById<PhotoView>(R.id.iv_photo)
                    .setOnViewTapListener(PhotosActivityHolder(this@PhotosActivity))
                container.addView(itemView, 0)
                return itemView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                `object` as View
                // Clearing the request through the stored target stops a late load from writing
                // into a removed page. remove returns null for a view that was never registered,
                // and then nothing is cleared.
                targets.remove(`object`)?.let { Glide.with(this@PhotosActivity).clear(it) }
                container.removeView(`object`)
            }
        }
        // Keeps two pages on each side of the current one attached, so up to five page views and
        // their loads exist at once.
        view_pager.offscreenPageLimit = 2
        // The initial page is set without animation. updatePageIndicator is called directly
        // because no page-change callback fires when the position is already 0.
        val position = intent.getIntExtra("curPos", 0)
        view_pager.setCurrentItem(position, false)
        updatePageIndicator(position)
    }

    /**
     * Must run before initData, which reads type and photos; both !! throw if the extras are
     * missing.
     */
    override fun readIntent() {
        type = intent.getStringExtra("type")!!
        this.photos = intent.getParcelableArrayListExtra<PhotoBean>("photos")!!
        BarUtils.setStatusBarColor(this, 805306368)
        // Posted, so the toolbar adjustment runs later on the UI thread rather than during this
        // call.
        photo_toolbar.post(ToolbarInsetRunnable(this))
        iv_grid.setOnClickListener(PhotosGridOpenListener(this))
        iv_back.setOnClickListener(ActivityFinishListener(this))
        updateInfoPadding()
    }

    /**
     * On tablets only, pads the caption on both sides by a fraction of the screen width. For
     * example, a 2000 px wide screen gives 210 px in portrait (0.105) and 330 px in landscape
     * (0.165).
     */
    fun updateInfoPadding() {
        if (App.instance.isTablet()) {
            tv_info.setHorizontalPadding((ScreenUtils.getScreenWidth() * when {
                ScreenUtils.isPortrait() -> 0.105f
                else -> 0.165f
            }).toInt())
        }
    }

    /**
     * Shortens a caption of more than five lines so it shows five full lines and half of the
     * sixth. For example, padding 8+8, line index 4 ending at 200 and a 40 px sixth line give
     * 8+8+200+20 minus 1dp.
     */
    fun limitInfoHeight() {
        val view = tv_info.takeIf { it.isVisible() } ?: return
        if (view.layout.lineCount <= 5) return
        if (collapsed) return
        collapsed = true
        val boundsRect = Rect()
        // Line index 5 is the sixth line, and the height of its bounds is halved below.
        view.layout.getLineBounds(5, boundsRect)
        boundsRect.run {
            val totalHeight = bottom - top
            view.height = (view.paddingTop + view.paddingBottom + view.layout.getLineBottom(4) + totalHeight * 0.5 - SizeUtils.dp2px(
                1.0f
            )).toInt()
        }
    }

    /**
     * Called through IndexListener. It jumps to the page without animation, and onPageSelected
     * then refreshes the indicator if the page changed.
     */
    override fun onPageChanged(index: Int) {
        view_pager.setCurrentItem(index, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Refreshes the pager after a configuration change and recomputes the tablet caption
        // padding for the new orientation.
        view_pager.adapter?.notifyDataSetChanged()
        updateInfoPadding()
    }

    fun updatePageIndicator(index: Int) {
        val adapter = view_pager.adapter!!
        // Shows a 1-based counter; for example, index 0 of 12 photos gives "1/12".
        findViewById<TextView>(R.id.tv_indicator)!!.text = "${index + 1}/${adapter.count}"
        with(tv_info) {
            // Scrolls the caption back to the top so a new photo's text does not open mid-scroll.
            scrollTo(0, 0)
            setTextOrHide(photos[index].info)
        }
        val info = tv_info
        // Before tv_info has been laid out, its layout is null. In that case the clipping is
        // deferred to a posted runnable instead of reading line metrics now.
        if (info.layout != null && info.height >= 0) {
            limitInfoHeight()
        } else {
            info.post(PhotosActivityRunnable(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope this activity delegates to, stopping any coroutines launched in
        // it.
        cancel()
    }
}
