/*
 * Runnable that calls playNext on the service; TrackNotifyTask posts it right away to retry an
 * audio playlist after a load error.
 */
package app.player.tasks;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceRetryTask implements Runnable {
    public ServiceRetryTask(MusicPlayerService service) {
        this.service = service;
    }

    public final MusicPlayerService service;

    @Override
    public final void run() {
        MusicPlayerService $service = service;
        Intrinsics.checkNotNullParameter($service, "this$0");
        $service.playNext();
    }
}
