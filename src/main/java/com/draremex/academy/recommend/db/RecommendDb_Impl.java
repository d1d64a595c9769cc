/*
 * Implements RecommendDb for Room. createOpenHelper supplies the version-1 schema callbacks.
 * createInvalidationTracker registers the news table so observers rerun their queries when it
 * changes. clearAllTables deletes every row and compacts the file. getRecommendDao hands out a
 * single RecommendDao_Impl for each database instance. On create, the identity hash is written
 * into room_master_table, and on open the stored hash is compared with it, so a file with a
 * different schema is detected before any query runs.
 */
package com.draremex.academy.recommend.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.draremex.academy.recommend.db.dao.RecommendDao;
import com.draremex.academy.recommend.db.dao.RecommendDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Schema (the news table of News, keyed by id), open hooks and the lazily created RecommendDao of
 * RecommendDb.
 */
public final class RecommendDb_Impl extends RecommendDb {

    /**
     * This value is passed as both the current and the legacy hash to RoomOpenHelper. If the value
     * stored in room_master_table differs, the file is treated as a different schema.
     */
    private static final String IDENTITY_HASH = "3b7e9d2a6c1f4e8b0a5d7c9e2f4b6a18";

    /**
     * volatile, so the double-checked creation in getRecommendDao publishes a fully built dao to
     * other threads.
     */
    private volatile RecommendDao _recommendDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to Delegate is the schema version. With fallbackToDestructiveMigration set
        // in RecommendDb, a version with no migration path drops the tables through dropAllTables
        // and rebuilds them with createAllTables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns, their types, the NOT NULL flags and the primary key here must agree
                // with the TableInfo in validateMigration, or the check on open throws.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`icon` TEXT NOT NULL, `id` INTEGER NOT NULL, `subTitle` TEXT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps exactly one master row, holding the
                // current hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `news`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs any callbacks registered on the builder. Nothing runs when none were added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the opened database for RoomDatabase first, then sets up the invalidation
                // tracker on it, and only then lets user callbacks see it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected layout of news: all six columns are NOT NULL (the true flag), and only
                // id has primary-key position 1.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
                _columns.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("subTitle", new TableInfo.Column("subTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("news", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(_db, "news");
                // Any difference between the expected layout and the file, such as a missing
                // column or a changed type, stops the open. The exception message prints both
                // layouts.
                if (!_info.equals(_existing)) {
                    throw new IllegalStateException("Migration didn't properly handle news(com.draremex.academy.recommend.entity.News).\n"
                            + " Expected:\n" + _info + "\n Found:\n" + _existing);
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The helper factory from the configuration opens the file named in config with the
        // callback above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so the tracker follows only news.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "news");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `news`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run only after endTransaction, because SQLite refuses
            // VACUUM inside a transaction. The inTransaction check skips it when an outer
            // transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public RecommendDao getRecommendDao() {
        // Double-checked locking. The unlocked read skips the lock once the dao exists, and the
        // second check under the lock stops two threads from each building one.
        if (_recommendDao == null) {
            synchronized (this) {
                if (_recommendDao == null) {
                    _recommendDao = new RecommendDao_Impl(this);
                }
            }
        }
        return _recommendDao;
    }
}
