/*
 * Steps to the previous track from a hymn row's controls, after first marking the row's playlist
 * as the stage playlist and the play as user-started. When the player already holds this playlist
 * it calls playPrevious(). Otherwise it starts this playlist one track before the holder's stored
 * position.
 */
package app.adapter.click;

import android.view.View;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;
import org.ElvaNor.CAGExhibition.model.SongPlaylist;
import org.ElvaNor.CAGExhibition.stage.viewholder.HymnViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PreviousTrackClickListener implements View.OnClickListener {
    public final HymnViewHolder holder;

    @Override
    public final void onClick(View v) {
        holder.setStagePlaylist(holder.currentPlaylist);
        holder.startedByUser = true;
        if (!Intrinsics.areEqual(PlayManager.getPlaylist(), holder.currentPlaylist)) {
            // For a five-track list, stored position 0 wraps to index 4, and stored position 3
            // becomes 2.
            int storedPosition = holder.getStoredPosition();
            SongPlaylist currentPlaylist = holder.currentPlaylist;
            // Wrap around to the last track when stepping back from the first one
            PlayManager.play(currentPlaylist, storedPosition == 0
                    ? currentPlaylist.getList().size() - 1
                    : storedPosition - 1);
        } else {
            PlayManager.playPrevious();
        }
    }

    public PreviousTrackClickListener(HymnViewHolder holder) {
        this.holder = holder;
    }
}
