/*
 * Stand-in for the entity-to-table mapping (com.litesuits.orm.db.model.EntityTable) of lite-orm (com.litesuits.orm, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.orm.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How an entity class is stored: table name (@Table, else the simple class name), one column per
 * instance field of the class and its superclasses (static and transient ones left out), and the
 * primary key (@PrimaryKey, else a field named id or _id). Numbers are INTEGER or REAL, booleans
 * TEXT "true"/"false", strings and enums TEXT, dates INTEGER millis, byte[] BLOB, other objects
 * BLOB by Java serialization.
 */
public final class EntityTable {
    private static final Map<Class<?>, EntityTable> TABLES = new HashMap<>();

    public final String name;
    public final Map<String, Field> columns = new LinkedHashMap<>();
    public final Field key;
    public final AssignType assignType;

    private EntityTable(Class<?> claxx) {
        Table table = claxx.getAnnotation(Table.class);
        // Without @Table this stub names the table after the simple class name, unlike lite-orm,
        // which uses the full class name with its dots replaced by underscores, so rows are not
        // shared with tables that lite-orm itself made.
        name = table != null ? table.value() : claxx.getSimpleName();
        Field pk = null;
        AssignType type = AssignType.BY_MYSELF;
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                columns.put(f.getName(), f);
                PrimaryKey p = f.getAnnotation(PrimaryKey.class);
                if (p != null) {
                    pk = f;
                    type = p.value();
                }
            }
        }
        if (pk == null) {
            pk = columns.containsKey("id") ? columns.get("id") : columns.get("_id");
            if (pk != null && isInteger(pk.getType())) {
                type = AssignType.AUTO_INCREMENT;
            }
        }
        key = pk;
        assignType = type;
    }

    public static synchronized EntityTable of(Class<?> claxx) {
        EntityTable t = TABLES.get(claxx);
        if (t == null) {
            t = new EntityTable(claxx);
            TABLES.put(claxx, t);
        }
        return t;
    }

    /** Creates the table, or adds the columns that an older version of it lacks. */
    public void ensure(SQLiteDatabase db) {
        List<String> existing = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            boolean first = true;
            for (Field f : columns.values()) {
                sql.append(first ? "" : ", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
                if (f == key) {
                    sql.append(assignType == AssignType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                first = false;
            }
            db.execSQL(sql.append(')').toString());
        } else {
            for (Field f : columns.values()) {
                if (!existing.contains(f.getName())) {
                    db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
                }
            }
        }
    }

    /** The row for {@code entity}; an auto-increment key that is 0 or null is left to the database. */
    public ContentValues values(Object entity) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns.values()) {
                Object v = f.get(entity);
                if (f == key && assignType == AssignType.AUTO_INCREMENT && (v == null || ((Number) v).longValue() == 0)) {
                    continue;
                }
                put(cv, f.getName(), v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    /** Writes a database-given row id back into an auto-increment key. */
    public void setKey(Object entity, long rowId) {
        if (key == null || assignType != AssignType.AUTO_INCREMENT) {
            return;
        }
        try {
            Object v = key.get(entity);
            if (v == null || ((Number) v).longValue() == 0) {
                Class<?> t = key.getType();
                key.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object keyValue(Object entity) {
        try {
            return key == null ? null : key.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new entity filled from the cursor's current row (columns the cursor lacks stay default). */
    public <T> T read(Cursor cursor, Class<T> claxx) {
        try {
            Constructor<T> ctor = claxx.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = ctor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Field f = columns.get(cursor.getColumnName(i));
                if (f != null && !cursor.isNull(i)) {
                    f.set(entity, get(cursor, i, f.getType()));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + claxx.getName() + " from " + name, e);
        }
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
    }

    private static String sqlType(Class<?> t) {
        if (isInteger(t) || Date.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class || t == boolean.class
                || t == Boolean.class || t.isEnum()) {
            return "TEXT";
        }
        return "BLOB";
    }

    private static void put(ContentValues cv, String col, Object v) {
        if (v == null) {
            cv.putNull(col);
        } else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
            cv.put(col, ((Number) v).longValue());
        } else if (v instanceof Float || v instanceof Double) {
            cv.put(col, ((Number) v).doubleValue());
        } else if (v instanceof String || v instanceof Character || v instanceof Boolean) {
            cv.put(col, String.valueOf(v));
        } else if (v instanceof Enum) {
            cv.put(col, ((Enum<?>) v).name());
        } else if (v instanceof Date) {
            cv.put(col, ((Date) v).getTime());
        } else if (v instanceof byte[]) {
            cv.put(col, (byte[]) v);
        } else {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(v);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot store field " + col, e);
            }
            cv.put(col, bytes.toByteArray());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object get(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(i);
        } else if (t == short.class || t == Short.class) {
            return c.getShort(i);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        } else if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        } else if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        } else if (t == boolean.class || t == Boolean.class) {
            String s = c.getString(i);
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        } else if (t == String.class) {
            return c.getString(i);
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        } else if (t.isEnum()) {
            return Enum.valueOf((Class<Enum>) t, c.getString(i));
        } else if (Date.class.isAssignableFrom(t)) {
            return new Date(c.getLong(i));
        } else if (t == byte[].class) {
            return c.getBlob(i);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(i)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
