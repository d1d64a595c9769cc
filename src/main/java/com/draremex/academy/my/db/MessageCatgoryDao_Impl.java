package com.draremex.academy.my.db;

import unnamed.DatabaseBase;

/**
 * Keeps the database reference but runs no statements, because the interface declares none.
 */
public final class MessageCatgoryDao_Impl implements MessageCatgoryDao {


    private final DatabaseBase __db;

    public MessageCatgoryDao_Impl(DatabaseBase __db) {
        this.__db = __db;
    }
}
