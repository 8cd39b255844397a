/*
 * Single Room database of stage data, created eagerly on first companion access, exposing two DAOs
 * and a wipe of every table; main-thread queries are permitted.
 */
package org.ElvaNor.CAGExhibition.storage

import androidx.room.Room
import androidx.room.RoomDatabase
import app.callback.ListenerMarker as LocalContainer
import app.callback.ListenerTag as Accommodates
import org.ElvaNor.CAGExhibition.app.App

abstract class StageDatabase : RoomDatabase() {
    abstract fun pageDao(): Accommodates
    abstract fun stageDao(): LocalContainer

    /** Empties both tables (the stage list changed). */
    fun clearAll() {
        clearAllTables()
    }

    companion object {
        @JvmField
        val instance: StageDatabase

        init {
            // Needs App.instance already set, since it is read here.
            instance = Room.databaseBuilder(App.instance, StageDatabase::class.java, "stage.db")
                .allowMainThreadQueries()
                .build()
        }
    }
}
