/*
 * Opens the clock-in module's SQLite database through OrmLite and hands out DAOs for two tables,
 * ClockNotifyBean and VideoPlayIndexBean. The companion builds a single helper lazily from the
 * application context, and both DAO getters go through it, so they share one database file and
 * connection source. OrmLite calls onCreate on the file's first open, and at version 1 onUpgrade
 * only logs the version change.
 */
package com.draremex.academy.clockin.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.draremex.academy.clockin.db.bean.ClockNotifyBean
import com.draremex.academy.clockin.db.bean.VideoPlayIndexBean
import com.draremex.academy.utils.Ln
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

/**
 * 打卡模块数据库Helper
 */
class ClockInDBOrmLiteHelper private constructor(context: Context,dbName:String,version:Int) :
    OrmLiteSqliteOpenHelper(context, dbName, null, version) {
    /**
     * Both tables are created in one try block, so if the first createTable throws, the second is
     * skipped and the error is only logged.
     */
    override fun onCreate(database: SQLiteDatabase?, connectionSource: ConnectionSource?) {
        try {
            Ln.i("table " + databaseName + " create")
            TableUtils.createTable(connectionSource, ClockNotifyBean::class.java)
            TableUtils.createTable(connectionSource, VideoPlayIndexBean::class.java)
        } catch (e: SQLException) {
            Ln.e("database $dbName create failed ${e.message}")
        }
    }


    override fun onUpgrade(database: SQLiteDatabase?, connectionSource: ConnectionSource?, oldVersion: Int, newVersion: Int) {
        Ln.i("table $dbName upgrade $oldVersion -> $newVersion")
    }

    companion object {
        private var mInstance: ClockInDBOrmLiteHelper? = null
        private var dbName = "module_clockin.db"
        private var version = 1
        /**
         * Checked once without the lock and again inside it, so concurrent first callers end up
         * with the same helper instance.
         */
        private fun getInstance(context: Context): ClockInDBOrmLiteHelper? {
            if (mInstance == null) {
                synchronized(ClockInDBOrmLiteHelper::class.java) {
                    if (mInstance == null) {
                        mInstance = ClockInDBOrmLiteHelper(context.applicationContext,dbName,version)
                    }
                }
            }
            return mInstance
        }

        fun getDurationRecordBeanDao(context: Context): Dao<ClockNotifyBean, Int> {
            return getInstance(context)?.getDao<Dao<ClockNotifyBean, Int>, ClockNotifyBean>(ClockNotifyBean::class.java) as Dao<ClockNotifyBean, Int>
        }

        /**
         * Served by the same helper as the ClockNotifyBean DAO, so both work against one database
         * file.
         */
        fun getVideoPlayIndexDao(context: Context): Dao<VideoPlayIndexBean, Int> {
            return getInstance(context)?.getDao<Dao<VideoPlayIndexBean, Int>, VideoPlayIndexBean>(VideoPlayIndexBean::class.java) as Dao<VideoPlayIndexBean, Int>
        }
    }
}
