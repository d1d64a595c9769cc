/*
 * Opens the app's SQLite database through ORMLite and keeps one table mapped from DownloadInfo.
 * The file path comes from SPUtils and the version from DB_VERSION, so the constructors' name and
 * version arguments have no effect. A new database gets the table in onCreate. An older version is
 * migrated in onUpgrade inside one transaction: the table is renamed, recreated from the current
 * class mapping, refilled with the old columns, and the copy is dropped.
 */
package cn.dalmevia.android.downloader.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.Logs;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

	private static final String TAG = "OrmDBHelper";
	/**
	 * Raising this value makes the platform call onUpgrade once on devices whose stored database
	 * has a lower version.
	 */
	public static final int DB_VERSION = 7;
	private SPUtils spUtils;
	private ConnectionSource source;

	/**
	 * databaseName and databaseVersion are not used; both constructors open the same path at
	 * DB_VERSION.
	 */
	public DBHelper(Context context, String databaseName, CursorFactory factory,
			int databaseVersion) {
		super(context, SPUtils.getInstance(context).getDBPath(), factory,
				DB_VERSION);
		MyLog.d("create 1 db:{}", SPUtils.getInstance(context).getDBPath());
	}

	public DBHelper(Context context) {
		super(context, SPUtils.getInstance(context).getDBPath(), null,
				DB_VERSION);
		MyLog.d("create 1 db:{}", SPUtils.getInstance(context).getDBPath());
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			source = connectionSource;
			TableUtils.createTableIfNotExists(connectionSource,
					DownloadInfo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldversion, int newversion) {
		updateTable(database, connectionSource, DownloadInfo.class);
	}

	/**
	 * Example: if the old DownloadInfo table has columns id,name,url, the copy step becomes INSERT
	 * INTO DownloadInfo (id,name,url) SELECT id,name,url FROM DownloadInfo_temp. Every old column
	 * must still exist in the new mapping, or the insert throws and nothing is committed.
	 */
	private void updateTable(SQLiteDatabase database,
			ConnectionSource connectionSource, Class<?> clazz) {
		// Records whether beginTransaction ran, so the finally block ends only a transaction that
		// was started.
		boolean inTransaction = false;
		try {
			// Makes sure the table exists before it is renamed, so the ALTER always has a source
			// table.
			TableUtils.createTableIfNotExists(connectionSource, clazz);
			source = connectionSource;
			database.beginTransaction();
			inTransaction = true;
			String tempTableName = clazz.getSimpleName() + "_temp";
			String sql = "ALTER TABLE "+clazz.getSimpleName()+" RENAME TO "
					+ tempTableName;
			execSQL(database, sql, null);
			Logs.d(TAG, "sql " + sql);
			onCreateTable(database, clazz);
			// The names are read from the renamed copy, so only columns that held data before the
			// upgrade are copied; columns new to the mapping keep their defaults.
			String[] colNames = getColumnNames(database, tempTableName);
			StringBuilder colBuilder = new StringBuilder();
			for (int i = 0; i < colNames.length; i++) {
				colBuilder.append(colNames[i]);
				if (i != colNames.length - 1)
					colBuilder.append(",");
			}
			String cols = colBuilder.toString();
			sql = "INSERT INTO "+clazz.getSimpleName()+" (" + cols
					+ ")  SELECT " + cols + " FROM " + tempTableName;
			Logs.d(TAG, "sql " + sql);
			execSQL(database, sql, null);
			execSQL(database, "DROP TABLE IF EXISTS " + tempTableName, null);
			Logs.d(TAG, "sql " + sql);
			// Without this mark, endTransaction rolls everything back, including the rename.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Logs.d(TAG, "database upgrade error");
			e.printStackTrace();
		} finally {
			if (inTransaction)
				database.endTransaction();
		}

	}

	/**
	 * 获取列数组
	 * 
	 * @param db
	 * @param tableName
	 * @return
	 */
	String[] getColumnNames(SQLiteDatabase db, String tableName) {
		String[] columnNames = null;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
			if (null != cursor) {

				int columnIndex = cursor.getColumnIndex("name");
				if (-1 == columnIndex) {
					return columnNames;
				}
				int index = 0;
				columnNames = new String[cursor.getCount()];
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {

					columnNames[index] = cursor.getString(columnIndex);
					index++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return columnNames;
	}

	/**
	 * Uses the helper's own connectionSource field, not a parameter. createTable fails if the
	 * table already exists, and that failure is only printed.
	 */
	private void onCreateTable(SQLiteDatabase database, Class<?> clazz) {
		try {
			TableUtils.createTable(connectionSource, clazz);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Takes the bound-arguments form of execSQL only when arr is non-null; every call in this
	 * class passes null.
	 */
	private void execSQL(SQLiteDatabase database, String sql, Object[] arr) {
		if (arr != null)

			database.execSQL(sql, arr);

		else

			database.execSQL(sql);

	}

}
