package com.velvavan.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvavan.orm.db.annotation.Column;
import com.velvavan.orm.db.annotation.Table;
import com.velvavan.orm.db.sqlite.WhereBuilder;
import com.velvavan.orm.ex.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 注解实体(@Table/@Column)在 SQLite 中的存取
 */
public class DbManager {
    private final SQLiteDatabase db;
    private final Set<Class<?>> createdTables = new HashSet<>();

    public DbManager(Context context, String dbName) {
        db = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        checkTable(entityType);
        return new Selector<>(entityType);
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        checkTable(entityType);
        try {
            db.delete(tableName(entityType), where == null ? null : where.getSql(), where == null ? null : where.getArgs());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** 保存一个实体或一个实体列表 */
    public void save(Object entity) throws DbException {
        if (entity instanceof List) {
            db.beginTransaction();
            try {
                for (Object o : (List<?>) entity) insert(o);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } else if (entity != null) {
            insert(entity);
        }
    }

    private void insert(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        checkTable(type);
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field f : columns(type)) {
                Column c = f.getAnnotation(Column.class);
                Object v = f.get(entity);
                if (c.isId() && isInteger(f.getType())) {
                    idField = f;
                    if (v == null || ((Number) v).longValue() == 0) continue;
                }
                put(values, c.name(), v);
            }
            long rowId = db.insertOrThrow(tableName(type), null, values);
            if (idField != null) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) idField.set(entity, (int) rowId);
                else idField.set(entity, rowId);
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private static void put(ContentValues values, String name, Object v) {
        if (v == null) values.putNull(name);
        else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
        else if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte)
            values.put(name, ((Number) v).longValue());
        else if (v instanceof Float || v instanceof Double) values.put(name, ((Number) v).doubleValue());
        else values.put(name, String.valueOf(v));
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static String sqlType(Class<?> t) {
        if (isInteger(t) || t == boolean.class || t == Boolean.class || t == short.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return "TEXT";
    }

    static String tableName(Class<?> type) throws DbException {
        Table table = type.getAnnotation(Table.class);
        if (table == null) throw new DbException(type.getName() + " has no @Table");
        return table.name();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private synchronized void checkTable(Class<?> type) throws DbException {
        if (createdTables.contains(type)) return;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type)).append("\" (");
        boolean first = true;
        for (Field f : columns(type)) {
            Column c = f.getAnnotation(Column.class);
            if (!first) sql.append(", ");
            first = false;
            sql.append('"').append(c.name()).append("\" ");
            if (c.isId() && isInteger(f.getType())) sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            else sql.append(sqlType(f.getType())).append(c.isId() ? " PRIMARY KEY" : "");
        }
        sql.append(")");
        try {
            db.execSQL(sql.toString());
        } catch (Exception e) {
            throw new DbException(e);
        }
        createdTables.add(type);
    }

    /** 条件查询 */
    public class Selector<T> {
        private final Class<T> type;
        private WhereBuilder where;

        Selector(Class<T> type) {
            this.type = type;
        }

        public Selector<T> where(String column, String op, Object value) {
            where = WhereBuilder.b(column, op, value);
            return this;
        }

        public Selector<T> and(String column, String op, Object value) {
            if (where == null) return where(column, op, value);
            where.and(column, op, value);
            return this;
        }

        public T findFirst() throws DbException {
            List<T> list = find(1);
            return list.isEmpty() ? null : list.get(0);
        }

        public List<T> findAll() throws DbException {
            return find(0);
        }

        private List<T> find(int limit) throws DbException {
            List<T> result = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = db.query(tableName(type), null, where == null ? null : where.getSql(),
                        where == null ? null : where.getArgs(), null, null, null, limit > 0 ? String.valueOf(limit) : null);
                List<Field> fields = columns(type);
                while (cursor.moveToNext()) {
                    T entity = type.newInstance();
                    for (Field f : fields) {
                        int i = cursor.getColumnIndex(f.getAnnotation(Column.class).name());
                        if (i < 0 || cursor.isNull(i)) continue;
                        Class<?> t = f.getType();
                        Object v = null;
                        if (t == int.class || t == Integer.class) v = cursor.getInt(i);
                        else if (t == long.class || t == Long.class) v = cursor.getLong(i);
                        else if (t == short.class || t == Short.class) v = cursor.getShort(i);
                        else if (t == byte.class || t == Byte.class) v = (byte) cursor.getInt(i);
                        else if (t == boolean.class || t == Boolean.class) v = cursor.getInt(i) != 0;
                        else if (t == double.class || t == Double.class) v = cursor.getDouble(i);
                        else if (t == float.class || t == Float.class) v = cursor.getFloat(i);
                        else if (t == String.class) v = cursor.getString(i);
                        else continue;
                        // a column's setter, when the entity has one, fills the fields that mirror it
                        String name = "set" + Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1);
                        try {
                            type.getMethod(name, t).invoke(entity, v);
                        } catch (NoSuchMethodException e) {
                            f.set(entity, v);
                        }
                    }
                    result.add(entity);
                }
            } catch (DbException e) {
                throw e;
            } catch (Exception e) {
                throw new DbException(e);
            } finally {
                if (cursor != null) cursor.close();
            }
            return result;
        }
    }
}
