/*
 * Scroll listener for AboutUsActivity that pauses the background YouTube player on a scroll change
 * whenever i.d.a.c.d0.f returns true for the player view. The scroll offsets are ignored, so the
 * decision rests only on that check; a missing player is tolerated, while a missing player view is
 * not.
 */
package app.more;

import androidx.core.widget.NestedScrollView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.more.AboutUsActivity;

public final class ScrollPauseListener implements NestedScrollView.OnScrollChangeListener {
    public final AboutUsActivity activity;
    @Override public final void onScrollChange(final NestedScrollView nestedScrollView, final int n, final int n2, final int n3, final int n4) {
        final AboutUsActivity activity = this.activity;
        final int initial_STATE = AboutUsActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter((Object)activity, "this$0");
        final YouTubePlayerView youTubePlayerView = activity.youTubePlayerView;
        // The player view must exist before scrolling starts, or this check throws.
        Intrinsics.checkNotNull(youTubePlayerView);
        if (i.d.a.c.d0.f(youTubePlayerView)) {
            final YouTubePlayer backgroundPlayer = activity.backgroundPlayer;
            if (backgroundPlayer != null) {
                backgroundPlayer.pause();
            }
        }
    }
    public ScrollPauseListener(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }
}
