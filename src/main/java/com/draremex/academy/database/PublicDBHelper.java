/*
 * Opens the shared public database named by CommonDownload.getCommonDbName and makes sure its
 * seven ORMLite tables exist. Tables are checked from the constructor and again from onCreate;
 * createTableIfNotExists makes repeat calls harmless. The upgrade hook only logs, so with
 * DB_VERSION at 1 no migration exists.
 */
package com.draremex.academy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.network.FailRequestWrapper;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.LastWatchRecord;
import com.draremex.academy.network.databean.LiveRecord;
import com.draremex.academy.network.databean.VideoInfo;
import com.draremex.academy.network.databean.VideoRecord;
import com.draremex.academy.utils.Ln;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * @desc 公共数据库管理类
 */

public class PublicDBHelper extends OrmLiteSqliteOpenHelper {

    public static final int DB_VERSION = 1;

    public PublicDBHelper(Context context) {
        super(context, CommonDownload.getCommonDbName(context), null, DB_VERSION);
        Ln.e("PublicDBhelper new");
        initTable();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSourceSource) {
        Ln.e("PublicDBhelper onCreate");
        initTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Ln.e("onUpgrade");
    }

    private void initTable() {
        try {
            // Tables are created in order. An SQLException stops at the failing table and leaves
            // the tables after it missing until the next initTable call.
            TableUtils.createTableIfNotExists(connectionSource, VideoRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, LiveRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, VideoInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, AdVo.class);
            TableUtils.createTableIfNotExists(connectionSource, ExamRecordSaveVo.class);

            // The FailRequestWrapper entity also gets a table in FailRequestDBHelper's database,
            // and DBBaseController reads and writes that other table, not this one.
            TableUtils.createTableIfNotExists(connectionSource, FailRequestWrapper.class);

            TableUtils.createTableIfNotExists(connectionSource, LastWatchRecord.class);
        } catch (SQLException e) {
            //初始化表失败
            e.printStackTrace();
        }

    }

}
