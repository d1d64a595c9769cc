/*
 * Supplies the concrete message database. It opens the SQLite file through an open helper whose
 * callbacks create, drop and validate the MESSAGE table at schema version 1. It registers MESSAGE
 * with the invalidation tracker so that LiveData queries refresh after writes, and it creates each
 * DAO lazily. onOpen stores the database handle and starts invalidation tracking, and the DAOs'
 * transactions and LiveData depend on both.
 */
package com.draremex.academy.my.db;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class MessageDb_Impl extends MessageDb {


    /**
     * Created on the first call to its getter and reused after that; volatile lets the unlocked
     * check see an instance published under the lock.
     */
    private volatile MessageCatgoryDao _messageCatgoryDao;

    private volatile MessageDao _messageDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 1 is the schema version; a file stored at another version goes through migration, which
        // for this database falls back to dropping and recreating the tables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is NOT NULL and mid is the primary key, matching the expected
                // schema in onValidateSchema; any change here must also be made there and in the
                // DAO's insert and read code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MESSAGE` (`content` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `destination` TEXT NOT NULL, `extras` TEXT NOT NULL, `firstTitle` TEXT NOT NULL, `mid` INTEGER NOT NULL, `imgUrl` TEXT NOT NULL, `level` INTEGER NOT NULL, `msgSource` INTEGER NOT NULL, `redirectUrl` TEXT NOT NULL, `secondTitle` TEXT NOT NULL, `sendOs` TEXT NOT NULL, `status` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `typeName` TEXT NOT NULL, PRIMARY KEY(`mid`))");
                // The master table holds a single row with the identity hash, which Room compares
                // on later opens to detect a schema that no longer matches.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd572ca16adbd220231aee4f68e64050a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called for the destructive fallback; only MESSAGE is dropped, and
                // createAllTables rebuilds it.
                _db.execSQL("DROP TABLE IF EXISTS `MESSAGE`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds any callbacks added through the builder and is null-checked
                // because none may have been added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before invalidation tracking starts, because tracking
                // installs its change detection on this connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The Column arguments are name, SQL type, not-null flag, primary-key position (0
                // for none, 1 for mid) and default value; this expected map is compared with what
                // the open file contains.
                final HashMap<String, TableInfo.Column> _columnsMESSAGE = new HashMap<String, TableInfo.Column>(15);
                _columnsMESSAGE.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsMESSAGE.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, 1));
                _columnsMESSAGE.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, 1));
                _columnsMESSAGE.put("extras", new TableInfo.Column("extras", "TEXT", true, 0, null, 1));
                _columnsMESSAGE.put("firstTitle", new TableInfo.Column("firstTitle", "TEXT", true, 0, null, 1));
                _columnsMESSAGE.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, 1));
                _columnsMESSAGE.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1));
                _columnsMESSAGE.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
                _columnsMESSAGE.put("msgSource", new TableInfo.Column("msgSource", "INTEGER", true, 0, null, 1));
                _columnsMESSAGE.put("redirectUrl", new TableInfo.Column("redirectUrl", "TEXT", true, 0, null, 1));
                _columnsMESSAGE.put("secondTitle", new TableInfo.Column("secondTitle", "TEXT", true, 0, null, 1));
                _columnsMESSAGE.put("sendOs", new TableInfo.Column("sendOs", "TEXT", true, 0, null, 1));
                _columnsMESSAGE.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsMESSAGE.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, 1));
                _columnsMESSAGE.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMESSAGE = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMESSAGE = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMESSAGE = new TableInfo("MESSAGE", _columnsMESSAGE, _foreignKeysMESSAGE, _indicesMESSAGE);
                final TableInfo _existingMESSAGE = TableInfo.read(_db, "MESSAGE");
                // Any difference in columns, types, nullability, key, foreign keys or indices
                // fails validation, and the result carries both descriptions so the mismatch can
                // be read from the failure.
                if (!_infoMESSAGE.equals(_existingMESSAGE)) {
                    return new RoomOpenHelper.ValidationResult(false, "MESSAGE(com.draremex.academy.my.entity.MessageEntity).\n"
                            + " Expected:\n" + _infoMESSAGE + "\n"
                            + " Found:\n" + _existingMESSAGE);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d572ca16adbd220231aee4f68e64050a", "cdabb1326da0c7dd7a5bff5720101053");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder configuration, so the open helper implementation is
        // chosen there, not here.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only MESSAGE is tracked; no shadow tables or views are mapped, so both maps are empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MESSAGE");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete, checkpoint and VACUUM below can
        // take time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MESSAGE`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs a full write-ahead-log checkpoint after the delete, so the deleted rows are
            // flushed to the main file before VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is run only when no outer transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MessageDao getMessageDao() {
        // Uses the same lazy, double-checked creation as the category getter: one DAO per database
        // instance, built under this object's lock.
        if (_messageDao != null) {
            return _messageDao;
        } else {
            synchronized (this) {
                if (_messageDao == null) {
                    _messageDao = new MessageDao_Impl(this);
                }
                return _messageDao;
            }
        }
    }

    @Override
    public MessageCatgoryDao getMessageCategoryDao() {
        if (_messageCatgoryDao != null) {
            return _messageCatgoryDao;
        } else {
            synchronized (this) {
                if (_messageCatgoryDao == null) {
                    _messageCatgoryDao = new MessageCatgoryDao_Impl(this);
                }
                return _messageCatgoryDao;
            }
        }
    }
}
