package com.draremex.academy.course.db.dao;

import androidx.room.RoomDatabase;

/**
 * CourseDao of a CourseDb (no operations).
 */
public final class CourseDao_Impl implements CourseDao {
    private final RoomDatabase __db;

    public CourseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
