/*
 * Starts or resumes playback of a hymn playlist when the row's player icon is tapped. While the
 * icon is not selected, the current track is checked for availability and a play event is
 * reported. The holder's playlist then becomes the stage playlist, and PlayManager either resumes
 * it or starts it at the holder's track position.
 */
package app.adapter.click;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsReporter;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;
import org.ElvaNor.CAGExhibition.model.BaseTypeModel;
import org.ElvaNor.CAGExhibition.model.SongPlaylist;
import org.ElvaNor.CAGExhibition.model.Track;
import org.ElvaNor.CAGExhibition.stage.viewholder.HymnViewHolder;

public final class PlayerSwitchClickListener implements View.OnClickListener {
   public final View itemView;

      public final HymnViewHolder hymnViewHolder;

      public final BaseTypeModel typeModel;

      public PlayerSwitchClickListener(View view, HymnViewHolder hymnViewHolder, BaseTypeModel baseTypeModel) {
      this.itemView = view;

         this.hymnViewHolder = hymnViewHolder;

         this.typeModel = baseTypeModel;

      }

      @Override
      public final void onClick(View view) {

            View itemView = this.itemView;
             HymnViewHolder hymnViewHolder = this.hymnViewHolder;
             BaseTypeModel baseTypeModel = this.typeModel;

   Intrinsics.checkNotNullParameter(itemView, "$this_apply");
             Intrinsics.checkNotNullParameter(hymnViewHolder, "this$0");
             // The type model is cast to SongPlaylist only on this branch; a selected icon skips
             // both the cast and the availability check. An unavailable track ends the click with
             // no state changed.
             if (!((ImageView) itemView.findViewById(R.id.iv_player_switch)).isSelected()) {
                 Object track = ((SongPlaylist) baseTypeModel).getList().get(hymnViewHolder.getPlaylistTrackPos());
                 Intrinsics.checkNotNullExpressionValue(track, "typeModel.list[getPlaylistTrackPos()]");
                 if (!hymnViewHolder.checkTrackAvailable((Track) track)) {
                 return;
                 }
             }
             if (!((ImageView) itemView.findViewById(R.id.iv_player_switch)).isSelected()) {
                 String title = ((Track) ((SongPlaylist) baseTypeModel).getList().get(hymnViewHolder.getPlaylistTrackPos())).getTitle();
                 Intrinsics.checkNotNullExpressionValue(title, "typeModel.list[getPlaylistTrackPos()].title");
                 // The event carries the track title plus a fixed label string.
                 AnalyticsReporter.INSTANCE.trackPoetryPlay(title, "小播放器图标");
             }

             hymnViewHolder.setStagePlaylist(hymnViewHolder.currentPlaylist);
             // startedByUser is set before playback is touched, so it is already true whichever of
             // the two paths below runs.
             hymnViewHolder.startedByUser = true;
             PlayManager playManager = PlayManager.INSTANCE;
             // Resume is chosen only when PlayManager already holds tracks and its playlist equals
             // this holder's playlist by equals(). Otherwise playback starts at
             // getPlaylistTrackPos(), and a null currentPlaylist throws at checkNotNull.
             if (!PlayManager.getTracks().isEmpty() && Intrinsics.areEqual(PlayManager.getPlaylist(), hymnViewHolder.currentPlaylist)) {
                 PlayManager.resume();
                 return;
             }
             SongPlaylist songPlaylist = hymnViewHolder.currentPlaylist;
             Intrinsics.checkNotNull(songPlaylist);
             PlayManager.play(songPlaylist, hymnViewHolder.getPlaylistTrackPos());

     }
}
