/*
 * Starts playback of the tapped track in a hymn row once the holder confirms the track is
 * available. If it is unavailable, the tap does nothing.
 */
package app.adapter.click;

import android.view.View;

import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;
import org.ElvaNor.CAGExhibition.model.Track;
import org.ElvaNor.CAGExhibition.stage.viewholder.HymnViewHolder;

import app.analytics.AnalyticsReporter;

public final class PlayItemClickListener implements View.OnClickListener {
    public final HymnViewHolder holder;
    public final Track item;
    public final ViewHolder viewHolder;

    @Override
    public final void onClick(View v) {
        if (holder.checkTrackAvailable(item)) {
            // The second argument is a fixed source label that is sent together with the track
            // title for this entry point.
            AnalyticsReporter.INSTANCE.trackPoetryPlay(item.getTitle(), "标题前图标");
            holder.startedByUser = true;
            holder.setStagePlaylist(holder.currentPlaylist);
            // The adapter position is used directly as the index into the holder's playlist, so
            // row order must match the playlist's order.
            PlayManager.play(holder.currentPlaylist, viewHolder.getAdapterPosition());
        }
    }

    public PlayItemClickListener(HymnViewHolder holder, Track item, ViewHolder viewHolder) {
        this.holder = holder;
        this.item = item;
        this.viewHolder = viewHolder;
    }
}
