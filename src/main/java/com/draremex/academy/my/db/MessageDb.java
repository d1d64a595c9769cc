/*
 * Declares the message database and hands out one shared instance per process, built lazily on
 * first request with the file name held in DB_NAME. Callers go through Companion.getInstance, then
 * take DAOs from the two abstract getters, which the concrete subclass implements.
 */
package com.draremex.academy.my.db;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.Room;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MessageDb extends RoomDatabase {

    private static String DB_NAME = "message.db";

    public static final Companion Companion = new Companion(null);


    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getDB_NAME() {
            return MessageDb.DB_NAME;
        }

        /**
         * Returns the cached database without locking when it exists; otherwise it builds the
         * database under the companion's lock. Throws if context is null.
         */
        public final MessageDb getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            MessageDb messageDb;
            MessageDb existing = MessageDb._instance;
            if (existing != null) {
                return existing;
            }
            synchronized (this) {
                // Check again under the lock so only one instance is ever built.
                messageDb = MessageDb._instance;
                if (messageDb == null) {
                    messageDb = MessageDb.Companion.buildDatabase(context);
                    MessageDb._instance = messageDb;
                }
            }
            return messageDb;
        }

        private final MessageDb buildDatabase(Context context) {
            // With the destructive fallback, a version change that has no migration drops and
            // recreates the tables, and stored messages are lost.
            RoomDatabase build = Room.databaseBuilder(context, MessageDb.class, getDB_NAME()).fallbackToDestructiveMigration().build();
            Intrinsics.checkNotNullExpressionValue(build, "Room.databaseBuilder(con…                 .build()");
            return (MessageDb) build;
        }

    }


    /**
     * volatile so that the unlocked read in getInstance sees a fully built database published by
     * another thread.
     */
    private static volatile MessageDb _instance;


    public abstract MessageCatgoryDao getMessageCategoryDao();

    public abstract MessageDao getMessageDao();
}
