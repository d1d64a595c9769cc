/*
 * Runs the two CacheDao operations on the cache table of the RoomDatabase passed in, which
 * BaseDb_Impl.getCacheDao supplies. insertCache binds the key and value of the entity into an
 * INSERT OR REPLACE inside a transaction. getCacheByKey returns LiveData from the invalidation
 * tracker of the database, which reruns a bound SELECT while it is observed and after each change
 * to cache.
 */
package com.draremex.academy.base.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draremex.academy.network.requests.CacheEntity;

import java.util.concurrent.Callable;

/**
 * CacheDao on the cache table of a BaseDb; all values go in as bound parameters.
 */
public final class CacheDao_Impl implements CacheDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CacheEntity> __insertionAdapterOfCacheEntity;

    public CacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCacheEntity = new EntityInsertionAdapter<CacheEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a second insert under an existing key overwrites that row
                // instead of breaking the primary key.
                return "INSERT OR REPLACE INTO `cache` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CacheEntity value) {
                // Parameters are 1-based: 1 is key and 2 is value, in the column order of the
                // query.
                stmt.bindString(1, value.getKey());
                stmt.bindString(2, value.getValue());
            }
        };
    }

    @Override
    public LiveData<CacheEntity> getCacheByKey(String key) {
        // Acquired and bound once here and reused by every rerun of the query; it goes back to the
        // pool of Room only when the callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache WHERE `key` = ?", 1);
        _statement.bindString(1, key);
        // false means no transaction around the query; the callable reruns when the LiveData is
        // observed and whenever cache is invalidated.
        return __db.getInvalidationTracker().createLiveData(new String[]{"cache"}, false, new Callable<CacheEntity>() {
            @Override
            public CacheEntity call() throws Exception {
                // The cursor is closed in finally, even when reading fails.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _key = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _value = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    // key is the primary key, so at most one row returns; an empty cursor yields
                    // null, and the LiveData emits that null.
                    if (_cursor.moveToFirst()) {
                        return new CacheEntity(_cursor.getString(_key), _cursor.getString(_value));
                    }
                    return null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertCache(CacheEntity cacheEntity) {
        // Throws if a suspending transaction is active on this database.
        __db.assertNotSuspendingTransaction();
        // A failed insert skips setTransactionSuccessful and is rolled back; a successful one
        // commits when endTransaction runs.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCacheEntity.insert(cacheEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
