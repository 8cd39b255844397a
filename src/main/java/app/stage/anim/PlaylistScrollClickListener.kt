/*
 * On click, smooth-scrolls the stage list to the playlist's page position, doing nothing when the
 * stage has no playlist.
 */
package app.stage.anim

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity
import org.ElvaNor.CAGExhibition.stage.StageLinearLayoutManager

class PlaylistScrollClickListener(private val stage: AbsStageActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (stage.playlist != null) {
            val sl = stage.findViewById<RecyclerView>(R.id.rv_list).layoutManager as StageLinearLayoutManager
            // Set before scrolling starts, so the layout manager already holds it during that
            // scroll.
            sl.pendingTopSnap = true
            stage.findViewById<RecyclerView>(R.id.rv_list).smoothScrollToPosition(stage.playlist!!.pagePos)
        }
    }
}
