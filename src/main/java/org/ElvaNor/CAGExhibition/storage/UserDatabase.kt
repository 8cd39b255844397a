package org.ElvaNor.CAGExhibition.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.more.MessageDao

abstract class UserDatabase : RoomDatabase() {
    abstract fun userDao(): MessageDao

    companion object {
        @JvmField
        @Volatile
        var instance: UserDatabase? = null

        /** The one database, built on first use; its callers read and write it on the main thread. */
        @JvmStatic
        fun getInstance(context: Context): UserDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, UserDatabase::class.java, "user.db")
                .allowMainThreadQueries()
                .build()
                .also { instance = it }
        }
    }
}
