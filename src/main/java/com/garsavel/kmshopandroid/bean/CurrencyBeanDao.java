package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Currency".
 */
public class CurrencyBeanDao extends AbstractDao<CurrencyBean, String> {

    public static final String TABLENAME = "Currency";

    /**
     * Properties of entity CurrencyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property ExchangeRate = new Property(2, double.class, "ExchangeRate", false, "ExchangeRate");
        public final static Property MaxMoney = new Property(3, double.class, "MaxMoney", false, "MaxMoney");
    }


    public CurrencyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CurrencyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Currency\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT," + // 1: Name
                "\"ExchangeRate\" REAL NOT NULL ," + // 2: ExchangeRate
                "\"MaxMoney\" REAL NOT NULL );"); // 3: MaxMoney
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Currency\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrencyBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindDouble(3, entity.getExchangeRate());
        stmt.bindDouble(4, entity.getMaxMoney());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrencyBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindDouble(3, entity.getExchangeRate());
        stmt.bindDouble(4, entity.getMaxMoney());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    @Override
    public CurrencyBean readEntity(Cursor cursor, int offset) {
        CurrencyBean entity = new CurrencyBean( //
            cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getDouble(offset + 2), // ExchangeRate
            cursor.getDouble(offset + 3) // MaxMoney
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CurrencyBean entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExchangeRate(cursor.getDouble(offset + 2));
        entity.setMaxMoney(cursor.getDouble(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CurrencyBean entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(CurrencyBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrencyBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
