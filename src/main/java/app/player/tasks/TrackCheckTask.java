/*
 * Delayed check that reloads the service's current track only if it is still the track that
 * failed.
 */
package app.player.tasks;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;
import org.ElvaNor.CAGExhibition.model.Track;

import kotlin.jvm.internal.Intrinsics;

public final class TrackCheckTask implements Runnable {
    public TrackCheckTask(String trackId, MusicPlayerService service) {
        this.trackId = trackId;
        this.service = service;
    }

    public final String trackId;
    public final MusicPlayerService service;

    @Override
    public final void run() {
        String $trackId = trackId;
        MusicPlayerService $service = service;
        Intrinsics.checkNotNullParameter($trackId, "$trackId");
        Intrinsics.checkNotNullParameter($service, "this$0");
        Track track = $service.currentTrack;
        // A null current track yields null, which never equals the non-null trackId, so nothing
        // reloads once the service has moved on or cleared its track.
        if (Intrinsics.areEqual($trackId, track == null ? null : track.getId())) {
            $service.reloadTrack(true);
        }
    }
}
