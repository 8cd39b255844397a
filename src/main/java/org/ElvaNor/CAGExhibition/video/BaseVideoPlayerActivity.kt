/*
 * Sets up a YouTube player screen whose views are inflated from the portrait player layout into
 * the layout_player container, and handles orientation, fullscreen, back navigation and a
 * slide-down-to-close gesture. Subclasses supply updateLayout and setFullScreen, which the
 * companion helpers, setupPlayer and onConfigurationChanged call whenever orientation or
 * fullscreen state changes. The player views and constraint sets are nullable fields filled only
 * by setupPlayer, so most other methods assume it has already run. Every touch passes through
 * dispatchTouchEvent, which feeds drags on the player container to SlidingCloseHelper while still
 * delivering the event normally.
 */
package org.ElvaNor.CAGExhibition.video

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.analytics.ActivityFullscreenHelper
import app.video.FadeControlsListener
import app.video.OrientationButtonListener
import app.video.SensorOrientationListener
import app.video.VideoPlayerClickListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.SensorUtil
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.FadeHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebUiControllerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.util.StatusBarUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.view.shareDialog.ShareSheetDialog
import util.ext.activity.isTranslucent
import util.ext.activity.requestOrientation
import kotlin.math.abs

abstract class BaseVideoPlayerActivity : BaseActivity() {
    companion object {
        const val INITIAL_FLAG = 0

        /**
         * Leaves fullscreen and requests orientation 1 when the screen is landscape or the
         * requested orientation is anything other than 1. It then resets the thumbnail to full
         * width, undoing the cap toggleFullScreen may have set; this reset runs even when no
         * orientation change was needed.
         */
        fun restorePortraitLayout(activity: BaseVideoPlayerActivity) {
            if (StatusBarUtils.isLandscape() || activity.requestedOrientation != 1) {
                activity.setFullScreen(false)
                activity.requestOrientation(1)
            }

            activity.youTubePlayerView?.thumbnailView?.layoutParams?.let { params ->
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        fun toggleFullScreen(activity: BaseVideoPlayerActivity) {
            // Acts only when the screen is not already landscape at the orientation sensorUtil.g
            // reports; otherwise the call does nothing. A manual toggle picks landscape or reverse
            // landscape from sensorUtil.h, with both 0 and 45 counting as landscape. A non-manual
            // one follows sensorUtil.g unless that is reverse portrait.
            if (!StatusBarUtils.isLandscape() || activity.requestedOrientation != activity.sensorUtil.g) {
                activity.setFullScreen(true)
                val webUiController = activity.webUiController!!
                if (webUiController.fullScreenFromManual) {
                    val h = activity.sensorUtil.h
                    if (h in 0..45) {
                        activity.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    } else {
                        activity.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                    }
                } else if (activity.sensorUtil.g != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    activity.requestOrientation(activity.sensorUtil.g)
                }

                // On screens wider than 16:9 the thumbnail width is capped at 16:9 of the real
                // height. For example, 2400x1080 gives a ratio of about 2.22, so the width becomes
                // 1080*16/9 = 1920.
                if (StatusBarUtils.getRealScreenWidth().toFloat() / StatusBarUtils.getRealScreenHeight() > 16 / 9f) {
                    activity.youTubePlayerView!!.thumbnailView.layoutParams.width =
                            (StatusBarUtils.getRealScreenHeight() * 16f / 9).toInt()
                }
            }
        }
    }

    /**
     * Assigned only in setupPlayer, so toggleFullScreen must not run before setupPlayer.
     */
    lateinit var sensorUtil: SensorUtil
    val exitFullScreenHandler = ActivityFullscreenHelper(this)
    /**
     * The lazy initializer dereferences playerContainer, so the first touch, back press or other
     * access must come after setupPlayer has found the container.
     */
    val slidingCloseHelper: SlidingCloseHelper by lazy {
        SlidingCloseHelper(this, playerContainer!!)
    }

    // Views
    var shareSheetDialog: ShareSheetDialog? = null
    var youTubePlayerView: YouTubePlayerView? = null
    var webUiController: WebUiControllerView? = null
    var playerHolder: YouTubePlayer? = null
    var rootLayout: ConstraintLayout? = null
    var playerContainer: FrameLayout? = null
    var portraitConstraints: ConstraintSet? = null
    var landscapeConstraints: ConstraintSet? = null

    abstract fun updateLayout()
    abstract fun setFullScreen(isFullScreen: Boolean)

    override fun setupPlayer() {
        sensorUtil = SensorUtil(this)
        sensorUtil.k = SensorOrientationListener(this)
        updateLayout()
        // The container comes from the activity's own content view. The player views below come
        // from a separately inflated copy of the portrait layout that is then added into it.
        playerContainer = findViewById(R.id.layout_player)

        val orientationButtonListener = OrientationButtonListener(this)

        // setup constraint sets used for manipulating the player layout for landscape / portrait orientations
        portraitConstraints = ConstraintSet().apply { clone(this@BaseVideoPlayerActivity, R.layout.layout_player_portrait) }
        landscapeConstraints = ConstraintSet().apply { clone(this@BaseVideoPlayerActivity, R.layout.layout_player_landscape) }

        // setup initial youtube player layout
        rootLayout = LayoutInflater.from(this).inflate(R.layout.layout_player_portrait, null, false) as ConstraintLayout
        val ivBack = rootLayout!!.findViewById<View>(R.id.thumbnail_wrapper)
        ivBack.setOnClickListener(VideoPlayerClickListener(this))
        youTubePlayerView = rootLayout!!.findViewById(R.id.youtube_player_view)
        // Automatic initialization is turned off before the view is registered as an observer of
        // this activity's lifecycle below.
        youTubePlayerView!!.setEnableAutomaticInitialization(false)
        webUiController = rootLayout!!.findViewById(R.id.youtube_ui_view)
        webUiController?.initialize(youTubePlayerView!!)
        lifecycle.addObserver(youTubePlayerView!!)

        val fadeHelper = FadeHelper(ivBack, youTubePlayerView!!)
        youTubePlayerView!!.addFullScreenListener(FadeControlsListener(this, fadeHelper))

        // Any earlier player layout is removed first, so repeated setupPlayer calls leave a single
        // player in the container, filling its width and wrapping its height.
        playerContainer!!.removeAllViews()
        playerContainer!!.addView(rootLayout, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        youTubePlayerView!!.addFullScreenListener(orientationButtonListener)

        // Tablets start fullscreen exactly when already landscape, matching what
        // onConfigurationChanged does on each later change.
        if (App.instance.isTablet()) {
            setFullScreen(StatusBarUtils.isLandscape())
        }

        // Applies the app's chosen locale to this activity's resources. From API 17 on this uses
        // setLocale, and before that the locale field; both branches then update the configuration
        // the same way.
        val currentLocale = LocaleUtil.getCurrentLocale()
        val res = resources
        val conf = Configuration(res.configuration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(currentLocale)
            res.updateConfiguration(conf, res.displayMetrics)
        } else {
            conf.locale = currentLocale
            res.updateConfiguration(conf, res.displayMetrics)
        }
    }

    // tracks drags on the player container so the screen can be slid down to close
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only gestures that start inside the player container's visible rect are tracked. The
        // window background is made transparent at once, so it stays transparent while the content
        // may move.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                slidingCloseHelper.dragging = false
                slidingCloseHelper.startY = ev.rawY
                slidingCloseHelper.targetView.getGlobalVisibleRect(slidingCloseHelper.hitRect)
                if (slidingCloseHelper.hitRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    slidingCloseHelper.activity?.window?.setBackgroundDrawable(slidingCloseHelper.transparentBackground)
                    slidingCloseHelper.tracking = true
                    slidingCloseHelper.forwardTouchEvent(ev)
                } else {
                    slidingCloseHelper.tracking = false
                }
            }
            // Before a drag is confirmed, moves are forwarded only while inside the container, and
            // dragging turns on once vertical travel from startY exceeds touchSlop. After that,
            // every move is forwarded, even outside the container. For example, with a slop of 16
            // px, a move 20 px below the start confirms the drag.
            MotionEvent.ACTION_MOVE -> {
                if (slidingCloseHelper.tracking) {
                    if (slidingCloseHelper.dragging) {
                        slidingCloseHelper.forwardTouchEvent(ev)
                    } else {
                        slidingCloseHelper.targetView.getGlobalVisibleRect(slidingCloseHelper.hitRect)
                        if (slidingCloseHelper.hitRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                            slidingCloseHelper.forwardTouchEvent(ev)
                            if (abs(ev.rawY - slidingCloseHelper.startY) > slidingCloseHelper.touchSlop) {
                                slidingCloseHelper.dragging = true
                            }
                        }
                    }
                }
            }
            // Ending a tracked gesture clears both flags before the final event is forwarded, so
            // the next ACTION_DOWN starts fresh.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (slidingCloseHelper.tracking) {
                    slidingCloseHelper.tracking = false
                    slidingCloseHelper.dragging = false
                    slidingCloseHelper.forwardTouchEvent(ev)
                }
            }
        }

        // The event is always passed on, so the player and other views still receive it whether or
        // not the helper tracked it.
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) { //Only Android 8
            var hasBeenSet = false
            // Walks the activity list from its last entry and gives the first opaque BaseActivity
            // found a fixed orientation: portrait on phones, unspecified otherwise. hasBeenSet
            // makes every later match get skipped.
            StatusBarUtils.getActivities().reversed().forEach {
                if (it is BaseActivity) {
                    if (!it.isTranslucent()) {
                        if (!hasBeenSet) {
                            val screenOrientationType = if (App.instance.isPhone()) {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                            }
                            it.requestedOrientation = screenOrientationType
                            hasBeenSet = true
                        }
                    }
                }
            }
        }
        // Zero animation ids turn off the system transition for this finish.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onBackPressed() {
        // Back presses are ignored while a slide animation runs.
        if (slidingCloseHelper.animating) {
            return
        }

        // When i.a is true, i() is called with fullScreenFromManual true only for the duration of
        // that call, and the method returns. Otherwise the content slides away and the activity
        // closes.
        if (youTubePlayerView!!.isFullScreen()) {
            webUiController!!.fullScreenFromManual = true
            youTubePlayerView!!.exitFullScreen()
            webUiController!!.fullScreenFromManual = false
            return
        } else {
            slidingCloseHelper.slideOutAndClose()
        }

        // Reached only on the slide-out path, since the other branch returns early.
        overridePendingTransition(0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Layout is recomputed on every configuration change, and tablets again take fullscreen
        // from the current orientation.
        updateLayout()
        if (App.instance.isTablet()) {
            setFullScreen(StatusBarUtils.isLandscape())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SlidingCloseHelper also sets the status bar back to black when the dragged content
        // returns to rest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.BLACK
        }

        val window = window
        // the light status bar flag exists from Android M on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // change the status bar text to white color
            window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    override fun onResume() {
        super.onResume()
        youTubePlayerView?.let {
            // Coming back to the foreground while i.a is true re-enters fullscreen through
            // exitFullScreenHandler.
            if (it.isFullScreen()) {
                exitFullScreenHandler.enterFullscreen()
            }
        }
    }
}
