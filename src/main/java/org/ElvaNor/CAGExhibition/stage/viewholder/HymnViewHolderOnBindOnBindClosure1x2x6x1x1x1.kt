/*
 * Handles a click on a track row. It stops at once, with no side effects, if the holder reports
 * the track unavailable. Otherwise it reports an analytics event and marks playback as started by
 * the user. It then hands the holder's current playlist to setStagePlaylist and plays it from the
 * row's adapter position. Finally, it opens MusicPlayerActivity with that playlist and position as
 * the extras "playlist" and "curPos".
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.ActivityUtils
import android.content.Intent
import android.view.View
import app.analytics.AnalyticsReporter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager
import org.ElvaNor.CAGExhibition.model.Track

class HymnViewHolderOnBindOnBindClosure1x2x6x1x1x1(private val hymnHolder:HymnViewHolder,private val item: Track,private val holder: ViewHolder,private val itemView:View):(View)->Unit {
    override fun invoke(it: View) {
        if (!hymnHolder.checkTrackAvailable(item)) {
            return
        }
        AnalyticsReporter.trackPoetryPlay(item.title,"标题")
        hymnHolder.startedByUser = true
        hymnHolder.setStagePlaylist(hymnHolder.currentPlaylist)
        // currentPlaylist must be non-null here, or !! throws. The position is read at click time,
        // not at bind time.
        PlayManager.play(hymnHolder.currentPlaylist!!,holder.adapterPosition)
        val intent = Intent(itemView.getContext(), MusicPlayerActivity::class.java)
        intent.putExtra("playlist",hymnHolder.currentPlaylist)
        intent.putExtra("curPos",holder.getAdapterPosition())
        ActivityUtils.startActivity(intent)
    }
}
