package app.player.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            f.h.a.h_2 imageTarget = $service.imageTarget;
            if (imageTarget != null) imageTarget.h(BitmapFactory.decodeResource($service.getResources(), R.drawable.default_avatar, options));
            f.h.a.h_2 bh = $service.imageTarget;
            $service.notificationBitmap = bh == null ? null : bh.b();
            $service.getNotificationManager().notify($service.notificationId, $service.notificationBitmap);
            return;
        }
        SongPlaylist.ImageBean image = $service.playlist.getImage();
        if (image == null) return;
        String listImage = image.getListImage();
        if (listImage == null) return;
        String imagePath = $service.playlist.getImagePath();
        Intrinsics.checkNotNullExpressionValue(imagePath, "playlist.imagePath");
        m.g.f.a.t0($service, m.g.f.a.h0(listImage, imagePath, false, false, 6), new MusicPlayerServiceUpdateNotificationClosure1x1x1($service));
    }
}
