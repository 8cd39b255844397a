package app.video

import app.handlers.ActivityInitializer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import i.d.a.c.c0
import i.m.a.a.a.a
import org.ElvaNor.CAGExhibition.video.BaseVideoPlayerActivity

class PlayerStateListener(
        private val activity: BaseVideoPlayerActivity,
        private val videoId: String
) : i.m.a.a.a.c.a() {

    override fun f(youTubePlayer: a) {
        // The activity is initialised before the player is stored and the video loads from the
        // start.
        ActivityInitializer.initialize(activity)
        activity.playerHolder = youTubePlayer
        // Loads videoId at position 0 seconds.
        youTubePlayer.c(videoId, 0f)
    }

    override fun e(youTubePlayer: a, state: PlayerConstants.PlayerState) {
        when (state) {
            PlayerConstants.PlayerState.PLAYING -> {
                // pause playback when the current activity is not a video player
                if (c0.c() !is BaseVideoPlayerActivity) {
                    youTubePlayer.pause()
                }
            }
            else -> {}
        }
    }
}
