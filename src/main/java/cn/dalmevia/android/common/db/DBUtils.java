/*
 * Wraps a LiteOrm cascade instance backed by a database file at a fixed path on external storage,
 * shared through a lazily created static instance with logging turned on.
 */
package cn.dalmevia.android.common.db;

import android.content.Context;
import android.os.Environment;

import com.litesuits.orm.LiteOrm;

public class DBUtils {

	private final Context context;

	private final LiteOrm liteOrm;

	private static DBUtils mInstance;

	/**
	 * Only the first call creates the instance; later calls return it and ignore their context
	 * argument.
	 */
	public static DBUtils getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DBUtils(context);
		}
		return mInstance;
	}

	public DBUtils(Context context) {
		this.context = context;
		liteOrm = LiteOrm.newCascadeInstance(context, DB_NAME);
		liteOrm.setDebugged(true); // open the log
	}

	/**
	 * Built from the external storage directory when the class loads.
	 */
	public static final String DB_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lite/orm/test.db";

}
