/*
 * Builds CourseDb's storage on Room. createOpenHelper supplies the schema, creation hooks and
 * validation for the single STUDY_TIPS table. createInvalidationTracker registers that table for
 * change tracking. Room calls both while the database is built. On a new file createAllTables
 * makes the table, its unique index and the identity row, and validateMigration checks an existing
 * file against the expected columns. Each DAO getter creates its DAO once per database instance
 * and returns the same object afterwards.
 */
package com.draremex.academy.course.db.dao;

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
 * Schema (the STUDY_TIPS table), open hooks and lazily created DAOs of CourseDb.
 */
public final class CourseDb_Impl extends CourseDb {

    /**
     * The value Room stores in the file and compares on open to detect a schema change.
     */
    private static final String IDENTITY_HASH = "5e0b5b3f1c6a4e1f9d3c2b7a8e6f4d21";

    /**
     * volatile, so the double-checked creation in getCourseDao publishes a fully built DAO to
     * other threads.
     */
    private volatile CourseDao _courseDao;

    private volatile StudyTipsDao _studyTipsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) is the schema version. A file with another version goes through Room's
        // migration path, and CourseDb's builder lets that path drop and recreate the tables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `STUDY_TIPS` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `userId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `stageId` INTEGER NOT NULL, `isOpen` INTEGER NOT NULL)");
                // Allows at most one row for each combination of userId, categoryId, subjectId and
                // stageId.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_STUDY_TIPS_userId_categoryId_subjectId_stageId` ON `STUDY_TIPS` (`userId`, `categoryId`, `subjectId`, `stageId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash. INSERT OR REPLACE keeps it a single row when
                // this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive fallback and drops only the entity table. room_master_table
                // stays and is rewritten by createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `STUDY_TIPS`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Passes creation on to each callback registered on the builder, in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the open connection and starts change tracking before the builder's
                // callbacks run, so those callbacks see a tracked database.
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
                // Expected shape: six non-null INTEGER columns, with id as primary key position 1
                // and every other column at 0.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("stageId", new TableInfo.Column("stageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("isOpen", new TableInfo.Column("isOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("STUDY_TIPS", _columns, new HashSet<TableInfo.ForeignKey>(0), null);
                final TableInfo _existing = TableInfo.read(_db, "STUDY_TIPS");
                // Columns and foreign keys must match what is in the file, or opening fails with
                // this exception and its expected and found dumps.
                if (!_info.equals(_existing)) {
                    throw new IllegalStateException("Migration didn't properly handle STUDY_TIPS(com.draremex.academy.course.vo.StudyTipsEntity).\n"
                            + " Expected:\n" + _info + "\n Found:\n" + _existing);
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The builder's factory creates the SQLite helper. config.name is the file name set in
        // CourseDb.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Tracks only STUDY_TIPS, with no shadow tables or views, so observers of that table are
        // told of writes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "STUDY_TIPS");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the delete, checkpoint and vacuum all do disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction, so all rows go in one commit.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `STUDY_TIPS`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint and then VACUUM shrink the file.
            // VACUUM is skipped while an outer transaction is still open, because it cannot run
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CourseDao getCourseDao() {
        // Double-checked creation. The unlocked check skips the lock once the DAO exists, and the
        // locked check stops two threads from each creating one.
        if (_courseDao == null) {
            synchronized (this) {
                if (_courseDao == null) {
                    _courseDao = new CourseDao_Impl(this);
                }
            }
        }
        return _courseDao;
    }

    @Override
    public StudyTipsDao getStudyTipsDao() {
        // Same pattern for the study tips DAO, guarded by the same lock on this database.
        if (_studyTipsDao == null) {
            synchronized (this) {
                if (_studyTipsDao == null) {
                    _studyTipsDao = new StudyTipsDao_Impl(this);
                }
            }
        }
        return _studyTipsDao;
    }
}
