/*
 * Exposes a ViewGroup's direct children as a Sequence; each iterator() call starts a fresh
 * ViewGroupIterator at index zero.
 */
package ui.viewgroup

import android.view.View
import android.view.ViewGroup

class ViewGroupIterable(val group: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> =
        ViewGroupIterator(group)
}
