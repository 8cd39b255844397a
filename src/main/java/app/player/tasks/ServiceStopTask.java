/*
 * Runnable that shuts the service down through stopService, so the shutdown can be posted to a
 * handler instead of called inline.
 */
package app.player.tasks;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceStopTask implements Runnable {
    public ServiceStopTask(MusicPlayerService service) {
        this.service = service;
    }

    public final MusicPlayerService service;

    @Override
    public final void run() {
        MusicPlayerService it = service;
        Intrinsics.checkNotNullParameter(it, "$it");
        it.stopService();
    }
}
