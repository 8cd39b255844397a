/*
 * Exposes the music player to the system through a media session. Transport commands arriving on
 * the session are forwarded to the player service through the binder, and updatePlaybackState
 * publishes the current state back. The session is configured and activated in init, which runs
 * after callback is built, so commands can arrive as soon as the object exists. Each call into the
 * service prints and swallows RemoteException.
 */
package app.player.tasks

import android.content.Context
import android.os.RemoteException
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService

class MediaSessionManager(context: Context, val binder: MusicPlayerService.MusicBinder, handler: android.os.Handler) {
    val tag = "MediaSessionManager"

    /**
     * This fixed set of transport actions is advertised with every state update.
     */
    val actions = PlaybackStateCompat.ACTION_PLAY_PAUSE or
            PlaybackStateCompat.ACTION_PLAY or
            PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
            PlaybackStateCompat.ACTION_STOP

    var session = MediaSessionCompat(context, tag)

    val callback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            try {
                // Toggles only when not already playing, so a repeated play never pauses. A
                // missing service counts as not playing, so togglePlayback still runs.
                if (binder.serviceRef.get()?.isPlaying != true) binder.togglePlayback()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        override fun onStop() {
            try {
                binder.serviceRef.get()?.stop(false)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        override fun onPause() {
            try {
                // Mirror of onPlay: it toggles only while playing, and does nothing when there is
                // no service.
                if (binder.serviceRef.get()?.isPlaying == true) binder.togglePlayback()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        override fun onSkipToPrevious() {
            try {
                binder.serviceRef.get()?.playPrevious()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }

        override fun onSkipToNext() {
            try {
                binder.serviceRef.get()?.playNext(false)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }

        override fun onSeekTo(pos: Long) {
            try {
                binder.serviceRef.get()?.seekTo(pos)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }
    }

    init {
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        session.setCallback(callback, handler)
        session.isActive = true
    }

    fun updatePlaybackState() {

        var playing = false
        try {
            playing = binder.serviceRef.get()?.isPlaying == true
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

        // Only playing or paused is reported. A RemoteException while reading leaves playing
        // false, so the state shows paused.
        val state = if (playing)PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED

        session.setPlaybackState(
                PlaybackStateCompat.Builder()
                        .setActions(actions)
                        .setState(state, try {
                            // The position falls back to 0 when the binder throws, and the speed
                            // is fixed at 1.
                            binder.getCurrentPosition()
                        } catch (e: RemoteException) { e.printStackTrace(); 0L }
                        , 1.0.toFloat())
                        .build())
    }
}
