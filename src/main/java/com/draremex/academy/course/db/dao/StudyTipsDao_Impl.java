/*
 * Maps the STUDY_TIPS rows to StudyTipsEntity objects for the study-tips DAO. Both lookups bind
 * their ids into a pooled RoomSQLiteQuery and pass it to the shared query helper. That helper
 * reads every matching row, then closes the cursor and releases the statement. The four-id lookup
 * keeps only the first row of that list. Writes go through the one insertion adapter built in the
 * constructor, each inside its own transaction.
 */
package com.draremex.academy.course.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draremex.academy.course.vo.StudyTipsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * StudyTipsDao on the STUDY_TIPS table of a CourseDb; all values go in as bound parameters.
 */
public final class StudyTipsDao_Impl implements StudyTipsDao {
    private final RoomDatabase __db;

    /**
     * Built once per DAO; it supplies the INSERT OR REPLACE statement and binds one entity's five
     * columns into it.
     */
    private final EntityInsertionAdapter<StudyTipsEntity> __insertionAdapterOfStudyTipsEntity;

    public StudyTipsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStudyTipsEntity = new EntityInsertionAdapter<StudyTipsEntity>(__db) {
            @Override
            public String createQuery() {
                // The unique index on (userId, categoryId, subjectId, stageId) makes a second
                // record of the same stage replace the first.
                return "INSERT OR REPLACE INTO `STUDY_TIPS` (`userId`,`categoryId`,`subjectId`,`stageId`,`isOpen`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StudyTipsEntity value) {
                // Parameter indexes are 1-based and follow the column list of createQuery: userId,
                // categoryId, subjectId, stageId, isOpen.
                stmt.bindLong(1, value.getUserId());
                stmt.bindLong(2, value.getCategoryId());
                stmt.bindLong(3, value.getSubjectId());
                stmt.bindLong(4, value.getStageId());
                // isOpen is written as an integer column and read back with getInt in query.
                stmt.bindLong(5, value.isOpen());
            }
        };
    }

    @Override
    public List<StudyTipsEntity> getStudyTipsById(long userId, long categoryId, long subjectId) {
        // acquire takes the SQL and its count of ? placeholders, 3 here; query gives the statement
        // back to Room's pool when done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM `STUDY_TIPS` WHERE `userId` = ? AND `categoryId` = ? AND `subjectId` = ?", 3);
        _statement.bindLong(1, userId);
        _statement.bindLong(2, categoryId);
        _statement.bindLong(3, subjectId);
        // An empty list, not null, comes back when no row matches.
        return query(_statement);
    }

    @Override
    public StudyTipsEntity getStudyTipsById(long userId, long categoryId, long subjectId, long stageId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM `STUDY_TIPS` WHERE `userId` = ? AND `categoryId` = ? AND `subjectId` = ? AND `stageId` = ? LIMIT 1", 4);
        _statement.bindLong(1, userId);
        _statement.bindLong(2, categoryId);
        _statement.bindLong(3, subjectId);
        _statement.bindLong(4, stageId);
        // With LIMIT 1 the list holds zero or one entity, so get(0) is the only row there can be.
        List<StudyTipsEntity> list = query(_statement);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void insert(StudyTipsEntity info) {
        // Throws when called inside a suspending (coroutine) transaction, where this blocking
        // write is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStudyTipsEntity.insert(info);
            // Reached only if the adapter did not throw; without this mark, endTransaction in the
            // finally block rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    private List<StudyTipsEntity> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong column.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _userId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _categoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _subjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _stageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageId");
            final int _isOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
            // Sized to the cursor's row count, so the list never grows while it is filled.
            final List<StudyTipsEntity> _result = new ArrayList<StudyTipsEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Argument order must match the StudyTipsEntity constructor: id, userId,
                // categoryId, subjectId, stageId, isOpen. The id and isOpen are read as ints, the
                // rest as longs.
                _result.add(new StudyTipsEntity(_cursor.getInt(_id), _cursor.getLong(_userId),
                        _cursor.getLong(_categoryId), _cursor.getLong(_subjectId),
                        _cursor.getLong(_stageId), _cursor.getInt(_isOpen)));
            }
            return _result;
        } finally {
            // Runs on every path, including a throwing column lookup, so the cursor is closed and
            // the pooled statement is returned.
            _cursor.close();
            _statement.release();
        }
    }
}
