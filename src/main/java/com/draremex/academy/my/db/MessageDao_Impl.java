/*
 * Implements message storage on a Room database backed by one MESSAGE table. Both insert methods
 * share one insertion adapter, which writes each entity with INSERT OR REPLACE inside a
 * transaction. The read method returns LiveData whose query runs again when the database's
 * invalidation tracker reports a committed change to MESSAGE, so rows written by either insert
 * reach observers without any further call. The database passed in must define MESSAGE with the
 * fifteen columns named here; otherwise the insert statement or the column lookups fail.
 */
package com.draremex.academy.my.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.draremex.academy.my.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessageDao_Impl implements MessageDao {

    /**
     * Shared by the adapter, both inserts and the LiveData query; transactions and change notices
     * all go through this handle.
     */
    private final RoomDatabase __db;


    /**
     * Built once in the constructor and reused by every insert; it compiles the statement from
     * createQuery and fills it through bind once per entity.
     */
    private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;


    public MessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageEntity =
                new EntityInsertionAdapter<MessageEntity>(__db) {
                    @Override
                    public String createQuery() {
                        // OR REPLACE lets mid, the primary key, decide the outcome: inserting an
                        // entity with id 5 when a row with mid 5 exists deletes that row and
                        // stores the new one, so the row count stays the same. The column order
                        // fixes the 1-based placeholder positions that bind fills.
                        return "INSERT OR REPLACE INTO `MESSAGE` (`content`,`createdDate`,`destination`,`extras`,`firstTitle`,`mid`,`imgUrl`,`level`,`msgSource`,`redirectUrl`,`secondTitle`,`sendOs`,`status`,`typeId`,`typeName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                        // Each text field is checked so that a null becomes SQL NULL instead of
                        // being passed to bindString; the positions 1 to 15 follow the column list
                        // above.
                        if (value.getContent() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.getContent());
                        }
                        if (value.getCreatedDate() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getCreatedDate());
                        }
                        if (value.getDestination() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getDestination());
                        }
                        if (value.getExtras() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getExtras());
                        }
                        if (value.getFirstTitle() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getFirstTitle());
                        }
                        // The entity's id fills the mid column at position 6; the int fields are
                        // primitives, so they are bound directly without a null check.
                        stmt.bindLong(6, value.getId());
                        if (value.getImgUrl() == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, value.getImgUrl());
                        }
                        stmt.bindLong(8, value.getLevel());
                        stmt.bindLong(9, value.getMsgSource());
                        if (value.getRedirectUrl() == null) {
                            stmt.bindNull(10);
                        } else {
                            stmt.bindString(10, value.getRedirectUrl());
                        }
                        if (value.getSecondTitle() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, value.getSecondTitle());
                        }
                        if (value.getSendOs() == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindString(12, value.getSendOs());
                        }
                        stmt.bindLong(13, value.getStatus());
                        stmt.bindLong(14, value.getTypeId());
                        if (value.getTypeName() == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, value.getTypeName());
                        }
                    }
                };
    }

    @Override
    public void insertAll(List<MessageEntity> entityList) {

        // Room's guard against running this blocking write from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All entities in the list are written in one transaction. If the second of three
            // inserts throws, none of them is stored, because endTransaction runs without
            // setTransactionSuccessful and rolls back. An empty list opens and commits a
            // transaction that writes nothing.
            __insertionAdapterOfMessageEntity.insert(entityList);
            __db.setTransactionSuccessful();
        } finally {
            // Kept in finally so the transaction always closes, even when an insert throws; the
            // work commits only if setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }


    @Override
    public void insert(MessageEntity messageEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the same transaction pattern as insertAll for a single row; the commit marks
            // MESSAGE as changed, so observers of getMessageListByCategory re-query.
            __insertionAdapterOfMessageEntity.insert(messageEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


    @Override
    public LiveData<List<MessageEntity>> getMessageListByCategory() {
        // The query has no WHERE clause, so every row in MESSAGE is returned, in no specified
        // order.
        final String _sql = "SELECT * FROM MESSAGE ";
        // The query takes zero bind arguments. The statement is acquired once, reused by every
        // re-run of the callable below, and returned to Room's pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only MESSAGE is watched. The false flag runs the query outside a transaction. The
        // callable runs off the main thread when the LiveData gains an active observer, and again
        // after each committed change to MESSAGE.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "MESSAGE"}, false, new Callable<List<MessageEntity>>() {
            @Override
            public List<MessageEntity> call() throws Exception {
                // A new cursor is opened on each run and closed in the finally below, even if a
                // column lookup or a read throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Indices are looked up by name once per run, so the column order of SELECT *
                    // does not matter; a missing column throws before any row is read.
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
                    final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
                    final int _cursorIndexOfFirstTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTitle");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
                    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfMsgSource = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSource");
                    final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
                    final int _cursorIndexOfSecondTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTitle");
                    final int _cursorIndexOfSendOs = CursorUtil.getColumnIndexOrThrow(_cursor, "sendOs");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
                    final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    // Sized to the row count; when there are no rows the loop never runs, and an
                    // empty list, not null, is delivered.
                    final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageEntity _item;
                        final String _tmpContent;
                        // Text columns are checked with isNull so that SQL NULL becomes a Java
                        // null.
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final String _tmpCreatedDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmpCreatedDate = null;
                        } else {
                            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        }
                        final String _tmpDestination;
                        if (_cursor.isNull(_cursorIndexOfDestination)) {
                            _tmpDestination = null;
                        } else {
                            _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                        }
                        final String _tmpExtras;
                        if (_cursor.isNull(_cursorIndexOfExtras)) {
                            _tmpExtras = null;
                        } else {
                            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
                        }
                        final String _tmpFirstTitle;
                        if (_cursor.isNull(_cursorIndexOfFirstTitle)) {
                            _tmpFirstTitle = null;
                        } else {
                            _tmpFirstTitle = _cursor.getString(_cursorIndexOfFirstTitle);
                        }
                        final int _tmpId;
                        // Integer columns are read with getInt without a null check; the schema
                        // declares them NOT NULL.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpImgUrl;
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpImgUrl = null;
                        } else {
                            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                        }
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        final int _tmpMsgSource;
                        _tmpMsgSource = _cursor.getInt(_cursorIndexOfMsgSource);
                        final String _tmpRedirectUrl;
                        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
                            _tmpRedirectUrl = null;
                        } else {
                            _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
                        }
                        final String _tmpSecondTitle;
                        if (_cursor.isNull(_cursorIndexOfSecondTitle)) {
                            _tmpSecondTitle = null;
                        } else {
                            _tmpSecondTitle = _cursor.getString(_cursorIndexOfSecondTitle);
                        }
                        final String _tmpSendOs;
                        if (_cursor.isNull(_cursorIndexOfSendOs)) {
                            _tmpSendOs = null;
                        } else {
                            _tmpSendOs = _cursor.getString(_cursorIndexOfSendOs);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpTypeId;
                        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        final String _tmpTypeName;
                        if (_cursor.isNull(_cursorIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                        }
                        // Arguments are passed in the same order as the insert's column list, with
                        // mid supplying the id.
                        _item = new MessageEntity(_tmpContent, _tmpCreatedDate, _tmpDestination, _tmpExtras, _tmpFirstTitle, _tmpId, _tmpImgUrl, _tmpLevel, _tmpMsgSource, _tmpRedirectUrl, _tmpSecondTitle, _tmpSendOs, _tmpStatus, _tmpTypeId, _tmpTypeName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared statement to Room's pool once this callable is
                // garbage-collected.
                _statement.release();
            }
        });
    }
}
