package org.ElvaNor.CAGExhibition.stage.viewholder

import androidx.recyclerview.widget.RecyclerView

import i.d.a.c.c0

object TextViewHolderOnBindClosure1x1x2x1 : (Int) -> Unit {

    // 滚动当前页面中的列表
    override fun invoke(offset: Int) {
        c0.c().findViewById<RecyclerView>(2131362427).scrollBy(0, offset)
    }
}
