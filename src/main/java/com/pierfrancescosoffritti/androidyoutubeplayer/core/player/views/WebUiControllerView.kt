/*
 * Controller bar that mirrors the player's time, duration and state, and sends user actions back
 * to it. The constructor inflates the layout and applies styled attributes. initialize must then
 * be called with the player view: it wires the button clicks, a FadeHelper, a player listener and
 * a fullscreen listener. A drag sets isTrackingTouch, which blocks incoming time updates. On
 * release the bar calls seekTo, and pendingSeek makes stale ticks be skipped until the player
 * reports the target second.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.pierfrancescosoffritti.androidyoutubeplayer.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener

import java.util.Locale

/**
 * Controller bar with play/pause, current time, seek bar, duration and fullscreen buttons.
 */
public class WebUiControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    /**
     * Holds 1 or 2. It becomes 2 when a tick reaches seekBar.max, and on ENDED the value 2 resets
     * the bar while 1 is just incremented.
     */
    private var replayCount = 1
    internal var playing = false
    var fullScreenFromManual = false
    private var youTubePlayerView: YouTubePlayerView? = null
    private var isTrackingTouch = false
    /**
     * -1 means no pending seek. Only positive values filter ticks, so a seek to second 0 filters
     * nothing.
     */
    private var pendingSeek = -1
    private val seekBar: SeekBar
    private val playPauseView: ImageView
    private val currentTimeView: TextView
    private val durationView: TextView
    private val fullscreenView: ImageView

    // If unspecified, defaults to WHITE
    private var tintColor: Int = 0xffffffff.toInt()

    init {
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.ayp_web_ui_controller, this)
        currentTimeView = findViewById(R.id.tv_current_time)
        durationView = findViewById(R.id.tv_duration)
        seekBar = findViewById(R.id.seek_bar)
        playPauseView = findViewById(R.id.iv_play_pause)
        fullscreenView = findViewById(R.id.iv_fullscreen)
        context.obtainStyledAttributes(attrs, R.styleable.WebUiControllerView).let { a ->
            val defaultTextSize = 12f * Resources.getSystem().displayMetrics.density + 0.5f
            val textSize = a.getDimension(R.styleable.WebUiControllerView_textSize, defaultTextSize)
            currentTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

            if (a.hasValue(R.styleable.WebUiControllerView_tintColor)) {
                setTintColor(a.getColor(
                    R.styleable.WebUiControllerView_tintColor,
                    0xff333333.toInt()
                ))
            }

            if (a.hasValue(R.styleable.WebUiControllerView_fontFamily)) {
                val typeface: Typeface? = ResourcesCompat.getFont(
                    context, a.getResourceId(
                        R.styleable.WebUiControllerView_fontFamily,
                        -1
                    )
                )

                currentTimeView.typeface = typeface
                durationView.typeface = typeface
            }
            // The TypedArray is recycled once every attribute has been read.
            a.recycle()
        }
        // Re-enabled by the first tick above zero and disabled again whenever a new video id
        // arrives.
        seekBar.isEnabled = false // disabled by default
    }

    fun initialize(youTubePlayerView: YouTubePlayerView) {
        this.youTubePlayerView = youTubePlayerView

        // Auto-fade starts off and is enabled only while the player is fullscreen.
        val fadeHelper = FadeHelper(this, youTubePlayerView)
        fadeHelper.setAutoFade(false)
        playPauseView.setOnClickListener(ControlClickListener(0, this, youTubePlayerView))
        fullscreenView.setOnClickListener(ControlClickListener(1, this, youTubePlayerView))

        youTubePlayerView.legacyTubePlayerView.youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, f1: Float) {
                // Ignores player time while the user drags, so the thumb is not pulled back under
                // the finger.
                if (isTrackingTouch) return
                // Example: playing at second 30, the user drags to 120. Ticks 31 and 32 are
                // skipped until one truncates to 120. The wait also ends on any state change.
                if (pendingSeek > 0 && f1.toInt() != pendingSeek) {
                    return
                }
                // A tick at or past the duration sets replayCount to 2, so the next ENDED resets
                // the bar.
                replayCount = if (f1 >= seekBar.max) 2 else 1
                pendingSeek = -1
                // Detaching the listener keeps this programmatic update from running
                // onProgressChanged, which would format the same text again.
                seekBar.setOnSeekBarChangeListener(null)
                seekBar.progress = f1.toInt()
                seekBar.setOnSeekBarChangeListener(this@WebUiControllerView)
                val locale = getLocale(context)
                // Example: 3725 s gives hours 1, minutes 125 / 60 = 2 and seconds 5, shown as
                // "1:02:05". 75 s is shown as "1:15".
                val minutes = (f1 % 3600 / 60).toInt()
                val seconds = (f1 % 60).toInt()
                currentTimeView.text = if (f1 >= 3600) String.format(locale, "%1d:%02d:%02d", (f1 / 3600f).toInt(), minutes, seconds) else String.format(locale, "%1d:%02d", minutes, seconds)
                if (f1 > 0 && !seekBar.isEnabled) {
                    seekBar.isEnabled = true
                }
            }

            override fun onVideoDuration(youTubePlayer: YouTubePlayer, f1: Float) {
                // The duration is truncated to whole seconds, so 212.7 becomes a maximum of 212.
                seekBar.max = f1.toInt()
                val locale = getLocale(context)
                val minutes = (f1 % 3600 / 60).toInt()
                val seconds = (f1 % 60).toInt()
                durationView.text = if (f1 >= 3600) String.format(locale, "%1d:%02d:%02d", (f1 / 3600f).toInt(), minutes, seconds) else String.format(locale, "%1d:%02d", minutes, seconds)
            }

            override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
                seekBar.isEnabled = false
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                when (state) {
                    PlayerState.PLAYING -> playing = true
                    PlayerState.PAUSED -> playing = false
                    // If no tick reached the end first, ENDED only raises replayCount to 2 and
                    // leaves playing and progress as they are.
                    PlayerState.ENDED -> {
                        if (replayCount >= 2) {
                            replayCount = 1
                            playing = false
                            seekBar.progress = 0
                        } else {
                            replayCount++
                        }
                    }
                    else -> {
                    }
                }
                // setImageResource gives a fresh drawable, so the tint is applied again on every
                // state change.
                playPauseView.setImageResource(if (playing) R.drawable.ic_ytb_pause else R.drawable.ic_ytb_play)
                playPauseView.drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                // Any state report clears a pending seek, which ends the tick filtering above.
                pendingSeek = -1
            }
        })

        youTubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                fullscreenView.setImageResource(R.drawable.ic_fullscreen_exit)
                fullscreenView.drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                fadeHelper.setAutoFade(true)
            }

            override fun onYouTubePlayerExitFullScreen() {
                fullscreenView.setImageResource(R.drawable.ic_fullscreen)
                fullscreenView.drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                fadeHelper.setAutoFade(false)
            }
        })
        seekBar.setOnSeekBarChangeListener(this)
    }

    fun getLocale(context: Context): Locale {
        // From API 24 the first entry of the configuration's locale list is used. Earlier versions
        // read the single locale field.
        return if (Build.VERSION.SDK_INT >= 24) context.resources.configuration.locales[0] else context.resources.configuration.locale
    }

    /**
     * Keeps the time label under the thumb while dragging, using the same hour-aware format as
     * onCurrentSecond.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val text = currentTimeView
        val context = context
        val locale = getLocale(context)
        val f1 = progress.toFloat()
        val minutes = (f1 % 3600 / 60).toInt()
        val seconds = (f1 % 60).toInt()
        text.text = if (f1 >= 3600) String.format(locale, "%1d:%02d:%02d", (f1 / 3600f).toInt(), minutes, seconds) else String.format(locale, "%1d:%02d", minutes, seconds)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // When not playing, no target is recorded, so the next tick is shown directly.
        if (playing) {
            pendingSeek = seekBar.progress
        }
        // Seeks to whole seconds. The non-null assertion throws if initialize was never called.
        youTubePlayerView!!.legacyTubePlayerView.youTubePlayer.seekTo(seekBar.progress.toFloat())
        isTrackingTouch = false
    }

    /**
     * Both image views must already hold a drawable. The stored tintColor is applied again
     * whenever the play/pause or fullscreen icon is swapped later.
     */
    public fun setTintColor(color: Int) {
        currentTimeView.setTextColor(color)
        durationView.setTextColor(color)
        fullscreenView.drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        fullscreenView.invalidate()

        playPauseView.drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        playPauseView.invalidate()

        seekBar.progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        seekBar.thumb.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        seekBar.invalidate()

        tintColor = color
    }

    companion object {
        private const val SEEK_IDLE = 0
    }
}
