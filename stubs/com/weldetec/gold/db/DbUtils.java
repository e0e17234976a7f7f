/*
 * Every saveOrUpdate first issues CREATE TABLE IF NOT EXISTS, so a table's columns are fixed by
 * the class as it was at its first save. findFirst gives null when the table is missing or no row
 * matches; the Selector's where clause is spliced in as text while its arguments are bound. read
 * fills fields by column name: a NULL leaves an object field at its constructor value, but a
 * primitive field reads it as 0 or false. Example: saving a bean with id 0 into an empty table
 * writes rowid 1 back into id, and saving it again replaces row 1.
 */
package com.weldetec.gold.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.db.sqlite.Selector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ORM library's DbUtils: a small bean store over android.database.sqlite.
 * <p>
 * One table per bean class, named after its simple name, with a column per non-static,
 * non-transient field of a plain type (String, int/Integer, long/Long, short, byte,
 * boolean/Boolean as 1/0, double/Double, float/Float); other fields are not stored. A field
 * named {@code id} of an integer type is the key (INTEGER PRIMARY KEY): saveOrUpdate inserts a
 * bean whose id is 0 under a new id and writes that id back into the bean, and for any other id
 * it inserts the row or replaces the one with that id. Values always go in as SQL parameters.
 * Each instance holds its own connection until close().
 */
public class DbUtils {

    private static final String DB_NAME = "gold.db";

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(tableName(entityType))).append(" (");
        List<Field> fields = columns(entityType);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(field.getName())).append(' ').append(columnType(field.getType()));
            if (isIdField(field)) {
                sql.append(" PRIMARY KEY");
            }
        }
        sql.append(')');
        try {
            db.execSQL(sql.toString());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + quote(tableName(entityType)));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        Class<?> entityType = entity.getClass();
        createTableIfNotExist(entityType);
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : columns(entityType)) {
                if (isIdField(field)) {
                    idField = field;
                }
                putValue(values, quote(field.getName()), field.get(entity));
            }
            String table = tableName(entityType);
            Object id = idField == null ? null : idField.get(entity);
            if (idField != null && (id == null || ((Number) id).longValue() == 0)) {
                values.remove(quote(idField.getName()));
                long rowId = db.insertOrThrow(quote(table), null, values);
                setNumber(idField, entity, rowId);
            } else if (idField != null) {
                if (db.insertWithOnConflict(quote(table), null, values,
                        SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    throw new DbException("saveOrUpdate failed: " + table);
                }
            } else {
                db.insertOrThrow(quote(table), null, values);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        Class<T> entityType = (Class<T>) selector.getEntityType();
        String table = tableName(entityType);
        Cursor cursor = null;
        try {
            if (!tableExists(table)) {
                return null;
            }
            String sql = "SELECT * FROM " + quote(table)
                    + (selector.getWhereClause() == null ? "" : " WHERE " + selector.getWhereClause())
                    + " LIMIT 1";
            cursor = db.rawQuery(sql, selector.getWhereArgs());
            return cursor.moveToFirst() ? read(entityType, cursor) : null;
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    public void close() {
        db.close();
    }

    private boolean tableExists(String table) {
        Cursor cursor = db.rawQuery(
                "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { table });
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static <T> T read(Class<T> entityType, Cursor cursor) throws DbException {
        try {
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : columns(entityType)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || (cursor.isNull(index) && !field.getType().isPrimitive())) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else {
                    setNumber(field, entity, cursor.getLong(index));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    private static void setNumber(Field field, Object entity, long value) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(entity, (int) value);
        } else if (type == short.class || type == Short.class) {
            field.set(entity, (short) value);
        } else if (type == byte.class || type == Byte.class) {
            field.set(entity, (byte) value);
        } else {
            field.set(entity, value);
        }
    }

    /** The stored fields of the bean and its superclasses, made accessible. */
    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic() || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static boolean isIdField(Field field) {
        Class<?> type = field.getType();
        return "id".equals(field.getName()) && (type == int.class || type == Integer.class
                || type == long.class || type == Long.class);
    }

    private static String tableName(Class<?> entityType) {
        return entityType.getSimpleName();
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
