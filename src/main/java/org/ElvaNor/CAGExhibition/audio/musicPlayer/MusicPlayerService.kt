/*
 * Keeps one MusicPlayerEngine whose events come back to PlayerHandler on the main looper.
 * PlayerHandler and the public commands (play, resume, pause, next, previous, stop) mostly post
 * tasks onto mainHandler rather than driving the engine directly, so engine changes run in posting
 * order on the main thread. After a change, broadcast tells the screens and the media session, and
 * updateNotification refreshes the foreground notification. playlist, index, currentTrack,
 * isStopped, pendingLoad and retryCount are the shared state the tasks read. onCreate must finish
 * before player or mainHandler is used, and it builds the notification before startForeground
 * needs it. MusicBinder and PlayerHandler reach the service only through weak references.
 */
package org.ElvaNor.CAGExhibition.audio.musicPlayer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationCompat
import app.exhibition.auth.ServerConfig
import app.player.tasks.AudioFocusListener
import app.player.tasks.EngineReleaseTask
import app.player.tasks.EngineSetPlayingTask
import app.player.tasks.EngineStopTask
import app.player.tasks.MediaSessionManager
import app.player.tasks.NotificationUpdateTask
import app.player.tasks.PlaybackStartTask
import app.player.tasks.PlayerLoadSyncTask
import app.player.tasks.PlayerStateSyncTask
import app.player.tasks.ServiceReloadTask
import app.player.tasks.ServiceStopTask
import app.player.tasks.TrackNotifyTask
import app.player.tasks.TrackPlayAltTask
import app.player.tasks.TrackPlayTask
import java.lang.ref.WeakReference
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity
import org.ElvaNor.CAGExhibition.model.SongPlaylist
import org.ElvaNor.CAGExhibition.model.Track

/**
 * Plays a [SongPlaylist] in the background: one [MusicPlayerEngine] (ExoPlayer), audio focus, a
 * media session for the media buttons and a foreground notification with the playlist's picture.
 * Screens follow it through the broadcasts `org.ElvaNor.CAGExhibition.playStateChanged` and
 * `.playerLoadSuccess`; the notification's buttons come back through the
 * `org.ElvaNor.CAGExhibition.service` broadcast.
 *
 * @see PlayManager
 */
class MusicPlayerService : Service() {

    companion object {
        /**
         * Both actions go out through broadcast, limited to this app's own package.
         */
        const val ACTION_PLAY_STATE_CHANGED = "org.ElvaNor.CAGExhibition.playStateChanged"
        const val ACTION_PLAYER_LOAD_SUCCESS = "org.ElvaNor.CAGExhibition.playerLoadSuccess"
        const val EXTRA_COMMAND = "command"
        const val COMMAND_TOGGLE = "toggle"
        const val COMMAND_NEXT = "next"
        const val COMMAND_STOP = "stop"
        /**
         * Used only on Android O and later, where a notification needs a channel.
         */
        private const val CHANNEL_ID = "music_player"
    }

    /**
     * Set in onCreate; isPlaying and resume check isInitialized before touching it.
     */
    lateinit var player: MusicPlayerEngine
    lateinit var mainHandler: Handler
    private lateinit var playerHandler: PlayerHandler
    private val binder = MusicBinder(this)
    var mediaSessionManager: MediaSessionManager? = null
        private set
    private var audioManager: AudioManager? = null
    private var audioFocusListener: AudioFocusListener? = null

    /**
     * Never null; an empty playlist has a null or empty list, which every navigation method checks
     * first.
     */
    @JvmField
    var playlist = SongPlaylist()

    @JvmField
    var currentTrack: Track? = null

    /**
     * Position in playlist.list; next and previous wrap it within the list size, and reloadTrack
     * ignores an index that is out of range.
     */
    @JvmField
    var index = 0

    /** Builder of the notification; its large icon is the playlist's picture. */
    @JvmField
    var notificationHelper: NotificationCompat.Builder? = null

    @JvmField
    var notification: Notification? = null

    /**
     * The same id is used by startForeground and notify, so each update replaces the foreground
     * notification instead of adding one.
     */
    @JvmField
    val notificationId = 0x6d75

    /** Playing state last reported to the screens. */
    @JvmField
    var playingState = false

    /** A track is loading and its first "ready" is still to come. */
    @JvmField
    var pendingLoad = false

    /** Set when the track ended and was put back to its start. */
    @JvmField
    var restarting = false

    /** Time of the last error toast (errors within 300 ms are dropped). */
    @JvmField
    var lastUpdateTime = 0L

    /**
     * Set back to 0 by play, playPrevious, playNext when it is not called by the user, and on
     * every prepared event.
     */
    @JvmField
    var retryCount = 0

    /** Playback was paused because another app took the audio focus for a while. */
    private var pausedByFocusLoss = false

    /** Stopped by the user (as opposed to paused); the hymn list then shows the play button. */
    var isStopped = true
        /**
         * Starts true, so the first resume goes through reloadTrack.
         */
        private set

    val title: String?
        get() = currentTrack?.title

    val artist: String?
        get() = currentTrack?.categoryTitle ?: playlist.title

    /**
     * False before onCreate has created the engine.
     */
    val isPlaying: Boolean
        get() = this::player.isInitialized && player.isPlaying

    private val commandReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra(EXTRA_COMMAND)) {
                COMMAND_TOGGLE -> binder.togglePlayback()
                // Passing false means a notification "next" resets retryCount, while a user call
                // through the default keeps it.
                COMMAND_NEXT -> playNext(false)
                // true makes stop also take the service out of the foreground and end it.
                COMMAND_STOP -> stop(true)
            }
        }
    }

    /**
     * Order matters: mainHandler and playerHandler must exist before the engine and the focus
     * listener that report to them, and the notification must be built before startForeground.
     */
    override fun onCreate() {
        super.onCreate()
        mainHandler = Handler(Looper.getMainLooper())
        playerHandler = PlayerHandler(this)
        player = MusicPlayerEngine(this, playerHandler)
        mediaSessionManager = MediaSessionManager(this, binder, mainHandler)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioFocusListener = AudioFocusListener(playerHandler)
        registerReceiver(commandReceiver, MusicPlayerServiceIntentFilterClosure2())
        initNotification()
        startForeground(notificationId, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system does not recreate the service after killing it; it lives only while bound or
        // started by its own callers.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        try {
            unregisterReceiver(commandReceiver)
        } catch (e: IllegalArgumentException) {
        }
        // Queued tasks are dropped first so none runs against the released session or engine.
        mainHandler.removeCallbacksAndMessages(null)
        playerHandler.removeCallbacksAndMessages(null)
        audioFocusListener?.let { audioManager?.abandonAudioFocus(it) }
        mediaSessionManager?.session?.release()
        releasePlayer()
        super.onDestroy()
    }

    // ---------------------------------------------------------------- playback

    fun play(songPlaylist: SongPlaylist, position: Int) {
        playlist = songPlaylist
        index = position
        retryCount = 0
        reloadTrack(true)
    }

    /**
     * Loads the current track of the playlist again; [play] false only loads it paused.
     */
    fun reloadTrack(play: Boolean) {
        // A null list or an out-of-range index leaves the state, notification and broadcasts
        // untouched.
        val list = playlist.list ?: return
        if (index !in list.indices) return
        val track = list[index]
        currentTrack = track
        isStopped = false
        pendingLoad = true
        restarting = false
        requestAudioFocus()
        // The engine loads the cached URL; when play is false, the posted EngineStopTask pauses it
        // after loading has begun.
        player.load(track, getTrackUrl(track))
        if (!play) {
            mainHandler.post(EngineStopTask(this))
        }
        // The screens hear of the new track at once, before it has loaded.
        broadcast(ACTION_PLAY_STATE_CHANGED)
        updateNotification()
    }

    /** Address of the track's audio: the server, the playlist's song folder and the file name, through the cache. */
    private fun getTrackUrl(track: Track): String {
        // A null songPath counts as empty, e.g. a songPath of songs/ and a name of 12.mp3 give the
        // server address followed by songs/12.mp3.
        val url = ServerConfig.getServerUrl() + (playlist.songPath ?: "") + track.name
        return App.proxy.getProxyUrl(url)
    }

    fun resume() {
        if (!this::player.isInitialized) return
        // Nothing loaded, stopped by the user or not yet prepared means a fresh load; otherwise
        // playback continues where it is.
        if (currentTrack == null || isStopped || !player.prepared) {
            reloadTrack(true)
            return
        }
        requestAudioFocus()
        player.getPlayer().playWhenReady = true
        mainHandler.post(EngineSetPlayingTask(this, true))
        mainHandler.post(PlayerStateSyncTask(this))
        updateNotification()
    }

    /**
     * isStopped is left alone, so a later resume continues the same track instead of reloading it.
     */
    fun pause() {
        mainHandler.post(EngineStopTask(this))
        mainHandler.post(PlayerStateSyncTask(this))
        updateNotification()
    }

    @JvmOverloads
    fun playNext(fromUser: Boolean = true) {
        val list = playlist.list ?: return
        if (list.isEmpty()) return
        // Wraps at the end: with 5 tracks, index 4 goes to 0.
        index = (index + 1) % list.size
        if (!fromUser) retryCount = 0
        reloadTrack(true)
    }

    fun playPrevious() {
        val list = playlist.list ?: return
        if (list.isEmpty()) return
        // Wraps at the start: with 5 tracks, index 0 goes to (0 - 1 + 5) % 5 = 4.
        index = (index - 1 + list.size) % list.size
        retryCount = 0
        reloadTrack(true)
    }

    fun seekTo(positionMs: Long) {
        if (!this::player.isInitialized) return
        player.seekTo(positionMs)
        mediaSessionManager?.updatePlaybackState()
    }

    /**
     * Stops playback; with [removeNotification] the service also leaves the foreground and ends.
     */
    fun stop(removeNotification: Boolean) {
        // Set before the tasks are posted, so a resume in between reloads the track instead of
        // restarting a released engine.
        isStopped = true
        mainHandler.post(EngineReleaseTask(this))
        mainHandler.post(PlayerStateSyncTask(this))
        audioFocusListener?.let { audioManager?.abandonAudioFocus(it) }
        if (removeNotification) {
            // Posted after the release and sync tasks, so on the main looper it runs only after
            // them.
            mainHandler.post(ServiceStopTask(this))
        } else {
            updateNotification()
        }
    }

    fun stopService() {
        // true removes the foreground notification along with the foreground state.
        stopForeground(true)
        stopSelf()
    }

    fun releasePlayer() {
        if (this::player.isInitialized) {
            player.releasePlayer(true)
        }
    }

    fun broadcast(action: String) {
        // The media session's playback state is refreshed before the screens are told.
        mediaSessionManager?.updatePlaybackState()
        sendBroadcast(Intent(action).setPackage(packageName))
    }

    /**
     * A track could not be played. [type] 1: no network, 2: the source failed, 3: any other error.
     */
    fun onPlayError(type: Int, trackId: String, title: String) {
        mainHandler.post(TrackNotifyTask(this, trackId, type, title))
    }

    private fun requestAudioFocus() {
        audioFocusListener?.let {
            audioManager?.requestAudioFocus(it, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    // ------------------------------------------------------------ notification

    fun notificationManager(): NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun initNotification() {
        // IMPORTANCE_LOW keeps the channel silent, which suits a notification that changes with
        // every track.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager().createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // FLAG_IMMUTABLE is only added on API 23 and later; FLAG_UPDATE_CURRENT is always added.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        val contentIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, MusicPlayerActivity::class.java),
            flags or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // No track is loaded yet in onCreate, so the title falls back to the app name. Swiping the
        // notification away sends the same stop command as the stop button.
        notificationHelper = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title ?: getString(R.string.app_name))
            .setContentText(artist)
            .setContentIntent(contentIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .addAction(0, "play/pause", commandIntent(COMMAND_TOGGLE, 1))
            .addAction(0, "next", commandIntent(COMMAND_NEXT, 2))
            .addAction(0, "stop", commandIntent(COMMAND_STOP, 3))
            .setDeleteIntent(commandIntent(COMMAND_STOP, 3))
        val defaultIcon = BitmapFactory.decodeResource(resources, R.drawable.default_avatar)
        // A failed decode gives null, and the closure step is then skipped.
        if (defaultIcon != null) {
            MusicPlayerServiceInitNotifyClosure1x1(this)(defaultIcon)
        }
        notification = notificationHelper?.build()
    }

    private fun commandIntent(command: String, requestCode: Int): PendingIntent {
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        val intent = Intent("org.ElvaNor.CAGExhibition.service").setPackage(packageName).putExtra(EXTRA_COMMAND, command)
        // Each command has its own request code because PendingIntents that differ only in extras
        // count as the same one; with FLAG_UPDATE_CURRENT they would overwrite each other's
        // command.
        return PendingIntent.getBroadcast(this, requestCode, intent, flags or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /** Title, text and picture of the notification follow the current track. */
    fun updateNotification() {
        notificationHelper?.setContentTitle(title)?.setContentText(artist)
        notification = notificationHelper?.build()
        // The notification is rebuilt and posted under the foreground id before
        // NotificationUpdateTask runs.
        notificationManager().notify(notificationId, notification)
        mainHandler.post(NotificationUpdateTask(this))
    }

    // ----------------------------------------------------------------- binder

    /**
     * What [PlayManager] holds. Times follow PlayManager's naming: [duration] is the elapsed time
     * in ms, [position] the length of the track in s.
     */
    class MusicBinder(service: MusicPlayerService) : Binder() {
        /**
         * Weak, so a client still holding the binder does not keep a destroyed service alive; each
         * call on a cleared reference does nothing or returns 0 or an empty list.
         */
        val serviceRef: WeakReference<MusicPlayerService> = WeakReference(service)
        val service: WeakReference<MusicPlayerService>
            get() = serviceRef

        fun play(songPlaylist: SongPlaylist, position: Int) {
            serviceRef.get()?.play(songPlaylist, position)
        }

        fun togglePlayback() {
            val service = serviceRef.get() ?: return
            if (service.isPlaying) service.pause() else service.resume()
        }

        /** Elapsed time in ms. */
        val duration: Long
            get() = serviceRef.get()?.let { if (it.currentTrack != null) it.player.position() else 0L } ?: 0L

        /** Length of the track in s. */
        val position: Long
            get() = serviceRef.get()?.let { if (it.currentTrack != null) it.player.duration() / 1000 else 0L } ?: 0L

        val index: Int
            get() = serviceRef.get()?.index ?: 0

        val tracks: List<Track>
            get() = serviceRef.get()?.playlist?.list ?: ArrayList()

        /**
         * Same value as duration, the elapsed time in ms.
         */
        fun getCurrentPosition(): Long = duration
    }

    // ---------------------------------------------------------------- handler

    /**
     * Engine events on the main thread: 1 idle, 3 ended, 5 buffered, 6 prepared, 12 audio focus
     * change (arg1).
     */
    class PlayerHandler(service: MusicPlayerService) : Handler(Looper.getMainLooper()) {
        private val serviceRef = WeakReference(service)

        /** Volume the engine is set to by TrackPlayTask (lowered while ducking). */
        @JvmField
        var volume = 1.0f

        override fun handleMessage(msg: Message) {
            val service = serviceRef.get() ?: return
            when (msg.what) {
                1 -> service.mainHandler.post(PlayerStateSyncTask(service))
                3 -> {
                    val list = service.playlist.list
                    // A track that is not the last one leads to ServiceReloadTask, and anything
                    // else to PlaybackStartTask. For example, with 5 tracks index 3 reloads and
                    // index 4 does not; a null list also goes to PlaybackStartTask.
                    if (list != null && service.index < list.size - 1) {
                        service.mainHandler.post(ServiceReloadTask(service))
                    } else {
                        service.mainHandler.post(PlaybackStartTask(service, service))
                    }
                }
                5 -> service.mainHandler.post(PlayerStateSyncTask(service))
                6 -> {
                    // A successful prepare clears the retry count.
                    service.retryCount = 0
                    service.mainHandler.post(PlayerLoadSyncTask(service))
                }
                12 -> onAudioFocusChange(service, msg.arg1)
            }
        }

        private fun onAudioFocusChange(service: MusicPlayerService, focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS -> {
                    // A permanent loss pauses without marking, so the next gain does not resume.
                    service.pausedByFocusLoss = false
                    service.pause()
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    // Only playback that was running is marked, so a gain never starts a track the
                    // user had paused.
                    if (service.isPlaying) {
                        service.pausedByFocusLoss = true
                        service.pause()
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    // Ducking lowers the volume to 0.2 and keeps playing.
                    volume = 0.2f
                    service.mainHandler.post(TrackPlayTask(service, this))
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    // The volume returns to 1.0, and playback resumes only if a temporary loss
                    // paused it.
                    volume = 1.0f
                    service.mainHandler.post(TrackPlayAltTask(service, this))
                    if (service.pausedByFocusLoss) {
                        service.pausedByFocusLoss = false
                        service.resume()
                    }
                }
            }
        }
    }

}
