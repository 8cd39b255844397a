/*
 * Hides the last-read prompt the first time the user drags the list, animating its bottom margin
 * to -45dp through LastReadFadeListenerB.
 */
package org.ElvaNor.CAGExhibition.stage

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.stage.anim.LastReadFadeListenerB
import org.ElvaNor.CAGExhibition.R

/**
 * 用户手动拖动列表时，隐藏上次阅读提示
 */
internal class LastReadScrollListener(private val activity: AbsStageActivity, private val lastReadView: View) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // The listener removes itself first, so later drags cannot restart the hide animation.
            activity.findViewById<RecyclerView>(R.id.rv_list).removeOnScrollListener(this)
            // The animation starts from the current bottom margin, or from 0 when the layout
            // params carry no margins.
            ValueAnimator.ofInt(
                (lastReadView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                (-45f).dp()
            ).apply {
                addUpdateListener(LastReadFadeListenerB(lastReadView))
            }.start()
        }
    }
}
