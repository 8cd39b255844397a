/*
 * Handles clicks on the controller's play/pause and fullscreen buttons, selected by kind.
 * Play/pause picks pause or play from WebUiControllerView.playing, and fullscreen toggles the
 * player view's fullscreen mode.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.view.View

// kind 0: play/pause button, kind 1: fullscreen button
internal class ControlClickListener(private val kind: Int, private val webUiControllerView: WebUiControllerView,
                           private val youTubePlayerView: YouTubePlayerView) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> if (webUiControllerView.playing) {
                youTubePlayerView.legacyTubePlayerView.youTubePlayer.pause()
            } else {
                youTubePlayerView.legacyTubePlayerView.youTubePlayer.play()
            }
            1 -> {
                // The flag is true only while enterFullScreen or exitFullScreen runs, so code
                // reading it during that call sees a button press.
                webUiControllerView.fullScreenFromManual = true
                if (youTubePlayerView.isFullScreen()) {
                    youTubePlayerView.exitFullScreen()
                } else {
                    youTubePlayerView.enterFullScreen()
                }
                webUiControllerView.fullScreenFromManual = false
            }
            else -> throw NullPointerException()
        }
    }
}
