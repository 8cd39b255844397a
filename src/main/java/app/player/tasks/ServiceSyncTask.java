/*
 * Runnable that releases the service's player through releasePlayer, so the release can be posted
 * and run later on the handler's thread.
 */
package app.player.tasks;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceSyncTask implements Runnable {
    public ServiceSyncTask(MusicPlayerService service) {
        this.service = service;
    }

    public final MusicPlayerService service;

    @Override
    public final void run() {
        MusicPlayerService $service = service;
        Intrinsics.checkNotNullParameter($service, "this$0");
        $service.releasePlayer();
    }
}
