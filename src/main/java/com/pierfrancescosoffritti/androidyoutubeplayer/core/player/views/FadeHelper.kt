/*
 * Fades a view out 4000 ms after playback starts and fades it back in on pause, end or tap, while
 * autoFade is on. The constructor wires three hooks that share one handler and one hide runnable:
 * a player state listener, a tap handler on the player view and a detach listener. setAutoFade
 * turns the behaviour on or off at any time.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.os.Handler
import android.view.View

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class FadeHelper(private val view: View, private val youTubePlayerView: YouTubePlayerView) : AbstractYouTubePlayerListener() {
    /**
     * Set true on PLAYING and false on PAUSED or ENDED; other states leave it unchanged.
     */
    private var isPlaying = false
    private var autoFade = false
    private val hideRunnable = Runnable { view.animate().alpha(0f) }
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the helper must be
     * created on a thread that has one, such as the main thread.
     */
    private val handler = Handler()

    fun setAutoFade(autoFade: Boolean) {
        this.autoFade = autoFade
        if (autoFade) {
            // Removing before posting restarts the timer instead of queuing a second hide. For
            // example, calls at 0 s and 3 s hide the view at 7 s.
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, 4000)
        } else {
            view.animate().alpha(1f)
            handler.removeCallbacks(hideRunnable)
        }
    }

    init {
        youTubePlayerView.legacyTubePlayerView.youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                when (state) {
                    PlayerState.ENDED, PlayerState.PAUSED -> {
                        if (autoFade) {
                            view.animate().alpha(1f)
                            handler.removeCallbacks(hideRunnable)
                        }
                        isPlaying = false
                    }
                    PlayerState.PLAYING -> {
                        if (autoFade) {
                            handler.removeCallbacks(hideRunnable)
                            handler.postDelayed(hideRunnable, 4000)
                        }
                        isPlaying = true
                    }
                    else -> {
                    }
                }
            }
        })
        // While playing, a tap shows the view and restarts the 4 s timer. While not playing, it
        // shows the view and cancels the timer, so the view stays visible.
        youTubePlayerView.onClickMasks.add {
            if (isPlaying) {
                if (autoFade) {
                    view.animate().alpha(1f)
                    handler.removeCallbacks(hideRunnable)
                    handler.postDelayed(hideRunnable, 4000)
                }
            } else {
                if (autoFade) {
                    view.animate().alpha(1f)
                    handler.removeCallbacks(hideRunnable)
                }
            }
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            // Cancels any pending hide so the runnable does not animate a view that has left the
            // window.
            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacks(hideRunnable)
            }
        })
        // Set directly rather than through setAutoFade, so nothing is scheduled until a PLAYING
        // state or a tap during playback.
        autoFade = true
    }
}
