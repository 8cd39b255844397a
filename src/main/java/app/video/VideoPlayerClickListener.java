/*
 * Click handler that starts the sliding close helper's slide-out-and-close sequence for the video
 * player activity. The helper is fetched from the activity on each click rather than stored.
 */
package app.video;

import android.view.View;

import org.ElvaNor.CAGExhibition.video.BaseVideoPlayerActivity;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final BaseVideoPlayerActivity activity;

    public VideoPlayerClickListener(BaseVideoPlayerActivity baseVideoPlayerActivity) {
        this.activity = baseVideoPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseVideoPlayerActivity baseVideoPlayerActivity = this.activity;
        int i = BaseVideoPlayerActivity.INITIAL_FLAG;
        baseVideoPlayerActivity.getSlidingCloseHelper().slideOutAndClose();
    }
}
