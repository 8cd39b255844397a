package i.m.a.a.a

/** android-youtube-player's YouTubePlayer under the name its callers use. */
typealias a = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
