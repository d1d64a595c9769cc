/*
 * Manages the live download database and its LiveDownload table. onCreate creates the table.
 * onUpgrade rebuilds it inside one transaction: it renames the old table, creates the table from
 * the current class, copies every column of the old table into the new one, and drops the old
 * table. Any failure skips setTransactionSuccessful, so endTransaction rolls the whole rebuild
 * back and the old table survives.
 */
package com.draremex.academy.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.Ln;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class LiveDBHelper extends OrmLiteSqliteOpenHelper {

    private static final int DB_VERSION = 2;

    /**
     * The constructor creates no table; the table appears only when onCreate or onUpgrade runs on
     * open.
     */
    public LiveDBHelper(Context context) {
        super(context, CommonDownload.getDownloadLiveDbName(context), null, DB_VERSION);
        Ln.e("LiveDBHelper new");
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSourceSource) {
        Ln.e("LiveDBHelper onCreate");
        initTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSourceSource, int oldVersion, int newVersion) {
        Ln.e("LiveDBHelper oldVersion = " + oldVersion + " newVersion = " + newVersion);
        updateTable(database, connectionSourceSource, LiveDownload.class);
    }

    private void initTable() {
        try {
            TableUtils.createTableIfNotExists(connectionSource, LiveDownload.class);
        } catch (Exception e) {
            Ln.d("updateTable upgrade error");
            e.printStackTrace();
        }

    }

    private void updateTable(SQLiteDatabase db, ConnectionSource cs, Class<?> clazz) {
        boolean began = false;
        try {
            // Makes sure the table exists, so the following rename cannot fail because the table
            // is missing.
            TableUtils.createTableIfNotExists(cs, clazz);
            db.beginTransaction();
            // Set only after beginTransaction succeeds, so the finally block never ends a
            // transaction that was never started.
            began = true;
            // For LiveDownload the old data moves to LiveDownload_temp.
            String newTableName = clazz.getSimpleName() + "_temp";
            String sql = "ALTER TABLE " + clazz.getSimpleName() + " RENAME TO " + newTableName;
            execSQL(db, sql, null);
            Ln.d("sql " + sql);
            // Uses createTable, not the IfNotExists form, because the rename has just freed the
            // name; a failure here is only logged, and the INSERT below then throws and rolls
            // back.
            onCreateTable(db, clazz);
            // The names come from the old, renamed table. The copy works only if each old column
            // still exists in the new table; otherwise the INSERT throws.
            String[] columns = getColumnNames(db, newTableName);
            StringBuilder sb = new StringBuilder();
            // Joins the names with commas and no trailing comma, e.g. ["id","url"] becomes
            // "id,url".
            for (int i = 0, l = columns.length; i < l; i++) {
                sb.append(columns[i]);
                if (i != (l - 1)) {
                    sb.append(",");
                }
            }
            String columnsStr = sb.toString();

            // For example: INSERT INTO LiveDownload (id,url) SELECT id,url FROM LiveDownload_temp.
            sql = "INSERT INTO " + clazz.getSimpleName() + " (" + columnsStr + ")  SELECT " + columnsStr + " FROM " + newTableName;
            Ln.d("sql " + sql);
            execSQL(db, sql, null);
            execSQL(db, "DROP TABLE IF EXISTS " + newTableName, null);
            Ln.d("sql " + sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Ln.e(e);
        } finally {
            if (began) {
                db.endTransaction();
            }
        }
    }

    /**
     * 获得表字段
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    String[] getColumnNames(SQLiteDatabase db, String tableName) {
        String[] columnNames = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex("name");
                if (columnIndex == -1) {
                    // A null return makes columns.length in updateTable throw; the catch there
                    // logs it and the rebuild rolls back. A logged exception here also leads to
                    // null.
                    return null;
                }

                int index = 0;
                columnNames = new String[cursor.getCount()];
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    columnNames[index] = cursor.getString(columnIndex);
                    index++;
                }
            }
        } catch (Exception e) {
            Ln.e(e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return columnNames;
    }

    private void onCreateTable(SQLiteDatabase db, Class<?> clazz) {
        try {
            TableUtils.createTable(connectionSource, clazz);
        } catch (SQLException e) {
            Ln.e(e);
        }
    }

    /**
     * Every call in this class passes null params, so only the plain execSQL branch runs.
     */
    private void execSQL(SQLiteDatabase db, String sql, Object[] params) {
        if (params != null) {
            db.execSQL(sql, params);
        } else {
            db.execSQL(sql);
        }
    }
}
