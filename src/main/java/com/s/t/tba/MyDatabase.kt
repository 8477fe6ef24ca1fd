/*
 * Room database stored in the "super_database" file with TbaData as its only entity, exposed as
 * one lazily created shared instance that hands out TbaDao.
 */
package com.s.t.tba

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.s.t.App
import com.s.t.tba.bean.TbaData

@Database(entities = [TbaData::class], version = 2, exportSchema = false)
abstract class MyDatabase : RoomDatabase() {

    abstract fun dao(): TbaDao

    companion object {
        @Volatile
        private var INSTANCE: MyDatabase? = null

        fun getDatabase(): MyDatabase {
            // The volatile read skips the lock once the instance exists; the second check inside
            // synchronized stops two threads from building two databases.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    App.context.applicationContext,
                    MyDatabase::class.java,
                    "super_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }

}
