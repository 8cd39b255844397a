/*
 * Runnable that, at run time, reapplies the stage's parallax if the held item is the first visible
 * non-header view, and otherwise resets that item's shift and foreground color.
 */
package app.stage.anim

import org.ElvaNor.CAGExhibition.stage.firstVisibleView
import org.ElvaNor.CAGExhibition.stage.headerView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity

class ItemResetTask(private val stage: AbsStageActivity, private val viewHolder: ViewHolder) : Runnable {

    override fun run() {
        val lm = stage.findViewById<RecyclerView>(R.id.rv_list).layoutManager as LinearLayoutManager
        val topVisibleView = lm.firstVisibleView()
        if (topVisibleView == viewHolder.itemView && lm.headerView() != topVisibleView) {
            stage.applyParallax(topVisibleView, lm)
        } else {
            // Resetting clears the vertical shift and sets item_fore_view, if present, to color 0,
            // which is fully transparent.
            viewHolder.itemView.translationY = 0f
            ((viewHolder.itemView.findViewById<View>(R.id.item_fore_view)) as View?)?.setBackgroundColor(0)
        }
    }
}
