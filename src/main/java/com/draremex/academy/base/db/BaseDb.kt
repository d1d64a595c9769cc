/*
 * Keeps one Room database for the cache table, built lazily by getInstance and shared after that;
 * callers reach the table through getCacheDao.
 */
package com.draremex.academy.base.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.draremex.academy.network.requests.CacheEntity

/**
 * The Room database of the Jetpack screens; one per process, opened on first use.
 */
@Database(entities = [CacheEntity::class], version = 1, exportSchema = false)
abstract class BaseDb : RoomDatabase() {

    abstract fun getCacheDao(): CacheDao

    companion object {
        private const val NAME = "base_cache.db"

        @Volatile
        private var instance: BaseDb? = null

        fun getInstance(context: Context): BaseDb {
            return instance ?: synchronized(this) {
                // Checked again under the lock so that two threads racing past the first check
                // build one database. The application context keeps an activity from being held,
                // and a version change with no migration drops and recreates the cache.
                instance ?: Room.databaseBuilder(context.applicationContext, BaseDb::class.java, NAME)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
