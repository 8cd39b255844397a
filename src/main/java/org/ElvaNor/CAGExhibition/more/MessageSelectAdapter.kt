package org.ElvaNor.CAGExhibition.more

import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.adapter.BaseSelectAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.model.Message

/**
 * The message list's adapter (MessageActivity's rows, MessageItemClickListener): a select adapter
 * of messages whose partial binds (non-empty payloads) reach [onBindViewHolder] with the app's
 * holder type.
 */
abstract class MessageSelectAdapter : BaseSelectAdapter<Message>() {

    /** The message at [position]. */
    fun getItem(position: Int): Message = items[position]

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) =
        onBindViewHolder(holder as ViewHolder, position, payloads as MutableList<Any>)

    /** Binds the row; a non-empty [payloads] may update only part of it. */
    open fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) =
        super.onBindViewHolder(holder, position, payloads)
}
