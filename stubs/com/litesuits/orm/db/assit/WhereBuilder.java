/*
 * Stand-in for com.litesuits.orm.db.assit.WhereBuilder of lite-orm (com.litesuits.orm, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/** A WHERE clause with ? placeholders and its arguments, for one entity class. */
public class WhereBuilder {
    protected final Class<?> tableClass;
    protected String where;
    protected final List<Object> whereArgs = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder where(String where, Object... args) {
        this.where = where;
        whereArgs.clear();
        if (args != null) {
            for (Object arg : args) {
                whereArgs.add(arg);
            }
        }
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    /** The arguments as SQLite binds them (booleans as "true"/"false", as they are stored). */
    public String[] getArgsAsStrings() {
        String[] out = new String[whereArgs.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = whereArgs.get(i) == null ? null : String.valueOf(whereArgs.get(i));
        }
        return out;
    }
}
