package i.m.a.a.a.c

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener

/**
 * android-youtube-player's YouTubePlayerFullScreenListener under the names its callers use:
 * [b] on entering fullscreen, [a] on leaving it.
 */
interface c : YouTubePlayerFullScreenListener {
    fun a()
    fun b()

    override fun onYouTubePlayerEnterFullScreen() = b()
    override fun onYouTubePlayerExitFullScreen() = a()
}
