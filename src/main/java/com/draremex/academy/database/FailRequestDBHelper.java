/*
 * Opens an ORMLite SQLite database for each user that holds only the FailRequestWrapper table. The
 * table is created both in the constructor and in onCreate. createTableIfNotExists turns the
 * second call into a no-op. Version upgrades do nothing, so schema changes to FailRequestWrapper
 * are not applied to an existing file.
 */
package com.draremex.academy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.FailRequestWrapper;
import com.draremex.academy.utils.Ln;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class FailRequestDBHelper extends OrmLiteSqliteOpenHelper {
    public static final int DB_VERSION = 1;

    public FailRequestDBHelper(Context context) {
        super(context, getCommonDbName(context), null, DB_VERSION);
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
            TableUtils.createTableIfNotExists(connectionSource, FailRequestWrapper.class);
        } catch (SQLException e) {
            Ln.e(e);
        }
    }

    public static String getDbUserPath(Context context) {
        // A null context yields null here, so the name becomes e.g. "null/draremex_public_42.db".
        if (context == null) {
            return null;
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getCommonDbName(Context context){
        // The name depends on the uid at construction time, so each user gets a separate file, and
        // the helper keeps that file until it is rebuilt.
        return getDbUserPath(context)+"/draremex_public_"+SharedSession.getInstance().getUid()+".db";
    }

}
