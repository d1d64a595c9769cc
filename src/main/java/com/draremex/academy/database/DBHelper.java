/*
 * Opens the download database through ORMLite under the name given by
 * CommonDownload.getDownloadDbName and keeps its DownloadInfo table in place. A fresh database
 * gets the table in onCreate. An install whose stored version is below DB_VERSION goes through
 * onUpgrade, which creates the table if it is absent and then runs CommonDownload.initOldVideo.
 */
package com.draremex.academy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dalmevia.android.downloader.domain.DownloadInfo;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.utils.Ln;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper
{

    //数据库版本号
    private static final int DB_VERSION = 9;

    public DBHelper(Context context)
    {
        super(context, CommonDownload.getDownloadDbName(context), null, DB_VERSION);
        Ln.e("DBHelper new");
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
    {
        Ln.e("DBHelper onCreate");
        try
        {
            // A SQLException is printed and not rethrown, so creation completes even if the table
            // was not made.
            TableUtils.createTableIfNotExists(connectionSource, DownloadInfo.class);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        Ln.e("onUpgrade oldVersion = " + oldVersion + " newVersion = " + newVersion);
        updateTable();
    }

    private void updateTable()
    {
        try
        {
            //表不存在时创建，再迁移旧视频数据
            TableUtils.createTableIfNotExists(connectionSource, DownloadInfo.class);
            // Runs after the table is ensured so the migration has a table to write into; any
            // exception is swallowed, so onUpgrade returns normally and the helper records the new
            // version.
            CommonDownload.initOldVideo();
        }
        catch (Exception e)
        {
            Ln.d("updateTable upgrade error");
            e.printStackTrace();
        }
    }

}
