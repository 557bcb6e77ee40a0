/*
 * Room database with one table of SelectedDestination rows, whose Boolean and Double fields are
 * converted by the two registered converters. getInstance builds the database lazily on its first
 * call and then returns that same instance for the whole process.
 */
package com.peldeto.mym.evrouting.framework.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import com.peldeto.mym.evrouting.framework.db.dao.SavedDestinationDao

@Database(entities = [SelectedDestination::class], version = 1, exportSchema = false)
@TypeConverters(BooleanIntConverter::class, DoubleStringConverter::class)
abstract class EVRoutingDB : RoomDatabase() {

    abstract fun getSavedDestinationDao(): SavedDestinationDao

    companion object {
        private const val DATABASE_NAME = "ev_routing_db"

        @Volatile
        private var instance: EVRoutingDB? = null

        fun getInstance(context: Context): EVRoutingDB {
            // Double-checked locking: the volatile read skips the lock once the database exists,
            // and the second check inside synchronized stops two racing threads from each building
            // one.
            return instance ?: synchronized(this){
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): EVRoutingDB = Room.databaseBuilder(context,
            EVRoutingDB::class.java, DATABASE_NAME).build()

    }
}
