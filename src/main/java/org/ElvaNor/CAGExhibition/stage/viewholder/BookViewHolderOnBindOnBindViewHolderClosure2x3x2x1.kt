/*
 * Scrolls the view with id recyclerView in the current top activity vertically by dy, looking it
 * up again on each call.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.ActivityUtils
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R

object BookViewHolderOnBindOnBindViewHolderClosure2x3x2x1 : (Int) -> Unit {
    override fun invoke(dy: Int) {

        var recycler: RecyclerView = ActivityUtils.getTopActivity().findViewById(R.id.recyclerView)

        recycler.scrollBy(0, dy)
    }
}
