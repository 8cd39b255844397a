/*
 * Stops a playlist the user started from a hymn row once the app has moved to an unrelated screen.
 * run compares the top activity with the holder's own activity and four exempt screens. Only when
 * it matches none of them and isStartedByUser is set does it stop the current playlist, hide the
 * equalizer and clear the flag, so a second run does nothing.
 */
package app.adapter.click

import com.blankj.utilcode.util.ActivityUtils
import android.app.Activity
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity
import org.ElvaNor.CAGExhibition.photos.PhotosActivity
import org.ElvaNor.CAGExhibition.stage.PersonDetailActivity
import org.ElvaNor.CAGExhibition.stage.StageActivity
import org.ElvaNor.CAGExhibition.stage.viewholder.HymnViewHolder
import org.ElvaNor.CAGExhibition.view.EqualizerLayout

class HymnStopTask(private val holder: HymnViewHolder) : Runnable {
    override fun run() {
        if (holder.itemView != null) {
            // 跳转到其他页面（特定页面除外）时，停止手动点击播放的诗歌
            val activity = ActivityUtils.getTopActivity()
            if (activity != holder.itemView.context &&
                activity !is PhotosActivity &&
                activity !is PersonDetailActivity &&
                activity !is MusicPlayerActivity &&
                activity !is StageActivity
            ) {
                if (holder.isStartedByUser) {
                    holder.stopPlaylist(holder.currentPlaylist)
                    (holder.itemView.context as Activity)
                        .findViewById<EqualizerLayout>(R.id.equalizer_layout)
                        ?.animateHide()
                    holder.isStartedByUser = false
                }
            }
        }
    }
}
