/*
 * Finds the RecyclerView view holder that contains the given view and, when there is one, hands it
 * to the activity's releaseViewHolder.
 */
package org.ElvaNor.CAGExhibition.stage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AbsStageActivitySetFontSizeClosure(
    private val recyclerView: RecyclerView,
    private val activity: AbsStageActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val holder = recyclerView.findContainingViewHolder(view)
        if (holder != null) {
            activity.releaseViewHolder(holder)
        }
    }
}
