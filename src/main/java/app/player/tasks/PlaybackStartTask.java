/*
 * Rewinds to the start and leaves playback paused; it flags the service as restarting and
 * broadcasts a play state change.
 */
package app.player.tasks;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerEngine;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStartTask implements Runnable {
    /**
     * service and it may be different objects: the seek goes to it, and every other step uses
     * service.
     */
    public PlaybackStartTask(MusicPlayerService service, MusicPlayerService it) {
        this.service = service;
        this.it = it;
    }

    public final MusicPlayerService service;
    public final MusicPlayerService it;

    @Override
    public final void run() {
        MusicPlayerService $service = service;
        MusicPlayerService $it = it;
        Intrinsics.checkNotNullParameter($service, "this$0");
        Intrinsics.checkNotNullParameter($it, "$it");
        $service.restarting = true;
        $it.seekTo(0L);
        $service.broadcast("org.ElvaNor.CAGExhibition.playStateChanged");
        MusicPlayerEngine engine = $service.player;
        if (engine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // The player and the engine's flag are both cleared so that they agree playback is paused.
        engine.getPlayer().setPlayWhenReady(false);
        engine.setPlaying(false);
    }
}
