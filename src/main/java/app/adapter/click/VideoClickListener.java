/*
 * Opens the video player for a tapped video entry. It passes the item's id and the context of the
 * view captured when the listener was built.
 */
package app.adapter.click;

import android.view.View;

import org.ElvaNor.CAGExhibition.model.VideoModel;
import org.ElvaNor.CAGExhibition.video.VideoPlayerActivity;

public final class VideoClickListener implements View.OnClickListener {
    public final View view;
    public final VideoModel.ListBean.VideoListBean item;

    @Override
    public final void onClick(View v) {
        VideoPlayerActivity.start(view.getContext(), item.getId());
    }

    public VideoClickListener(View view, VideoModel.ListBean.VideoListBean item) {
        this.view = view;
        this.item = item;
    }
}
