/*
 * Gives UI code one entry point to the music service. bind starts the service, binds it through a
 * ForwardingServiceConnection that stores the delivered MusicBinder in the shared binder field,
 * and records the connection under the wrapper held by the returned ServiceToken. The control and
 * query methods all read that field, so before a connection arrives or after the last unbind they
 * do nothing or return a default. A RemoteException is printed and mapped to a default as well.
 */
package org.ElvaNor.CAGExhibition.audio.musicPlayer

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import device.compat.service.policy.ServiceStartPolicy
import org.ElvaNor.CAGExhibition.model.SongPlaylist
import org.ElvaNor.CAGExhibition.model.Track

/**
 * @see MusicPlayerService
 * */
object PlayManager {

    /**
     * Created on first use. Its keys are weak, but each ServiceToken holds its wrapper strongly,
     * so an entry lasts while the caller keeps the token.
     */
    private val connectionMap by lazy {
        ConnectionMapFactory().run {
            return@lazy this
        }
    }
    /**
     * Shared by every binding. It is set on connect and cleared on disconnect or when the last
     * connection is unbound.
     */
    var binder: MusicPlayerService.MusicBinder? = null

    /** Java callers reach the object as PlayManager.instance. */
    @JvmField
    val instance: PlayManager = this

    /**
     * Returned by bind; unbind uses its wrapper to find the registered connection.
     */
    class ServiceToken(var wrapper: ContextWrapper)

    /**
     * The context must be an Activity, or the cast throws. The service is started first because
     * the bind flags are 0, without BIND_AUTO_CREATE, so binding alone would not create it. If
     * bindService fails, this returns null after the start request was already sent.
     */
    fun bind(context: Context, callback: ServiceConnection): ServiceToken? {
        val contextWrapper = run {
            // A child activity binds through its parent, so the binding belongs to the host
            // activity.
            val realActivity = (context as Activity).parent ?: context
            return@run ContextWrapper(realActivity)
        }.also {
            val intent = Intent(it, MusicPlayerService::class.java)
            // From Android O on, the service is started as a foreground service unless the policy
            // asks for a plain start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ServiceStartPolicy.shouldUseStartService()) {
                it.startForegroundService(intent)
            } else {
                it.startService(intent)
            }
        }


        val binder =
            ForwardingServiceConnection(callback).also {
                if (contextWrapper.bindService(
                        Intent().setClass(contextWrapper, MusicPlayerService::class.java),
                        it, 0/* no care */
                    )
                ) {
                    connectionMap[contextWrapper] = it
                } else {
                    // This returns from bind itself, and nothing is recorded, so there is no token
                    // to unbind.
                    return null
                }
            }
        return ServiceToken(contextWrapper)
    }


    /**
     * Like every control method here, a missing binder makes the call do nothing.
     */
    @JvmStatic
    fun play(songPlaylist: SongPlaylist, position: Int) {
        try {
            binder?.play(songPlaylist, position)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /** The play buttons' tap: pauses while playing, else plays on. */
    @JvmStatic
    fun resume() {
        try {
            binder?.togglePlayback()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun playNext() {
        try {
            // Goes through the binder's service reference; if either is gone, nothing happens.
            binder?.service?.get()?.playNext()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun playPrevious() {
        try {
            binder?.service?.get()?.playPrevious()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /** Elapsed time in ms (the hymn item's progress bar). */
    @JvmStatic
    fun getCurrentPosition(): Int {
        return try {
            binder?.getCurrentPosition()?.toInt() ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
            0
        }
    }

    fun seekTo(seekTo: Int) {
        try {
            binder?.service?.get()?.seekTo(seekTo.toLong())
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getPosition(): Int {
        return try {
            // Yields -1 when unbound, but 0 when the call throws.
            binder?.position?.toInt() ?: -1
        } catch (e: RemoteException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun getDuration(): Int {
        return try {
            binder?.duration?.toInt() ?: -1
        } catch (e: RemoteException) {
            e.printStackTrace()
            -1
        }
    }

    fun getIndex(): Int {
        return try {
            binder?.index?.toInt() ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun getTracks(): List<Track> {
        return try {
            binder?.tracks ?: ArrayList()
        } catch (e: RemoteException) {
            e.printStackTrace()
            ArrayList()
        }
    }

    fun getCurrentTrack(): Track? {
        return try {
            binder?.service?.get()?.currentTrack
        } catch (e: RemoteException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getPlaylist(): SongPlaylist? {
        return try {
            // When unbound or failing, an empty SongPlaylist is returned, so this never yields
            // null despite the nullable type.
            binder?.service?.get()?.playlist ?: SongPlaylist()
        } catch (e: RemoteException) {
            e.printStackTrace()
            SongPlaylist()
        }
    }

    fun getTitle(): String? {
        return try {
            binder?.service?.get()?.title ?: ""
        } catch (e: RemoteException) {
            e.printStackTrace()
            ""
        }
    }

    fun getArtist(): String? {
        return try {
            binder?.service?.get()?.artist ?: ""
        } catch (e: RemoteException) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun isPlaying(): Boolean {
        return try {
            binder?.service?.get()
                ?.isPlaying ?: false
        } catch (e: RemoteException) {
            e.printStackTrace()
            false
        }
    }

    fun isEngineReady(): Boolean {
        return try {
            // True only when the service and its player are reachable and the player reports
            // ready.
            binder?.service?.get()
                ?.player
                ?.isEngineReady
                ?: false
        } catch (e: RemoteException) {
            e.printStackTrace()
            false
        }
    }

    fun stop() {
        try {
            binder?.service?.get()?.stop(false)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }


    fun unbind(token: ServiceToken?) {
        val wrapper = token?.wrapper ?: return
        // A null token or an already removed wrapper stops here, so a repeated unbind does
        // nothing.
        val connection = connectionMap.remove(wrapper) ?: return
        wrapper.unbindService(connection)
        // The binder is shared, so it is kept while other bindings remain. With two bindings, the
        // first unbind leaves one entry and keeps the binder; the second empties the map and
        // clears it.
        if (connectionMap.isEmpty()) {
            binder = null
        }
    }

    /**
     * Delegating the given ServiceConnection, but can get [MusicPlayerService.MusicBinder]
     * */
    class ForwardingServiceConnection(private val connection: ServiceConnection?) :
        ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, s: IBinder?) {
            // Stored before forwarding, so the callback can already use PlayManager. A binder of
            // another type is stored as null.
            this@PlayManager.binder = s as? MusicPlayerService.MusicBinder
            connection?.onServiceConnected(className, s)
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            // Forwarded before clearing, so the callback still sees the old binder.
            connection?.onServiceDisconnected(className)
            this@PlayManager.binder = null
        }
    }

}
