/*
 * Opens the live-download database under the name given by CommonDownload.getLiveDownloadDbName
 * and makes sure the LiveDownload table exists. onCreate and onUpgrade both call initTable, so
 * creating and upgrading do the same work, and existing rows are left untouched.
 */
package com.draremex.academy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.utils.Ln;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

public class LiveDBOldHelper extends OrmLiteSqliteOpenHelper {
    //数据库版本号
    private static final int DB_VERSION = 1;


    public LiveDBOldHelper(Context context) {
        super(context, CommonDownload.getLiveDownloadDbName(context), null, DB_VERSION);
        Ln.e("LiveDBOldHelper new");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        Ln.e("LiveDBOldHelper onCreate");
        initTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Ln.e("LiveDBOldHelper oldVersion = " + oldVersion + " newVersion = " + newVersion);
        initTable();
    }


    private void initTable() {
        try {
            //表不存在时创建
            TableUtils.createTableIfNotExists(connectionSource, LiveDownload.class);
        }
        catch (Exception e) {
            // Any exception is printed and dropped, so the helper still opens when table creation
            // fails.
            Ln.d("updateTable upgrade error");
            e.printStackTrace();
        }
    }
}
