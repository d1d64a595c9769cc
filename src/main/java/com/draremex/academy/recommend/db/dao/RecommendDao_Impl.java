/*
 * Implements RecommendDao with SQL against the news table. getNewsListByPage wraps a bound
 * LIMIT/OFFSET query in LiveData from the invalidation tracker. insertAll writes a list in one
 * transaction through an INSERT OR REPLACE adapter. getNesPageSets returns a paging factory over
 * all rows. Both reads build News objects through the shared static convertRows.
 */
package com.draremex.academy.recommend.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draremex.academy.recommend.entity.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * RecommendDao on the news table of a RecommendDb; all values go in as bound parameters.
 */
public final class RecommendDao_Impl implements RecommendDao {
    private final RoomDatabase __db;

    /**
     * Holds the insert SQL and the way one News is bound. insert(list) runs it once for each
     * element.
     */
    private final EntityInsertionAdapter<News> __insertionAdapterOfNews;

    public RecommendDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row whose id already exists overwrites the stored row instead
                // of failing on the primary key.
                return "INSERT OR REPLACE INTO `news` (`icon`,`id`,`subTitle`,`title`,`type`,`url`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, News value) {
                // Positions 1 to 6 follow the column list in createQuery. Changing one order
                // without the other stores values in the wrong columns.
                stmt.bindString(1, value.getIcon());
                stmt.bindLong(2, value.getId());
                stmt.bindString(3, value.getSubTitle());
                stmt.bindString(4, value.getTitle());
                stmt.bindLong(5, value.getType());
                stmt.bindString(6, value.getUrl());
            }
        };
    }

    @Override
    public LiveData<List<News>> getNewsListByPage(int pageNum, int pageCount) {
        // For example, pageNum 2 and pageCount 20 give LIMIT 20 OFFSET 20, which returns rows 21
        // to 40.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM news LIMIT ? OFFSET (? - 1) * ?", 3);
        // pageCount is bound twice: once for LIMIT and once as the factor of the OFFSET product.
        _statement.bindLong(1, pageCount);
        _statement.bindLong(2, pageNum);
        _statement.bindLong(3, pageCount);
        // Watches news, so every write to that table reruns call and emits a fresh list. The false
        // means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<News>>() {
            @Override
            public List<News> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return convertRows(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is returned to the pool only when the callable is collected,
                // because the LiveData may rerun it many times.
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(List<News> news) {
        // A null list returns before any transaction. An empty list opens and commits a
        // transaction that writes nothing.
        if (news == null) {
            return;
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows share one transaction. If any row throws, setTransactionSuccessful is never
            // reached and endTransaction rolls back every row.
            __insertionAdapterOfNews.insert(news);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DataSource.Factory<Integer, News> getNesPageSets() {
        // A single statement is shared by every DataSource the factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM news", 0);
        return new DataSource.Factory<Integer, News>() {
            @Override
            public LimitOffsetDataSource<News> create() {
                // LimitOffsetDataSource pages by wrapping this query in its own LIMIT/OFFSET. It
                // watches news so that it is invalidated when the table changes.
                return new LimitOffsetDataSource<News>(__db, _statement, false, "news") {
                    @Override
                    protected List<News> convertRows(Cursor cursor) {
                        return RecommendDao_Impl.convertRows(cursor);
                    }
                };
            }
        };
    }

    private static List<News> convertRows(Cursor _cursor) {
        // Columns are looked up by name, so the column order of SELECT * does not matter. A
        // missing column throws.
        final int _icon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _subTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
        final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        // getCount presizes the list to the number of rows.
        final List<News> _result = new ArrayList<News>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // The argument order matches the News constructor: icon, id, subTitle, title, type,
            // url.
            _result.add(new News(_cursor.getString(_icon), _cursor.getInt(_id), _cursor.getString(_subTitle),
                    _cursor.getString(_title), _cursor.getInt(_type), _cursor.getString(_url)));
        }
        return _result;
    }
}
