package org.ElvaNor.CAGExhibition.storage

import androidx.room.Room
import androidx.room.RoomDatabase
import app.core.main.dao.Accommodates
import app.core.main.dao.LocalContainer
import org.ElvaNor.CAGExhibition.app.App

abstract class StageDatabase : RoomDatabase() {
    abstract fun pageDao(): Accommodates
    abstract fun stageDao(): LocalContainer

    companion object {
        @JvmField
        val instance: StageDatabase

        init {
            instance = Room.databaseBuilder(App.instance, StageDatabase::class.java, "stage.db")
                .allowMainThreadQueries()
                .build()
        }
    }
}
