/*
 * Stand-in for com.litesuits.orm.db.assit.SQLStatement of lite-orm (com.litesuits.orm, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.orm.db.assit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.model.EntityTable;

import java.util.ArrayList;

/** A ready SQL query with its arguments, read into entity objects. */
public class SQLStatement {
    private final String sql;
    private final Object[] bindArgs;

    public SQLStatement(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    public <T> ArrayList<T> query(SQLiteDatabase db, Class<T> claxx) {
        String[] args = null;
        if (bindArgs != null) {
            args = new String[bindArgs.length];
            for (int i = 0; i < args.length; i++) {
                // Arguments are bound as text; an unset (null) one is the text "null", which no
                // stored value equals, so the query runs and matches nothing for it.
                args[i] = String.valueOf(bindArgs[i]);
            }
        }
        EntityTable table = EntityTable.of(claxx);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                list.add(table.read(cursor, claxx));
            }
        }
        return list;
    }
}
