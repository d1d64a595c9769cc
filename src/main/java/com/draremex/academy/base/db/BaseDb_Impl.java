/*
 * Gives Room the schema and open behaviour of BaseDb. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops, validates and opens the cache table. createInvalidationTracker
 * watches that table, and the tracker is set up in onOpen with the opened connection; DAO LiveData
 * depends on it to rerun after writes. getCacheDao hands out one CacheDao_Impl per database, and
 * clearAllTables empties the table in a transaction before compacting the file.
 */
package com.draremex.academy.base.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Schema (the cache table of CacheEntity), open hooks and the lazily created CacheDao of BaseDb.
 */
public final class BaseDb_Impl extends BaseDb {

    /**
     * Written to room_master_table on creation and passed to RoomOpenHelper, which checks it
     * against the stored value when an existing file is opened.
     */
    private static final String IDENTITY_HASH = "8c3a1f0e6b2d4c7a9e5f1b3d7a2c6e40";

    /**
     * volatile so the double-checked creation in getCacheDao publishes a fully built DAO to other
     * threads.
     */
    private volatile CacheDao _cacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version and matches the @Database version of BaseDb.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // key is the primary key, so each key has at most one row; both columns reject
                // null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Id 42 with INSERT OR REPLACE keeps exactly one hash row, overwritten on each
                // create.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only cache; room_master_table stays, and createAllTables overwrites its
                // row.
                _db.execSQL("DROP TABLE IF EXISTS `cache`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds the callbacks added on the builder and may be null when none
                // were added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection on the database before the invalidation tracker and the
                // callbacks use it.
                mDatabase = _db;
                // Without this the LiveData from CacheDao_Impl would not refresh after writes to
                // cache.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape: key is TEXT NOT NULL at position 1 of the primary key, value is
                // TEXT NOT NULL outside the key, and there are no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(2);
                _columns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("cache", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the real table after a migration; any difference fails the open, with both
                // shapes in the message.
                final TableInfo _existing = TableInfo.read(_db, "cache");
                if (!_info.equals(_existing)) {
                    throw new IllegalStateException("Migration didn't properly handle cache(com.draremex.academy.network.requests.CacheEntity).\n"
                            + " Expected:\n" + _info + "\n Found:\n" + _existing);
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name comes from config, which the builder in BaseDb sets to its NAME.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so cache is the only table watched.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cache");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread, because the delete and VACUUM below block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `cache`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction, a full WAL checkpoint writes logged pages into the main file;
            // the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already
            // holds one; otherwise it shrinks the file after the delete.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CacheDao getCacheDao() {
        // The unlocked read serves later calls cheaply, and the second check under the lock stops
        // two threads from creating two DAOs.
        if (_cacheDao == null) {
            synchronized (this) {
                if (_cacheDao == null) {
                    _cacheDao = new CacheDao_Impl(this);
                }
            }
        }
        return _cacheDao;
    }
}
