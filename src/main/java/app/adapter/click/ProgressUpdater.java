/*
 * Refreshes a hymn row's progress bar and its elapsed/total text while this row's playlist is the
 * current one. It then re-posts itself on the bar, so updates continue until playback stops, the
 * bar is missing, or another playlist becomes current.
 */
package app.adapter.click;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;
import org.ElvaNor.CAGExhibition.stage.viewholder.HymnViewHolder;

public final class ProgressUpdater implements Runnable {
    public final HymnViewHolder holder;
    public final View itemView;

    @Override
    public final void run() {
        if (holder.isCurrentPlaylist()) {
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar_player);
            if (progressBar != null) {
                int position = PlayManager.getCurrentPosition();
                progressBar.setMax(PlayManager.getPosition());
                progressBar.setProgress(position / 1000);
                int duration = PlayManager.getPosition();
                // The text is set only for a positive value, so a result of zero or less leaves
                // the previous text in place.
                if (duration > 0) {
                    TextView durationView = (TextView) holder.itemView.findViewById(R.id.tv_player_duration);
                    durationView.setText(String.format("%s/%s",
                            m.g.f.a.P0(PlayManager.getCurrentPosition() / 1000, true),
                            m.g.f.a.P0(duration, true)));
                }
                if (PlayManager.isPlaying()) {
                    // Reschedule shortly after the next whole second
                    int delay = 1500 - position % 1000;
                    // This posts holder.progressUpdater rather than this, so whichever instance
                    // the holder currently keeps is the one that continues.
                    progressBar.postDelayed(holder.progressUpdater, delay);
                }
            }
        }
    }

    public ProgressUpdater(HymnViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }
}
