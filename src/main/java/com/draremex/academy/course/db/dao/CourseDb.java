package com.draremex.academy.course.db.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The course database file (study-tips switches), one per process, reached through
 * Companion.getInstance as CourseModule does.
 */
public abstract class CourseDb extends RoomDatabase {

    private static final String DB_NAME = "course.db";

    public static final Companion Companion = new Companion();

    private static volatile CourseDb _instance;

    public abstract CourseDao getCourseDao();

    public abstract StudyTipsDao getStudyTipsDao();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns the process-wide instance, building it on first use.
         */
        public final CourseDb getInstance(Context context) {
            CourseDb db = _instance;
            if (db != null) {
                return db;
            }
            synchronized (this) {
                if (_instance == null) {
                    _instance = Room.databaseBuilder(context.getApplicationContext(), CourseDb.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
                return _instance;
            }
        }
    }
}
