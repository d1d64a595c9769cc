package com.draremex.academy.recommend.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.draremex.academy.recommend.db.dao.RecommendDao;

/**
 * The recommend database file (the news table), one per process, reached through
 * Companion.getInstance as RecommendModule does.
 */
public abstract class RecommendDb extends RoomDatabase {

    private static final String DB_NAME = "recommend.db";

    public static final Companion Companion = new Companion();

    private static volatile RecommendDb _instance;

    public abstract RecommendDao getRecommendDao();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns the process-wide instance, building it on first use.
         */
        public final RecommendDb getInstance(Context context) {
            RecommendDb db = _instance;
            if (db != null) {
                return db;
            }
            synchronized (this) {
                if (_instance == null) {
                    _instance = Room.databaseBuilder(context.getApplicationContext(), RecommendDb.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
                return _instance;
            }
        }
    }
}
