/*
 * Listener for the about-us video. f stores the player on the activity as backgroundPlayer and
 * loads the church video from 0 seconds. e may pause playback and clear autoRotate.
 */
package org.ElvaNor.CAGExhibition.more

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import i.d.a.c.d0
import org.ElvaNor.CAGExhibition.model.AboutUsModel

class AboutUsVideoListener(private val activity: AboutUsActivity, private val model: AboutUsModel) :
        i.m.a.a.a.c.a() {
    override fun e(
            youTubePlayer: i.m.a.a.a.a,
            state: PlayerConstants.PlayerState
    ) {
        // Pauses and clears autoRotate in two cases: BUFFERING while autoRotate is true, or
        // PLAYING when d0.f on the player view returns true. Every other case returns early.
        if (state != PlayerConstants.PlayerState.BUFFERING || !activity.autoRotate) {
            if (state != PlayerConstants.PlayerState.PLAYING) {
                return
            }
            if (!d0.f(activity.youTubePlayerView!!)) {
                return
            }
        }
        activity.autoRotate = false
        youTubePlayer.pause()
    }

    override fun f(youTubePlayer: i.m.a.a.a.a) {
        activity.backgroundPlayer = youTubePlayer
        val videoId = model.church.videoId
        youTubePlayer.loadVideo(videoId, 0F)
    }
}
