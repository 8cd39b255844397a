/*
 * Refreshes the large icon on the service's notification. For audio playlists it decodes a bundled
 * default avatar and reposts the notification straight away. Otherwise it takes the playlist's
 * list image and image path, passes them through MediaFunctionsKt.h0, and hands the result to
 * MediaFunctionsKt.t0 along with a MusicPlayerServiceUpdateNotificationClosure1x1x1 built on the
 * service.
 */
package app.player.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerServiceUpdateNotificationClosure1x1x1;
import org.ElvaNor.CAGExhibition.model.SongPlaylist;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationUpdateTask implements Runnable {
    public NotificationUpdateTask(MusicPlayerService service) {
        this.service = service;
    }

    public final MusicPlayerService service;

    @Override
    public final void run() {
        MusicPlayerService $service = service;
        Intrinsics.checkNotNullParameter($service, "this$0");
        SongPlaylist playlist = $service.playlist;
        Boolean audio = playlist.getAudio();
        Intrinsics.checkNotNullExpressionValue(audio, "playlist.audio");
        if (audio) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel where ARGB_8888 stores four, so the bitmap uses
            // half the memory and has no alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            NotificationCompat.Builder imageTarget = $service.notificationHelper;
            if (imageTarget != null) imageTarget.setLargeIcon(BitmapFactory.decodeResource($service.getResources(), R.drawable.default_avatar, options));
            NotificationCompat.Builder bh = $service.notificationHelper;
            // The built notification is stored on the service, so the stored copy matches the one
            // posted below.
            $service.notification = bh == null ? null : bh.build();
            $service.notificationManager().notify($service.notificationId, $service.notification);
            return;
        }
        SongPlaylist.ImageBean image = $service.playlist.getImage();
        // With no image bean or no list image there is nothing to load, so the notification stays
        // as it is.
        if (image == null) return;
        String listImage = image.getListImage();
        if (listImage == null) return;
        String imagePath = $service.playlist.getImagePath();
        Intrinsics.checkNotNullExpressionValue(imagePath, "playlist.imagePath");
        m.g.f.MediaFunctionsKt.t0($service, m.g.f.MediaFunctionsKt.h0(listImage, imagePath), new MusicPlayerServiceUpdateNotificationClosure1x1x1($service));
    }
}
