/*
 * Handles a click on the last-read prompt: it logs an analytics event, slides the prompt out by
 * animating its bottom margin, and scrolls the stage list back to the saved StagePosition. When
 * the saved position carries a fractional offset, the fine scroll is posted to the RecyclerView as
 * a ScrollToPositionTask; otherwise the toolbar is hidden right away.
 */
package app.stage.anim

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsReporter
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.model.StagePosition
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity

class LastReadClickListener(
    private val lastReadLayout: View,
    private val stage: AbsStageActivity,
    private val position: StagePosition
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AnalyticsReporter.trackEvent("继续上次阅读")
        // Animates from the current bottom margin (0 if the params have no margins) to the value
        // SizeUtils.dp2px gives for -45.
        val animator = ValueAnimator.ofInt((lastReadLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0, SizeUtils.dp2px(-45f))
        animator.addUpdateListener(LastReadFadeListenerD(lastReadLayout))
        animator.start()
        val lm = stage.findViewById<RecyclerView>(R.id.rv_list).layoutManager as LinearLayoutManager
        lm.scrollToPositionWithOffset(position.position, 0)
        // The offset is applied in a posted task because scrollToPositionWithOffset takes effect
        // only on the next layout, and the task measures the first visible item's height then.
        if (position.offsetPercent != 0.0f) {
            stage.findViewById<RecyclerView>(R.id.rv_list).post(ScrollToPositionTask(stage, position))
        } else {
            stage.findViewById<Toolbar>(R.id.toolbar).translationY = -BarUtils.getActionBarHeight().toFloat()
            stage.findViewById<View>(R.id.toolbar_shadow).translationY = stage.findViewById<Toolbar>(R.id.toolbar).translationY
        }

    }
}
