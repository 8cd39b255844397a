/*
 * Binds to the playback service through PlayManager, starts the track named by the intent extras
 * unless the service is already on it, and keeps the title, times, seek bar and play button in
 * step with the service's broadcasts. The progress display is driven by the one progressRunnable,
 * posted on the seek bar and cancelled by identity whenever it is reposted, on pause and while the
 * bar is dragged. Lyrics come back asynchronously from the shared LyricLoader and are shown only
 * if they still belong to the current track. Downloading goes performPlayerAction, startDownload,
 * then a FileDownloader task whose track is filed in DownloadManager.downloadArray under the task
 * id.
 */
package org.ElvaNor.CAGExhibition.audio

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import app.exhibition.auth.ServerConfig
import app.player.BackClickListener
import app.player.BackIconFallbackRunnable
import app.player.DefaultPlayRunnable
import app.player.EmptyLrcListener
import app.player.LrcInitRunnable
import app.player.LyricsLoadRunnable
import app.player.PlayLyricClickListener
import app.player.PlaybackModeClickListener
import app.player.PlaybackPauseClickListener
import app.player.PlaybackStopClickListener
import app.player.PlayerProgressRunnable
import app.player.ToolbarInsetRunnable
import app.player.WriteStoragePermissionClickListener
import app.player.lyrics.LyricLoader
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import m.g.f.P0
import me.zhengken.lyricview.LrcView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.audio.downloadManager.DownloadManager
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager
import org.ElvaNor.CAGExhibition.base.AudioBaseActivity
import org.ElvaNor.CAGExhibition.model.SongPlaylist
import org.ElvaNor.CAGExhibition.model.Track

/**
 * Music player screen: title and category of the current hymn, a seek bar with the elapsed and
 * total time, play / stop / next buttons, a lyrics page (LrcView, in a ViewFlipper) and a download
 * button (needs WRITE_EXTERNAL_STORAGE). Extras: "playlist" (SongPlaylist) and "curPos" (Int);
 * that track is played when the service is not already playing this playlist.
 */
class MusicPlayerActivity : AudioBaseActivity() {

    /** Page of the ViewFlipper that shows the lyrics. */
    @JvmField
    var lyricsPageIndex = 1

    /** The user is dragging the seek bar; progress updates leave it alone meanwhile. */
    @JvmField
    var isTrackingTouch = false

    /**
     * One shared instance, because removeCallbacks only cancels the exact Runnable object that was
     * posted.
     */
    @JvmField
    val progressRunnable: Runnable = PlayerProgressRunnable(this)

    private var playlist: SongPlaylist? = null
    private var curPos = 0
    private var serviceToken: PlayManager.ServiceToken? = null
    /**
     * Created with the looper of the thread that builds the activity; onDestroy clears every
     * pending post on it, including the delayed DefaultPlayRunnable.
     */
    private val handler = Handler()

    private val playerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // The title and times are refreshed at once, and DefaultPlayRunnable follows 200
                // ms later.
                MusicPlayerService.ACTION_PLAYER_LOAD_SUCCESS -> {
                    updateTrackInfo()
                    handler.postDelayed(DefaultPlayRunnable.INSTANCE, 200L)
                }
                MusicPlayerService.ACTION_PLAY_STATE_CHANGED -> updateTrackInfo()
            }
        }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val list = playlist
            // Playback starts only when the service's current track id differs from the id at
            // curPos, so reopening the screen on the playing hymn does not restart it. An
            // out-of-range curPos yields a null id, which a null current track also matches, and
            // then nothing is started.
            if (list != null && PlayManager.getCurrentTrack()?.id != list.list?.getOrNull(curPos)?.id) {
                PlayManager.play(list, curPos)
            }
            updateTrackInfo()
            // Asks for the lyrics of whatever the service is now playing; the answer arrives
            // through the onResult set in initData.
            LyricLoader.Holder.instance.loadLyrics(PlayManager.getCurrentTrack())
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_music_player

    override fun readIntent() {
        // A missing playlist leaves it null, so the connection only shows what the service already
        // plays; a missing curPos falls back to 0.
        playlist = intent.getParcelableExtra("playlist")
        curPos = intent.getIntExtra("curPos", 0)
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(BackClickListener(this))
        findViewById<ImageView>(R.id.iv_back).post(BackIconFallbackRunnable(this))
        findViewById<android.view.View>(R.id.toolbar).post(ToolbarInsetRunnable(this))
        findViewById<LrcView>(R.id.lrc_view).setOnPlayClickListener(EmptyLrcListener.INSTANCE)
        findViewById<android.view.View>(R.id.iv_player_play).setOnClickListener(PlaybackStopClickListener.INSTANCE)
        findViewById<android.view.View>(R.id.iv_player_stop).setOnClickListener(PlaybackModeClickListener.INSTANCE)
        findViewById<android.view.View>(R.id.iv_player_next).setOnClickListener(PlaybackPauseClickListener.INSTANCE)
        findViewById<android.view.View>(R.id.iv_player_lyric).setOnClickListener(PlayLyricClickListener(this))
        findViewById<android.view.View>(R.id.iv_player_download).setOnClickListener(WriteStoragePermissionClickListener(this))
        // onProgressChanged stays empty; the seek happens only when the drag ends, so a drag
        // issues a single seek.
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTrackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The bar's units are seconds (its max is the track length in s), so dragging to
                // 90 seeks to 90000 ms. The seek is issued before the flag is cleared and the
                // runnable reposted, so updates resume from the new place.
                PlayManager.seekTo(seekBar.progress * 1000)
                isTrackingTouch = false
                seekBar.post(progressRunnable)
            }
        })
    }

    override fun initData() {
        // The callback may arrive off the main thread, which is why it goes through runOnUiThread,
        // and stale results for a track that is no longer current are dropped. It captures this
        // activity, so onDestroy sets it back to null.
        LyricLoader.Holder.instance.onResult = { track, _ ->
            if (track != null && track.id == PlayManager.getCurrentTrack()?.id) {
                runOnUiThread(LyricsLoadRunnable(this, track))
            }
        }
        val filter = IntentFilter()
        filter.addAction(MusicPlayerService.ACTION_PLAY_STATE_CHANGED)
        filter.addAction(MusicPlayerService.ACTION_PLAYER_LOAD_SUCCESS)
        registerReceiver(playerReceiver, filter)
        // The token is kept only so onDestroy can unbind this same connection.
        serviceToken = PlayManager.bind(this, connection)
    }

    override fun onResume() {
        super.onResume()
        updateTrackInfo()
        findViewById<LrcView>(R.id.lrc_view).post(LrcInitRunnable(this))
    }

    override fun onPause() {
        super.onPause()
        // This stops progress updates while the screen is hidden; onResume starts them again
        // through updateTrackInfo.
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).removeCallbacks(progressRunnable)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        LyricLoader.Holder.instance.onResult = null
        try {
            // The empty catch covers an unregister of a receiver that was never registered.
            unregisterReceiver(playerReceiver)
        } catch (e: IllegalArgumentException) {
        }
        PlayManager.unbind(serviceToken)
        super.onDestroy()
    }

    /** Title, times, the play button and the progress of the current track. */
    fun updateTrackInfo() {
        val track = PlayManager.getCurrentTrack()
        findViewById<TextView>(R.id.tv_player_title).text = track?.title ?: ""
        findViewById<TextView>(R.id.tv_player_category_title).text = track?.categoryTitle ?: ""
        // The length in seconds comes from the service when it reports more than 0, otherwise from
        // the track's stored duration, otherwise 0. For example, before the engine is prepared the
        // service reports 0 and the stored duration is used.
        val length = PlayManager.getPosition().takeIf { it > 0 } ?: track?.duration ?: 0
        val bar = findViewById<AppCompatSeekBar>(R.id.bar_player_progress)
        bar.max = length
        findViewById<TextView>(R.id.tv_player_time_total).text = length.P0(true)
        findViewById<ImageView>(R.id.iv_player_play).isSelected = PlayManager.isPlaying()
        // The runnable is removed before it is posted so only one copy is ever queued on the bar.
        bar.removeCallbacks(progressRunnable)
        bar.post(progressRunnable)
    }

    /** The storage permission is there: go on with the download. */
    fun performPlayerAction() {
        startDownload()
    }

    /** Downloads the current hymn into the public Music folder; its lyrics follow (TaskListener). */
    fun startDownload() {
        // With no current track there is nothing to download, and the method returns quietly.
        val track: Track = PlayManager.getCurrentTrack() ?: return
        val songPath = PlayManager.getPlaylist()?.songPath ?: ""
        val url = ServerConfig.getServerUrl() + songPath + track.name
        val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        // The file is named from the title plus the last four characters of the stored name, e.g.
        // a title of Hymn and a name of 012.mp3 give Hymn.mp3. A name shorter than four characters
        // is taken whole.
        val path = musicDir.absolutePath + File.separator + track.title + track.name.takeLast(4)
        val task = FileDownloader.getImpl().create(url)
            .setPath(path)
            .setListener(DownloadManager.taskListener)
        // The track is recorded under the task id before start, so the shared listener can find it
        // when the task reports back.
        DownloadManager.downloadArray.put(task.id, track)
        task.start()
    }
}
