/*
 * Wraps one ExoPlayer for the music service. load() resets the per-track flags, takes the Wi-Fi
 * and wake locks and starts playback. A listener turns player state changes into numbered handler
 * messages and playback errors into service calls. The service is held weakly, so error calls are
 * skipped once it is gone. The listener reads the prepared and errorHandled flags, which is why
 * load() resets them before each track.
 */
package org.ElvaNor.CAGExhibition.audio.musicPlayer

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.source.MediaSource
import java.lang.ref.WeakReference
import org.ElvaNor.CAGExhibition.app.App
import app.player.lyrics.LyricLoader
import app.player.tasks.EngineCheckTask
import org.ElvaNor.CAGExhibition.model.Track

class MusicPlayerEngine @SuppressLint("WakelockTimeout", "WifiManagerLeak")
constructor(service: MusicPlayerService, handler: Handler) {
    private val serviceRef: WeakReference<MusicPlayerService>
    private val exoPlayerHolder = lazy {
        val context = App.instance
        val renderersFactory = DefaultRenderersFactory(context)
        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        ExoPlayerFactory.newSimpleExoPlayer(
            context,
            renderersFactory,
            trackSelector,
            loadControl
        )
    }
    private val exoPlayer: SimpleExoPlayer
        get() = exoPlayerHolder.value
    private val wifiLock: WifiManager.WifiLock
    /**
     * This lock is created non-reference-counted in init, so a single release frees it however
     * many times it was acquired.
     */
    @JvmField
    val wakeLock: PowerManager.WakeLock

    /**
     * False once the player has sat idle for 3 s (EngineCheckTask)
     */
    @JvmField
    var active = false
    var eventListener: MediaSource.MediaSourceCaller? = null

    /**
     * 播放准备就绪
     */
    @JvmField
    var prepared = false
    var currentTrack: Track? = null

    /**
     * 歌词是否下载
     */
    var lrcDownloaded = false


    /**
     * 播放错误已经处理过
     */
    var errorHandled = false
    private val playerListener: Player.EventListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                // State 1 is Player.STATE_IDLE. The check task is posted on the main looper, not
                // on the passed handler, and it is not cancelled if playback resumes.
                1 -> Handler(Looper.getMainLooper()).postDelayed(EngineCheckTask(this@MusicPlayerEngine, handler), 3000L)
                3 -> {
                    if (tracksChanged) {
                        tracksChanged = false
                    }
                    // prepared separates the first STATE_READY after load() from later ones. For
                    // example, load, then buffering, then ready sends 6 and may fetch lyrics. A
                    // later seek that rebuffers and reaches ready again sends 5.
                    if (!prepared) {
                        // 准备完成
                        handler.sendEmptyMessage(6)
                        if (!lrcDownloaded) {
                            // 从网上下载歌词
                            if (PlayManager.getCurrentTrack() != null && PlayManager.getCurrentTrack()?.lrc != null) {
                                LyricLoader.Holder.instance.loadLyrics(PlayManager.getCurrentTrack())
                            }
                        }
                        prepared = true
                    } else {
                        // 缓冲完成
                        handler.sendEmptyMessage(5)
                    }
                }
                4 -> handler.sendEmptyMessage(3)
            }
        }

        override fun onPlayerError(e: ExoPlaybackException) {
            // Only the first error after each load() reaches the service; load() clears the flag.
            if (errorHandled) {
                return
            }
            errorHandled = true
            playing = false
            tracksChanged = false
            if (e != null && e.type == ExoPlaybackException.TYPE_SOURCE) {
                val service = serviceRef.get()
                service?.let {
                    // For example, a source error while connected reports network type 2. Offline,
                    // the null falls back to 1. A missing track gives an empty id and title.
                    val network = if(NetworkUtils.isConnected()){2}else{null}
                    val network_type = network ?: 1
                    val track_id = currentTrack?.id ?: ""
                    val track_title = currentTrack?.title ?: ""
                    it.onPlayError(network_type, track_id, track_title)
                }
            } else {
                // All other error types report 3, with the track id and a title that is always
                // empty.
                val service_else = serviceRef.get()
                val track_id_else = currentTrack?.id ?: ""
                val track_title_else = ""
                service_else?.onPlayError(3, track_id_else, track_title_else)
            }
        }

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            tracksChanged = true
        }
    }

    private var tracksChanged = false
    var paused: Boolean = false
    var playing: Boolean = false
    /** True while the track is still being prepared (its callers show a spinner and hold seeks). */
    val isEngineReady: Boolean
        get() = !prepared
    /**
     * Unlike the playing flag, this reads the player itself, so it is false while buffering even
     * after load() set playing to true.
     */
    val isPlaying: Boolean
        get() = exoPlayer.playWhenReady && exoPlayer.playbackState == Player.STATE_READY

    /**
     * 释放播放器资源
     */
    fun releasePlayer(isReleasePlayer: Boolean) {
        // With false, the player is kept and only the Wi-Fi lock is let go; the wake lock is not
        // touched here.
        if (isReleasePlayer) {
            exoPlayer.release()
            exoPlayer.removeListener(playerListener)
            playing = false
        }
        if (wifiLock.isHeld) {
            wifiLock.release()
        }
    }

    fun setVolume(vol: Float) {
        exoPlayer.setVolume(vol)
    }

    fun getPlayer(): SimpleExoPlayer = exoPlayer

    /**
     * 加载音轨并开始播放
     */
    @SuppressLint("WakelockTimeout")
    fun load(track: Track, url: String) {
        // The flags are reset before prepare() so the listener treats the next STATE_READY as a
        // fresh preparation and reports a new error again.
        currentTrack = track
        prepared = false
        lrcDownloaded = false
        errorHandled = false
        active = true
        // The isHeld checks keep repeat calls from stacking acquisitions; the wake lock is taken
        // with no timeout.
        if (!wifiLock.isHeld) {
            wifiLock.acquire()
        }
        if (!wakeLock.isHeld) {
            wakeLock.acquire()
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        playing = true
    }

    fun seekTo(positionMs: Long) {
        exoPlayer.seekTo(positionMs)
    }

    /** Elapsed time in ms. */
    fun position(): Long = exoPlayer.currentPosition

    /** Length of the track in ms, 0 until known. */
    fun duration(): Long = exoPlayer.duration.takeIf { it > 0 } ?: 0L

    /**
     * Registering the listener here also creates the player through the lazy holder. Both locks
     * come from the application context's system services.
     */
    init {
        this.serviceRef = WeakReference<MusicPlayerService>(service)
        exoPlayer.addListener(playerListener)
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF)
        val wm = App.instance.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        this.wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "music_lock")
        val pm = App.instance.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CAGExhibition:music_lock")
        this.wakeLock.setReferenceCounted(false)
    }
}
