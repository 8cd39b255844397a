/*
 * Scrolls the foreground activity's rv_stage vertically by the given pixel amount, and does
 * nothing when no activity or list is found.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import androidx.recyclerview.widget.RecyclerView
import base.util.android.common.AppContextProvider
import org.ElvaNor.CAGExhibition.R

object ImageVViewHolderOnBindOnBindClosure1x1x1x1x2x1x1: (Int) -> Unit {
    override fun invoke(totalPosition: Int) {
        AppContextProvider.getCurrentActivity()?.findViewById<RecyclerView>(R.id.rv_stage)?.scrollBy(0, totalPosition)
    }
}
