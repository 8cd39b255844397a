package org.ElvaNor.CAGExhibition.base

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import app.player.tasks.PlaybackCallback
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager

/**
 * Base of the pages that play audio (audio article, stage pages with hymns). The hymn view holders
 * register themselves in [viewHolders]; the player callbacks below are hooks the pages override.
 */
abstract class AudioBaseActivity : BaseActivity() {

    /** View holders of the page's hymn items, each added once by itself. */
    val viewHolders: MutableList<PlaybackCallback> = ArrayList()

    /** Layout of the page; the audio pages give it here instead of getLayoutId. */
    open fun getLayoutResId(): Int = 0

    override fun getLayoutId(): Int = layoutId ?: getLayoutResId()

    private var serviceToken: PlayManager.ServiceToken? = null

    /** The player service's broadcasts, handed to the hooks below. */
    private val playerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                MusicPlayerService.ACTION_PLAYER_LOAD_SUCCESS -> onPrepared()
                MusicPlayerService.ACTION_PLAY_STATE_CHANGED -> onPlayStateChanged()
            }
        }
    }

    /** Binds the player service (PlayManager then reaches it); once bound the page shows its state. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter(MusicPlayerService.ACTION_PLAY_STATE_CHANGED)
        filter.addAction(MusicPlayerService.ACTION_PLAYER_LOAD_SUCCESS)
        registerReceiver(playerReceiver, filter)
        serviceToken = PlayManager.bind(this, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) = onPlayStateChanged()
            override fun onServiceDisconnected(name: ComponentName?) {}
        })
    }

    /** Player started or stopped loading. */
    open fun onLoadingChanged(loading: Boolean) {}

    /** Player switched between playing and paused. */
    open fun onPlayStateChanged() {}

    /** Player has the track ready. */
    open fun onPrepared() {}

    override fun onDestroy() {
        unregisterReceiver(playerReceiver)
        PlayManager.unbind(serviceToken)
        viewHolders.clear()
        super.onDestroy()
    }
}
