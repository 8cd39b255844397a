/*
 * Holds one process-wide message DAO, taken from the UserDatabase singleton on first use. Every
 * getter returns that same instance, and the other functions forward to it.
 */
package org.ElvaNor.CAGExhibition.more

import androidx.lifecycle.LiveData
import app.more.MessageDao
import org.ElvaNor.CAGExhibition.model.Message
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.storage.UserDatabase

object MessageDataSource {

    /**
     * lazy is synchronized by default, so concurrent first reads still create the DAO only once,
     * from App.context.
     */
    val messageDao: MessageDao by lazy { UserDatabase.getInstance(App.context).userDao() }

    @JvmStatic fun getInstance(): MessageDao = messageDao

    @JvmStatic fun getDao(): MessageDao = messageDao

    @JvmStatic fun get(): MessageDataSource = this

    /** The unread messages of [lang], newest first. */
    fun loadMessages(lang: String): LiveData<List<Message>> = messageDao.observeList(lang)

    /** The stored message with [id], or null. */
    fun findById(id: Int): Message? = messageDao.getById(id)

    fun insert(messages: List<Message>) = messageDao.insertAll(messages)
}
