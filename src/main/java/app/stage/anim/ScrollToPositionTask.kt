/*
 * Runnable that shifts the stage list by the saved fraction of the first visible item's height,
 * then hides the toolbar and its shadow by the action bar height; with no visible item it does
 * nothing.
 */
package app.stage.anim

import org.ElvaNor.CAGExhibition.stage.firstVisibleView
import com.blankj.utilcode.util.BarUtils
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.model.StagePosition
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity
import android.view.View

class ScrollToPositionTask(
    private val stage: AbsStageActivity,
    private val position: StagePosition
) : Runnable {

    override fun run() {
        val lm = stage.findViewById<RecyclerView>(R.id.rv_list).layoutManager as LinearLayoutManager
        val view = lm.firstVisibleView()
        if (view != null) {
            // Example: offsetPercent 0.25 and an item 800 px tall give scrollBy(0, -200), moving
            // the list 200 px back toward earlier content.
            stage.findViewById<RecyclerView>(R.id.rv_list).scrollBy(0, -(position.offsetPercent * view.height).toInt())
            stage.findViewById<Toolbar>(R.id.toolbar).translationY = -BarUtils.getActionBarHeight().toFloat()
            stage.findViewById<View>(R.id.toolbar_shadow).translationY = stage.findViewById<Toolbar>(R.id.toolbar).translationY
        }
    }
}
