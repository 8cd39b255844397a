/*
 * Declares reads and writes for Message records. These are a lookup by id, LiveData lists by key,
 * and delete, insert and update for one message or many.
 */
package app.more

import androidx.lifecycle.LiveData
import org.ElvaNor.CAGExhibition.model.Message

interface MessageDao {
    fun getById(id: Int): Message

    fun observeList(key: String): LiveData<List<Message>>

    fun delete(message: Message)

    fun deleteAll(messages: List<@JvmSuppressWildcards Message>)

    fun insertAll(messages: List<@JvmSuppressWildcards Message>)

    fun observeByKey(key: String): LiveData<List<Message>>

    fun update(message: Message)

    fun updateAll(messages: List<@JvmSuppressWildcards Message>)
}
