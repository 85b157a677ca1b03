// Stand-in for LitePal's DataSupport: saves an object's plain fields as a row of a SQLite table named after its class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSupport {

    /** Inserts this object's String, number and boolean fields as a new row. */
    public boolean save() {
        // Each call inserts a new row and leaves the object's id unset, unlike LitePal's save(),
        // which sets the saved id and updates the existing row when the object was saved before.
        SQLiteDatabase db = LitePal.getDatabase();
        List<Field> fields = fields(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields) {
                Object v = f.get(this);
                String n = f.getName();
                if (v == null) values.putNull(n);
                else if (v instanceof Integer) values.put(n, (Integer) v);
                else if (v instanceof Long) values.put(n, (Long) v);
                else if (v instanceof Boolean) values.put(n, (Boolean) v);
                else if (v instanceof Float) values.put(n, (Float) v);
                else if (v instanceof Double) values.put(n, (Double) v);
                else values.put(n, (String) v);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return db.insert(table(db, getClass(), fields), null, values) != -1;
    }

    /** Deletes every row of type's table. */
    public static int deleteAll(Class<?> type) {
        SQLiteDatabase db = LitePal.getDatabase();
        return db.delete(table(db, type, fields(type)), null, null);
    }

    /** The first saved row of type's table as an object, or null when the table is empty. */
    public static <T> T findFirst(Class<T> type) {
        SQLiteDatabase db = LitePal.getDatabase();
        List<Field> fields = fields(type);
        try (Cursor c = db.query(table(db, type, fields), null, null, null, null, null, "rowid", "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T obj = constructor.newInstance();
            for (Field f : fields) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) continue;
                Class<?> t = f.getType();
                if (t == String.class) f.set(obj, c.getString(i));
                else if (t == int.class || t == Integer.class) f.set(obj, c.getInt(i));
                else if (t == long.class || t == Long.class) f.set(obj, c.getLong(i));
                else if (t == boolean.class || t == Boolean.class) f.set(obj, c.getInt(i) != 0);
                else if (t == float.class || t == Float.class) f.set(obj, c.getFloat(i));
                else f.set(obj, c.getDouble(i));
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Creates the table for type on first use and returns its name. */
    private static String table(SQLiteDatabase db, Class<?> type, List<Field> fields) {
        // This stub builds the table from the class itself on first use, unlike LitePal, which
        // builds tables for the classes mapped in litepal.xml.
        String name = type.getSimpleName().toLowerCase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
        boolean hasId = false;
        for (Field f : fields) {
            hasId |= f.getName().equalsIgnoreCase("id");
            sql.append(f.getName()).append(' ').append(sqlType(f.getType())).append(", ");
        }
        sql.append(hasId ? "" : "id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sql.setLength(sql.length() - 2);
        db.execSQL(sql.append(')').toString());
        return name;
    }

    /** The storable fields of type and its superclasses below DataSupport. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /**
     * Fields of any other type, such as Date, are neither stored nor read here, unlike LitePal,
     * which stores Date fields too.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        return null;
    }
}
