/*
 * Opens an SQLite database via OrmLite and hands out the DAO for ClockInDurationRecordBean rows.
 * The companion builds one helper lazily from the application context; getDurationRecordBeanDao
 * triggers that build, and OrmLite calls onCreate to make the table on the file's first open.
 */
package com.draremex.academy.clockin.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.draremex.academy.clockin.bean.ClockInDurationRecordBean
import com.draremex.academy.utils.Ln
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

/**
 * 时长记录表Helper
 */
class ClockInDurationRecordHelper private constructor(context: Context,dbName:String,version:Int) :
    OrmLiteSqliteOpenHelper(context, dbName, null, version) {
    /**
     * Runs only when the database file is new; a SQLException is logged, not rethrown, so opening
     * continues without the table.
     */
    override fun onCreate(database: SQLiteDatabase?, connectionSource: ConnectionSource?) {
        try {
            Ln.i("table " + databaseName + " create")
            TableUtils.createTable(connectionSource, ClockInDurationRecordBean::class.java)
        } catch (e: SQLException) {
            Ln.e("database $dbName create failed ${e.message}")
        }
    }


    override fun onUpgrade(database: SQLiteDatabase?, connectionSource: ConnectionSource?, oldVersion: Int, newVersion: Int) {
        Ln.i("table $dbName upgrade $oldVersion -> $newVersion")
    }

    companion object {
        private var mInstance: ClockInDurationRecordHelper? = null
        private var dbName = "clockin_duration_record.db"
        private var version = 1
        /**
         * The second null check inside the lock keeps two racing first callers from each building
         * a helper, and applicationContext keeps the singleton from holding an activity.
         */
        private fun getInstance(context: Context): ClockInDurationRecordHelper? {
            if (mInstance == null) {
                synchronized(ClockInDurationRecordHelper::class.java) {
                    if (mInstance == null) {
                        mInstance = ClockInDurationRecordHelper(context.applicationContext,dbName,version)
                    }
                }
            }
            return mInstance
        }

        /**
         * The result of getDao is cast to the concrete generic DAO type, with Int as the id type.
         */
        fun getDurationRecordBeanDao(context: Context): Dao<ClockInDurationRecordBean, Int> {
            return getInstance(context)?.getDao<Dao<ClockInDurationRecordBean, Int>, ClockInDurationRecordBean>(ClockInDurationRecordBean::class.java) as Dao<ClockInDurationRecordBean, Int>
        }
    }
}
