/*
 * Opens the xdd_p.db SQLite file at schema version 7 through a single, lazily created helper. On
 * first use it creates the xddp and xddhz tables, and when an older file is upgraded it adds the
 * deviceId column to xddp.
 */
package com.jalsafen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 实体类数据库
 */
public class PayDbHelper extends SQLiteOpenHelper {

    public static PayDbHelper instance;

    private PayDbHelper(Context context) {
        // Passing the application context lets the shared instance outlive whichever component
        // first asked for it.
        super(context.getApplicationContext(), "xdd_p.db", null, 7);
    }

    public static PayDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PayDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE table IF NOT EXISTS xddp (_id INTEGER PRIMARY KEY AUTOINCREMENT,  packageName TEXT " +
                ", data TEXT , service_time TEXT , pos_time TEXT , cid TEXT , sign TEXT , deviceId TEXT , storename TEXT)");
        sqLiteDatabase.execSQL("CREATE table IF NOT EXISTS xddhz (_id INTEGER PRIMARY KEY AUTOINCREMENT,notify_url TEXT " +
                ", md5key TEXT , merchantno TEXT , appcode TEXT)");
    }

    /**
     * Every version below 7 gets the deviceId column; storename is left as each version created
     * it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        /**更新数据库*/
        if (i <= 7) {
            // SQLiteOpenHelper calls onUpgrade only when the stored version is lower than 7, so
            // this check always passes.
            sqLiteDatabase.execSQL("ALTER TABLE xddp ADD deviceId TEXT");
        }
    }
}
