/*
 * Drives a YouTube player once it is ready and stops it from playing behind other screens. onReady
 * sets up the activity, hands the player to it and then starts the video. onStateChange reacts
 * only to PLAYING and ignores every other state.
 */
package app.video

import app.handlers.ActivityInitializer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.blankj.utilcode.util.ActivityUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import org.ElvaNor.CAGExhibition.video.BaseVideoPlayerActivity

class PlayerStateListener(
        private val activity: BaseVideoPlayerActivity,
        private val videoId: String
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        ActivityInitializer.initialize(activity)
        activity.playerHolder = youTubePlayer
        // The start offset is 0f seconds, so every ready player plays videoId from its beginning.
        youTubePlayer.loadVideo(videoId, 0f)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        when (state) {
            PlayerConstants.PlayerState.PLAYING -> {
                // pause playback when the current activity is not a video player
                if (ActivityUtils.getTopActivity() !is BaseVideoPlayerActivity) {
                    youTubePlayer.pause()
                }
            }
            else -> {}
        }
    }
}
