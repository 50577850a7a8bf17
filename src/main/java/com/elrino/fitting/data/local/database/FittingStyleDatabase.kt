/*
 * Room database holding the style_item table. It is built lazily as one process-wide instance and
 * exposes the DAO for that table.
 */
package com.elrino.fitting.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.elrino.fitting.data.local.database.entity.StyleItemEntity
import com.elrino.fitting.data.local.database.dao.StyleItemDao

@Database(entities = [StyleItemEntity::class], version = 1, exportSchema = false)
abstract class FittingStyleDatabase : RoomDatabase() {
    abstract fun styleDao(): StyleItemDao

    companion object {
        /**
         * Volatile makes the assigned instance visible to other threads before they read it
         * outside the lock.
         */
        @Volatile
        private var instance: FittingStyleDatabase? = null

        fun getInstance(context: Context): FittingStyleDatabase {
            // Double-checked locking: the fast path skips the lock once built, and the second
            // check inside synchronized stops two racing threads from each building a database.
            return instance ?: kotlin.run {
                synchronized(this) {
                    instance ?: Room.databaseBuilder(
                        context.applicationContext,
                        FittingStyleDatabase::class.java,
                        "style_item"
                    ).build().also { instance = it }
                }
            }
        }
    }
}
