/*
 * Walks a ViewGroup's direct children by index; remove() drops the last returned child and steps
 * the index back so the next child isn't skipped.
 */
package ui.viewgroup

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(
    val group: ViewGroup
) : MutableIterator<View> {
    var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View =
        (group.getChildAt(index++) ?: throw IndexOutOfBoundsException())
    override fun remove() =
        group.removeViewAt(--index)
}
