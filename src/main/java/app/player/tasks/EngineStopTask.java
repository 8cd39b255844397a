/*
 * Pauses the service's engine by clearing its player's play-when-ready flag and then the engine's
 * own playing flag.
 */
package app.player.tasks;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerEngine;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class EngineStopTask implements Runnable {
    public EngineStopTask(MusicPlayerService service) {
        this.service = service;
    }

    public final MusicPlayerService service;

    @Override
    public final void run() {
        MusicPlayerService $service = service;
        Intrinsics.checkNotNullParameter($service, "this$0");
        MusicPlayerEngine engine = $service.player;
        if (engine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // Both flags are cleared so the two agree. Unlike the set-playing task, this runs even
        // when the engine is not prepared.
        engine.getPlayer().setPlayWhenReady(false);
        engine.setPlaying(false);
    }
}
