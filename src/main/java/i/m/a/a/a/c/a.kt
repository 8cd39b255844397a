/*
 * Adapts the player's callbacks to one-letter hooks: each state change goes to e and each ready
 * event to f, and both do nothing until a subclass overrides them.
 */
package i.m.a.a.a.c

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * android-youtube-player's AbstractYouTubePlayerListener under the names its callers use:
 * [e] is onStateChange, [f] is onReady.
 */
abstract class a : AbstractYouTubePlayerListener() {
    open fun e(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {}
    open fun f(youTubePlayer: YouTubePlayer) {}

    /**
     * A subclass that overrides onStateChange itself stops e from being called.
     */
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) = e(youTubePlayer, state)
    override fun onReady(youTubePlayer: YouTubePlayer) = f(youTubePlayer)
}
