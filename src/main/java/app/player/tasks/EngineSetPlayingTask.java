/*
 * Applies a play or pause request to the service's engine, using the enabled flag fixed at
 * construction.
 */
package app.player.tasks;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerEngine;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class EngineSetPlayingTask implements Runnable {
    public EngineSetPlayingTask(MusicPlayerService service, boolean enabled) {
        this.service = service;
        this.enabled = enabled;
    }

    public final MusicPlayerService service;
    public final boolean enabled;

    @Override
    public final void run() {
        MusicPlayerService $service = service;
        boolean $enabled = enabled;
        Intrinsics.checkNotNullParameter($service, "this$0");
        MusicPlayerEngine engine = $service.player;
        if (engine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // An engine that is not prepared ignores the request, so a task posted before preparation
        // finishes has no effect and is not replayed later.
        if (engine.prepared) engine.setPlaying($enabled);
    }
}
