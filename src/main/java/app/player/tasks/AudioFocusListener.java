/*
 * Relays audio focus changes from AudioManager to the service's player handler, so the change is
 * handled on that handler's thread and not inside this callback.
 */
package app.player.tasks;

import android.media.AudioManager;
import android.os.Handler;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public AudioFocusListener(MusicPlayerService.PlayerHandler handler) {
        this.handler = handler;
    }

    public final MusicPlayerService.PlayerHandler handler;

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Handler $handler = handler;
        Intrinsics.checkNotNullParameter($handler, "$handler");
        Intrinsics.stringPlus("focusChange: ", focusChange);
        // Message 12 carries focusChange in arg1, and arg2 is set to 0.
        $handler.obtainMessage(12, focusChange, 0).sendToTarget();
    }
}
