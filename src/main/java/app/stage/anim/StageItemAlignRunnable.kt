/*
 * Applies the activity's parallax to the holder's view when it is the top visible item and not the
 * header. Otherwise it clears the view's vertical offset and background, so it shows no leftover
 * parallax state.
 */
package app.stage.anim

import org.ElvaNor.CAGExhibition.stage.firstVisibleView
import org.ElvaNor.CAGExhibition.stage.headerView
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.stage.StageActivity

class StageItemAlignRunnable(
  private val stage: StageActivity,
  private val holder: ViewHolder
) : Runnable {

  override fun run() {
    val llm = stage.findViewById<RecyclerView>(R.id.rv_list).layoutManager as LinearLayoutManager
    val topItem = llm.firstVisibleView()
    // Both checks are needed: the top item must be this holder, and the header is excluded even
    // when it is on top.
    if (topItem != null && topItem == holder.itemView && llm.headerView() != topItem) {
      stage.applyParallax(topItem, llm)
    } else {
      holder.itemView.translationY = 0f
      holder.itemView.setBackgroundColor(Color.TRANSPARENT)
    }
  }
}
