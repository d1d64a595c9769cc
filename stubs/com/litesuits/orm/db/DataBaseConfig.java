/*
 * Stand-in for com.litesuits.orm.db.DataBaseConfig of lite-orm (com.litesuits.orm, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.orm.db;

import android.content.Context;

/** Where the database lives and its version. */
public class DataBaseConfig {
    public static final String DEFAULT_DB_NAME = "liteorm.db";

    public Context context;
    public String dbName = DEFAULT_DB_NAME;
    public int dbVersion = 1;

    public DataBaseConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public DataBaseConfig(Context context, String dbName) {
        this(context);
        this.dbName = dbName;
    }
}
