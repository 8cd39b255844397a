package org.ElvaNor.CAGExhibition.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards RecyclerView child attach and detach events to the given callbacks.
 */
class ViewAddOnChildAttachStateChangeListenerClosure(
    private val onAttached: ((View) -> Unit)?,  // Invoked when a child is attached
    private val onDetached: ((View) -> Unit)?  // Invoked when a child is detached
): RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        onAttached?.invoke(view)
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        onDetached?.invoke(view)
    }
}
