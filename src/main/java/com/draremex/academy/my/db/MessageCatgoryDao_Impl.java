/*
 * Implements the empty category contract, keeping only the database passed to its constructor.
 */
package com.draremex.academy.my.db;

import androidx.room.RoomDatabase;

public final class MessageCatgoryDao_Impl implements MessageCatgoryDao {


    private final RoomDatabase __db;

    public MessageCatgoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
