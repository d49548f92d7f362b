// Stand-in for com.github.yuweiguocn.library.greendao.MigrationHelper of GreenDaoUpgradeHelper (not
// on Maven Central): rebuilds a DAO's table in the current schema and keeps its rows. The old table
// is copied to a temporary table, dropped and created anew through the DAO's createTable, and the
// columns that both versions have are copied back (new NOT NULL number columns get 0) before the
// temporary table is dropped.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

public final class MigrationHelper {

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database database = new StandardDatabase(db);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(database, daoClass);
            String table = config.tablename;
            String tempTable = table + "_TEMP";
            boolean existed = tableExists(database, table);
            if (existed) {
                database.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
                database.execSQL("CREATE TEMPORARY TABLE \"" + tempTable + "\" AS SELECT * FROM \""
                        + table + "\"");
            }
            invokeStatic(daoClass, "dropTable", database, true);
            invokeStatic(daoClass, "createTable", database, false);
            if (existed) {
                List<String> oldColumns = columnsOf(database, tempTable);
                StringBuilder columns = new StringBuilder();
                StringBuilder values = new StringBuilder();
                for (Property property : config.properties) {
                    String column = '"' + property.columnName + '"';
                    if (oldColumns.contains(property.columnName)) {
                        values.append(values.length() == 0 ? "" : ",").append(column);
                    } else if (property.type.isPrimitive()) {
                        // a new NOT NULL number/boolean column starts at 0, as the library does
                        values.append(values.length() == 0 ? "" : ",").append("0");
                    } else {
                        continue;
                    }
                    columns.append(columns.length() == 0 ? "" : ",").append(column);
                }
                if (columns.length() > 0) {
                    database.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT "
                            + values + " FROM \"" + tempTable + "\"");
                }
                database.execSQL("DROP TABLE \"" + tempTable + "\"");
            }
        }
    }

    private static boolean tableExists(Database database, String table) {
        Cursor cursor = database.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database database, String table) {
        Cursor cursor = database.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    /** Calls the DAO's static dropTable(Database, boolean) or createTable(Database, boolean). */
    private static void invokeStatic(Class<?> daoClass, String name, Database database,
                                     boolean flag) {
        try {
            daoClass.getMethod(name, Database.class, boolean.class).invoke(null, database, flag);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(daoClass.getName() + " has no " + name, e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(daoClass.getName() + "." + name, e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(daoClass.getName() + "." + name, e.getCause());
        }
    }
}
