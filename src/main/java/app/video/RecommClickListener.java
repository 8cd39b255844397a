/*
 * Opens the video player for the recommended item shown in the clicked row. The row's layout
 * position picks an entry from the detail model's recommendation list. That entry's id, as text,
 * starts VideoPlayerActivity from the item view's context.
 */
package app.video;

import android.content.Context;
import android.view.View;

import java.util.List;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.model.RecommBean;
import org.ElvaNor.CAGExhibition.model.VideoDetailModel;
import org.ElvaNor.CAGExhibition.video.VideoPlayerActivity;

public final class RecommClickListener implements View.OnClickListener {

    public final VideoDetailModel videoDetailModel;

    public final ViewHolder holder;

    public final View itemView;

    public RecommClickListener(VideoDetailModel videoDetailModel, ViewHolder viewHolder, View view) {
        this.videoDetailModel = videoDetailModel;
        this.holder = viewHolder;
        this.itemView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoDetailModel videoDetailModel = this.videoDetailModel;
        ViewHolder viewHolder = this.holder;
        View view2 = this.itemView;
        List<RecommBean> recomm = videoDetailModel.getRecomm();
        // The list is read at click time, so the position must still be a valid index into it. A
        // null list leaves recommBean null, and String.valueOf then passes the text "null" as the
        // id; an id of 42 passes "42".
        RecommBean recommBean = recomm == null ? null : recomm.get(viewHolder.getLayoutPosition());
        Context context = view2.getContext();
        VideoPlayerActivity.start(context, String.valueOf(recommBean == null ? null : Integer.valueOf(recommBean.getId())));
    }
}
