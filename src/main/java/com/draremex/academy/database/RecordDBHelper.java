/*
 * Manages the download record database, which holds one VideoDownload table. It creates the table
 * on first open and checks it again on every upgrade.
 */
package com.draremex.academy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.Ln;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class RecordDBHelper extends OrmLiteSqliteOpenHelper {

    private static final int DB_VERSION = 1;

    /**
     * The constructor creates no table; onCreate does that when the file is first opened.
     */
    public RecordDBHelper(Context context) {
        super(context, CommonDownload.getDownloadRecordDbName(context), null, DB_VERSION);
        Ln.e("RecordDBHelper new");
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSourceSource) {
        Ln.e("RecordDBHelper onCreate");
        initTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSourceSource, int oldVersion, int newVersion) {
        Ln.e("RecordDBHelper oldVersion = " + oldVersion + " newVersion = " + newVersion);
        // Upgrading only re-runs createTableIfNotExists, so a missing table is created but an
        // existing one keeps its old columns; fields added to VideoDownload get no column.
        initTable();
    }

    private void initTable(){
        try {
            TableUtils.createTableIfNotExists(connectionSource, VideoDownload.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
