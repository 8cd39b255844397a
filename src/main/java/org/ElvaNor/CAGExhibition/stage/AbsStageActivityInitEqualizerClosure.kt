/*
 * Refreshes the equalizer animation on every scroll step of the list it is attached to.
 */
package org.ElvaNor.CAGExhibition.stage

import androidx.recyclerview.widget.RecyclerView

class AbsStageActivityInitEqualizerClosure(private val activity: AbsStageActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.updateEqualizerAnimation()
    }
}
