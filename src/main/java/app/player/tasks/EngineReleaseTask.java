/*
 * Releases the service's engine: it stops the player, clears the prepared flag and frees the wake
 * lock.
 */
package app.player.tasks;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerEngine;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class EngineReleaseTask implements Runnable {
    public EngineReleaseTask(MusicPlayerService service) {
        this.service = service;
    }

    public final MusicPlayerService service;

    @Override
    public final void run() {
        MusicPlayerService $service = service;
        Intrinsics.checkNotNullParameter($service, "this$0");
        MusicPlayerEngine engine = $service.player;
        // This throws if the service's player property was never assigned, so the task must run
        // only after the engine exists.
        if (engine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        engine.getPlayer();
        engine.getPlayer().stop(true);
        engine.prepared = false;
        // The lock is released only while it is held, so running this task a second time leaves
        // the lock alone.
        if (engine.wakeLock.isHeld()) {
            engine.wakeLock.release();
        }
    }
}
