package org.ElvaNor.CAGExhibition.more

import app.more.MessageDao
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.storage.UserDatabase

object MessageDataSource {

    /**
     * The database is opened on the first use of messageDao, then reused.
     */
    val messageDao: MessageDao by lazy { UserDatabase.getInstance(App.context).userDao() }
}
