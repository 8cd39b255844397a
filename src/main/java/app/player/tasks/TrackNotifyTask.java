/*
 * Handles a track load error for the service: it drops reports that come too close together,
 * counts retries, may show a toast, and then either retries or gives up. The retry counter is kept
 * on the service across runs, so starting from zero, the third counted error ends the cycle.
 */
package app.player.tasks;

import android.app.Activity;
import android.os.Handler;

import java.util.List;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import kotlin.collections.CollectionsKt;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.article.AudioArticleDetailActivity;
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;
import org.ElvaNor.CAGExhibition.model.SongPlaylist;
import org.ElvaNor.CAGExhibition.model.Track;
import org.kingdomsalvation.arch.utils.MyanmarUtil;

import kotlin.jvm.internal.Intrinsics;

public final class TrackNotifyTask implements Runnable {
    /**
     * type selects the message: 1 means the playlist is not loading, 2 means the song named by
     * title is unavailable, and any other value means the song is not loading.
     */
    public TrackNotifyTask(MusicPlayerService service, String trackId, int type, String title) {
        this.service = service;
        this.trackId = trackId;
        this.type = type;
        this.title = title;
    }

    public final MusicPlayerService service;
    public final String trackId;
    public final int type;
    public final String title;

    @Override
    public final void run() {
        MusicPlayerService $service = service;
        String $trackId = trackId;
        int $type = type;
        String $title = title;
        Intrinsics.checkNotNullParameter($service, "this$0");
        Intrinsics.checkNotNullParameter($trackId, "$trackId");
        Intrinsics.checkNotNullParameter($title, "$title");
        String txt;
        long now = System.currentTimeMillis();
        // Errors arriving within 300 ms of the previous one are ignored.
        if (now - $service.lastUpdateTime < 300L) return;
        // Only accepted reports update the time. With errors at 0, 100, 200 and 300 ms, only the
        // first and the last are handled.
        $service.lastUpdateTime = now;
        SongPlaylist playlist = $service.playlist;
        List<Track> list = playlist.getList();
        Intrinsics.checkNotNullExpressionValue(list, "playlist.list");
        // If the failing track is the playlist's last, the count is raised to 2 so the increment
        // makes it 3 and the task gives up at once. CollectionsKt.last throws on an empty list.
        if (Intrinsics.areEqual($trackId, ((Track) CollectionsKt.last(list)).getId()) && $service.retryCount < 2) {
            $service.retryCount = 2;
        }
        $service.retryCount += 1;
        if ($type == 1) txt = StringUtils.getString(R.string.error_playlist_not_loading);
        else if ($type == 2) {
            Object[] vars = {$title};
            Intrinsics.checkNotNullParameter(vars, "vars");
            txt = MyanmarUtil.getInstance().toZawgyi(Utils.getApp().getString(R.string.error_song_unavailable, vars));
        } else {
            txt = StringUtils.getString(R.string.error_song_not_loading);
        }
        Activity ctx = ActivityUtils.getTopActivity();
        // Playlist errors show a toast whenever the app is in the foreground; song errors show one
        // only on a player or audio article screen.
        if (AppUtils.isAppForeground()) {
            if ($type == 1) ToastUtils.showShort(txt);
            else if (ctx instanceof MusicPlayerActivity || ctx instanceof AudioArticleDetailActivity) {
                ToastUtils.showShort(txt);
            }
        }
        // After too many failures, move on to the next track or just report the state.
        if ($service.retryCount > 2) {
            // Past the limit, a playing service skips to the next track and an idle one only
            // broadcasts; the counter then starts again at 0.
            if ($service.playingState) $service.playNext();
            else $service.broadcast("org.ElvaNor.CAGExhibition.playStateChanged");
            $service.retryCount = 0;
        } else {
            SongPlaylist rp = $service.playlist;
            Boolean audio = rp.getAudio();
            Intrinsics.checkNotNullExpressionValue(audio, "playlist.audio");
            // Audio playlists retry at once on the main handler; others wait 3000 ms and reload
            // only if the same track is still current.
            if (audio) {
                Handler handler = $service.mainHandler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                    throw null;
                }
                handler.post(new ServiceRetryTask($service));
            } else {
                Handler handler2 = $service.mainHandler;
                if (handler2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                    throw null;
                }
                handler2.postDelayed(new TrackCheckTask($trackId, $service), 3000L);
            }
        }
    }
}
