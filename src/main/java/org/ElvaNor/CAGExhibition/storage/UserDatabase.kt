package org.ElvaNor.CAGExhibition.storage

import androidx.room.RoomDatabase
import app.more.MessageDao

abstract class UserDatabase : RoomDatabase() {
    abstract fun userDao(): MessageDao

    companion object {
        @JvmField
        @Volatile
        var instance: UserDatabase? = null
    }
}
