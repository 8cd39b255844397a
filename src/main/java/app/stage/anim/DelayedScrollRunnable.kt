/*
 * Scrolls the stage list back by offsetPercent of the first visible item's height, then posts a
 * ScreenClearTask to run 100 ms later.
 */
package app.stage.anim

import org.ElvaNor.CAGExhibition.stage.firstVisibleView
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity

class DelayedScrollRunnable(
  private val activity: AbsStageActivity,
  private val offsetPercent: Float
) : Runnable {

  override fun run() {
    // Scroll back by the offset share of the top item's height
    val llm = activity.findViewById<RecyclerView>(R.id.rv_list).layoutManager as LinearLayoutManager
    val firstItem = llm.firstVisibleView()
    // With a 400 px item and offsetPercent 0.25 this calls scrollBy(0, -100). When no item is
    // visible the scroll is skipped but the task is still posted.
    if (firstItem != null) activity.findViewById<RecyclerView>(R.id.rv_list).scrollBy(0, -(firstItem.height * offsetPercent).toInt())

    val poker = ScreenClearTask(activity)
    // The no-argument Handler binds to the calling thread's Looper, so run must execute on a
    // Looper thread.
    Handler().postDelayed(poker, 100)
  }
}
