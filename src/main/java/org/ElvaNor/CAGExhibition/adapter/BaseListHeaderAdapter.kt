/*
 * Base RecyclerView adapter that shows one header row above the items list, with subclasses giving
 * both layouts and the bind code. Position 0 is view type 0 and the header, and every other
 * position is type 1 and maps to an item, so the count is items.size + 1 even when items is empty.
 */
package org.ElvaNor.CAGExhibition.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.inflate3

abstract class BaseListHeaderAdapter<T> : RecyclerView.Adapter<ViewHolder>() {
    val itemViewType = 1
    var items: List<T> = ArrayList()

    override fun getItemCount(): Int {
        return items.size + 1
    }


    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else itemViewType
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == 0) {
            bindHeader(holder)
        } else {
            // Shift by one for the header: position 3 binds items[2].
            bindItem(holder, items[position - 1])
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 0) {
            ViewHolder(parent.inflate3(getHeaderLayout()))
        } else ViewHolder(parent.inflate3(getItemLayout()))
    }

    abstract fun getHeaderLayout(): Int
    abstract fun getItemLayout(): Int
    abstract fun bindItem(holder: ViewHolder, data: T)
    abstract fun bindHeader(holder: ViewHolder)
}
