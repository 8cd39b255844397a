package org.ElvaNor.CAGExhibition.stage.viewholder

import androidx.recyclerview.widget.RecyclerView
import i.d.a.c.c0
import org.ElvaNor.CAGExhibition.R

object BookViewHolderOnBindOnBindViewHolderClosure2x3x2x1 : (Int) -> Unit {
    override fun invoke(dy: Int) {

        var recycler: RecyclerView = c0.c().findViewById(R.id.recyclerView)

        recycler.scrollBy(0, dy)
    }
}
