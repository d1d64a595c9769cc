/*
 * Keeps one process-wide OrmLite helper for duration_record.db and hands out the DAO for
 * DurationRecordBean rows. The helper is built on the first DAO request and creates the table when
 * the database file is first created.
 */
package com.draremex.academy.duration.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.draremex.academy.duration.db.bean.DurationRecordBean
import com.draremex.academy.duration.util.Ln
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

/**
 * 用户播放记录时长
 **/

class DurationRecordDBOrmLiteHelper : OrmLiteSqliteOpenHelper {

    /**
     * Reachable only through getInstance; null is passed as the SQLite cursor factory.
     */
    private constructor(context: Context, dbName: String, version: Int) : super(context, dbName, null, version)

    companion object {

        private var mInstance: DurationRecordDBOrmLiteHelper? = null

        private var dbName = "duration_record.db"

        private var version = 1

        /**
         * @description 获取单例
         * @param context
         * @return DurationRecordDBOrmLiteHelper
         */
        private fun getInstance(context: Context): DurationRecordDBOrmLiteHelper? {
            // Double-checked creation: the outer test avoids locking once the helper exists, and
            // the inner test stops two threads that both saw null from each building a helper. The
            // application context is kept so the singleton does not hold the caller's Activity or
            // Service.
            if (mInstance == null) {
                synchronized(DurationRecordDBOrmLiteHelper::class.java) {
                    if (mInstance == null) {
                        mInstance = DurationRecordDBOrmLiteHelper(context.applicationContext, dbName, version)
                    }
                }
            }
            return mInstance
        }

        /**
         * 获取播放记录，操作dao
         * @param context
         * @return DurationRecordBean 操作表的dao
         */
        fun getDurationRecordBeanDao(context: Context): Dao<DurationRecordBean, Int> {
            return getInstance(context)?.getDao<Dao<DurationRecordBean, Int>, DurationRecordBean>(DurationRecordBean::class.java) as Dao<DurationRecordBean, Int>
        }
    }


    override fun onCreate(sqLiteDatabase: SQLiteDatabase?, connectionSource: ConnectionSource?) {
        try {
            Ln.i("table " + databaseName + " create")
            // A SQLException here is only logged, so opening the database goes on even when the
            // table could not be created.
            TableUtils.createTable(connectionSource, DurationRecordBean::class.java)
        } catch (e: SQLException) {
            Ln.e("database " + dbName + " create failed " + e.message)
        }

    }

    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase?, connectionSource: ConnectionSource?, oldVersion: Int, newVersion: Int) {
        // Only logs, so raising version neither alters nor recreates the table.
        Ln.i("table " + dbName + " upgrade " + oldVersion + " -> " + newVersion)
    }
}
