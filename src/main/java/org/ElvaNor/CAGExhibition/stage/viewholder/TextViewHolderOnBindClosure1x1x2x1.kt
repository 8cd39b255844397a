/*
 * Scrolls a list in the topmost activity vertically by the given pixel offset. The list is found
 * by a fixed numeric view id.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.ActivityUtils
import androidx.recyclerview.widget.RecyclerView


object TextViewHolderOnBindClosure1x1x2x1 : (Int) -> Unit {

    // 滚动当前页面中的列表
    override fun invoke(offset: Int) {
        // If the top activity has no view with this id, findViewById returns null and the call
        // throws.
        ActivityUtils.getTopActivity().findViewById<RecyclerView>(2131362427).scrollBy(0, offset)
    }
}
