/*
 * Runnable that sets the service engine's volume to the player handler's current volume field.
 */
package app.player.tasks;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerEngine;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class TrackPlayAltTask implements Runnable {
    public TrackPlayAltTask(MusicPlayerService service, MusicPlayerService.PlayerHandler handler) {
        this.service = service;
        this.handler = handler;
    }

    public final MusicPlayerService service;
    public final MusicPlayerService.PlayerHandler handler;

    @Override
    public final void run() {
        MusicPlayerService $service = service;
        MusicPlayerService.PlayerHandler $handler = handler;
        Intrinsics.checkNotNullParameter($service, "$it");
        Intrinsics.checkNotNullParameter($handler, "this$0");
        MusicPlayerEngine engine = $service.player;
        if (engine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // The volume is read when the task runs, not when it is built, so a task posted earlier
        // applies whatever value the handler holds at that moment. This throws if the player was
        // never assigned.
        engine.setVolume($handler.volume);
    }
}
