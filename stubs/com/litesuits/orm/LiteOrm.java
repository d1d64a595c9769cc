/*
 * Stand-in for com.litesuits.orm.LiteOrm of lite-orm (com.litesuits.orm, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.EntityTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Stores plain objects in SQLite: one table per class (see {@link EntityTable}), created or widened
 * on first use; save replaces the row with the same primary key.
 */
public class LiteOrm {
    private static final String TAG = "LiteOrm";

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> ensured = new HashSet<>();
    private boolean debugged;

    protected LiteOrm(final DataBaseConfig config) {
        String name = config.dbName;
        if (name != null && name.startsWith(File.separator)) {
            File dir = new File(name).getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
        }
        helper = new SQLiteOpenHelper(config.context, name, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /** Also a plain instance here: the sources store no related entities. */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(new DataBaseConfig(context, dbName));
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    public SQLStatement createSQLStatement(String sql, Object[] bindArgs) {
        return new SQLStatement(sql, bindArgs);
    }

    /** Inserts or replaces the object's row; answers its row id, or -1. */
    public long save(Object entity) {
        if (entity == null) {
            return -1;
        }
        EntityTable table = table(entity.getClass());
        long id = getWritableDatabase().insertWithOnConflict(quote(table.name), null, table.values(entity),
                SQLiteDatabase.CONFLICT_REPLACE);
        if (id != -1) {
            table.setKey(entity, id);
        }
        log("save " + table.name + " -> " + id);
        return id;
    }

    /** Saves each object in one transaction; answers how many were stored. */
    public <T> int save(Collection<T> collection) {
        if (collection == null) {
            return 0;
        }
        SQLiteDatabase db = getWritableDatabase();
        int n = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                if (save(entity) != -1) {
                    n++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return n;
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<>(claxx));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        EntityTable table = table(builder.getQueryClass());
        String sql = builder.createSql(quote(table.name));
        log(sql);
        return new SQLStatement(sql, builder.getWhereBuilder().getArgsAsStrings())
                .query(getReadableDatabase(), builder.getQueryClass());
    }

    public <T> T queryById(long id, Class<T> claxx) {
        return queryById(String.valueOf(id), claxx);
    }

    /** The object whose primary key is {@code id}, or null. */
    public <T> T queryById(String id, Class<T> claxx) {
        EntityTable table = table(claxx);
        if (table.key == null || id == null) {
            return null;
        }
        ArrayList<T> list = query(new QueryBuilder<>(claxx).where(quote(table.key.getName()) + "=?", id));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The first object the where clause selects, or null. */
    public <T> T queryFirst(Class<T> claxx, String where, String... args) {
        ArrayList<T> list = query(new QueryBuilder<>(claxx).where(where, (Object[]) args).limit(0, 1));
        return list.isEmpty() ? null : list.get(0);
    }

    /** How many rows the class's table holds (0 when it has none yet). */
    public long queryCount(Class<?> claxx) {
        EntityTable table = table(claxx);
        return android.database.DatabaseUtils.queryNumEntries(getReadableDatabase(), table.name);
    }

    /** Drops the named table; it is made again on the next use of its class. */
    public boolean dropTable(String tableName) {
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + quote(tableName));
        synchronized (ensured) {
            java.util.Iterator<Class<?>> it = ensured.iterator();
            while (it.hasNext()) {
                if (EntityTable.of(it.next()).name.equals(tableName)) {
                    it.remove();
                }
            }
        }
        return true;
    }

    /** Deletes the object's row by its primary key; answers the rows deleted. */
    public int delete(Object entity) {
        if (entity == null) {
            return 0;
        }
        EntityTable table = table(entity.getClass());
        Object key = table.keyValue(entity);
        if (key == null) {
            return 0;
        }
        return getWritableDatabase().delete(quote(table.name), quote(table.key.getName()) + "=?",
                new String[]{String.valueOf(key)});
    }

    public <T> int delete(Collection<T> collection) {
        int n = 0;
        if (collection != null) {
            for (T entity : collection) {
                n += delete(entity);
            }
        }
        return n;
    }

    /** Deletes the rows the clause selects; answers how many. */
    public int delete(WhereBuilder where) {
        EntityTable table = table(where.getTableClass());
        log("delete " + table.name + " where " + where.getWhere());
        return getWritableDatabase().delete(quote(table.name), where.getWhere(), where.getArgsAsStrings());
    }

    private EntityTable table(Class<?> claxx) {
        EntityTable table = EntityTable.of(claxx);
        synchronized (ensured) {
            if (ensured.add(claxx)) {
                table.ensure(getWritableDatabase());
            }
        }
        return table;
    }

    private void log(String msg) {
        if (debugged) {
            Log.d(TAG, msg);
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
