/*
 * Maps PaymentBean objects to the Payment SQLite table for greenDAO's AbstractDao. The eleven
 * persisted fields follow a fixed column order shared by Properties, createTable, bindValues and
 * readEntity. The key is the bean's String Id, read through getId, so it is trimmed and never
 * null. SQLite does not generate it, and updateKeyAfterInsert simply returns the bean's own Id.
 * Fields of PaymentBean outside that column list, such as price, exchange rate and card data, are
 * neither written nor read here.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Payment".
*/
public class PaymentBeanDao extends AbstractDao<PaymentBean, String> {

    /**
     * The same quoted name is used in createTable and dropTable, so keep them in step.
     */
    public static final String TABLENAME = "Payment";

    /**
     * Properties of entity PaymentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property. Each ordinal is the cursor index relative to offset
         * and one less than the bind index.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property Flag = new Property(2, String.class, "Flag", false, "Flag");
        public final static Property Memo = new Property(3, String.class, "Memo", false, "Memo");
        public final static Property IsshowNo = new Property(4, String.class, "IsshowNo", false, "IsshowNo");
        /**
         * The property and column names are the lower-case keyName and orderNum, unlike the other
         * columns, so queries must use these exact names.
         */
        public final static Property KeyName = new Property(5, String.class, "keyName", false, "keyName");
        public final static Property PosFlag = new Property(6, String.class, "PosFlag", false, "PosFlag");
        public final static Property OrderNum = new Property(7, int.class, "orderNum", false, "orderNum");
        public final static Property CashBoxFlag = new Property(8, String.class, "CashBoxFlag", false, "CashBoxFlag");
        public final static Property HandInFlag = new Property(9, String.class, "HandInFlag", false, "HandInFlag");
        public final static Property VipIntegralFlag = new Property(10, String.class, "VipIntegralFlag", false, "VipIntegralFlag");
    }


    /**
     * Hands the table configuration to AbstractDao without a session.
     */
    public PaymentBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao.
     */
    public PaymentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, which is a no-op when the
        // table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Payment\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT NOT NULL ," + // 1: Name
                "\"Flag\" TEXT NOT NULL ," + // 2: Flag
                "\"Memo\" TEXT," + // 3: Memo
                "\"IsshowNo\" TEXT," + // 4: IsshowNo
                "\"keyName\" TEXT," + // 5: keyName
                "\"PosFlag\" TEXT," + // 6: PosFlag
                "\"orderNum\" INTEGER NOT NULL ," + // 7: orderNum
                "\"CashBoxFlag\" TEXT," + // 8: CashBoxFlag
                "\"HandInFlag\" TEXT," + // 9: HandInFlag
                "\"VipIntegralFlag\" TEXT);"); // 10: VipIntegralFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Payment\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement for the greenDAO Database wrapper; the SQLiteStatement overload below must
     * match it index for index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PaymentBean entity) {
        // Clearing first stops a reused statement from carrying the previous bean's values into
        // the optional columns skipped below.
        stmt.clearBindings();
        // getId turns null into "", so this binding never receives null, but an unset Id is stored
        // as an empty key. Name and Flag are bound unchecked and must be set.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getFlag());
 
        // Optional text columns are bound only when non-null, and otherwise stay NULL after
        // clearBindings.
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(4, Memo);
        }
 
        String IsshowNo = entity.getIsshowNo();
        if (IsshowNo != null) {
            stmt.bindString(5, IsshowNo);
        }
 
        String keyName = entity.getKeyName();
        if (keyName != null) {
            stmt.bindString(6, keyName);
        }
 
        String PosFlag = entity.getPosFlag();
        if (PosFlag != null) {
            stmt.bindString(7, PosFlag);
        }
        // orderNum is an int widened for bindLong at index 8, one above its ordinal 7.
        stmt.bindLong(8, entity.getOrderNum());
 
        String CashBoxFlag = entity.getCashBoxFlag();
        if (CashBoxFlag != null) {
            stmt.bindString(9, CashBoxFlag);
        }
 
        String HandInFlag = entity.getHandInFlag();
        if (HandInFlag != null) {
            stmt.bindString(10, HandInFlag);
        }
 
        String VipIntegralFlag = entity.getVipIntegralFlag();
        if (VipIntegralFlag != null) {
            stmt.bindString(11, VipIntegralFlag);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement, whose bindString rejects null, so a null Name
     * or Flag fails here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PaymentBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getFlag());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(4, Memo);
        }
 
        String IsshowNo = entity.getIsshowNo();
        if (IsshowNo != null) {
            stmt.bindString(5, IsshowNo);
        }
 
        String keyName = entity.getKeyName();
        if (keyName != null) {
            stmt.bindString(6, keyName);
        }
 
        String PosFlag = entity.getPosFlag();
        if (PosFlag != null) {
            stmt.bindString(7, PosFlag);
        }
        stmt.bindLong(8, entity.getOrderNum());
 
        String CashBoxFlag = entity.getCashBoxFlag();
        if (CashBoxFlag != null) {
            stmt.bindString(9, CashBoxFlag);
        }
 
        String HandInFlag = entity.getHandInFlag();
        if (HandInFlag != null) {
            stmt.bindString(10, HandInFlag);
        }
 
        String VipIntegralFlag = entity.getVipIntegralFlag();
        if (VipIntegralFlag != null) {
            stmt.bindString(11, VipIntegralFlag);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The Id column is NOT NULL, so no isNull check is made before reading it at offset + 0.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PaymentBean readEntity(Cursor cursor, int offset) {
        // Builds a bean through the eleven-argument constructor, so fields outside the table keep
        // the class defaults.
        PaymentBean entity = new PaymentBean( //
            cursor.getString(offset + 0), // Id
            cursor.getString(offset + 1), // Name
            cursor.getString(offset + 2), // Flag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Memo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // IsshowNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // keyName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PosFlag
            cursor.getInt(offset + 7), // orderNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CashBoxFlag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // HandInFlag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // VipIntegralFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PaymentBean entity, int offset) {
        // Overwrites the persisted fields of an existing bean in place; price, selection and card
        // fields are left untouched.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setFlag(cursor.getString(offset + 2));
        entity.setMemo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsshowNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKeyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPosFlag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrderNum(cursor.getInt(offset + 7));
        entity.setCashBoxFlag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHandInFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVipIntegralFlag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PaymentBean entity, long rowId) {
        // The rowId from SQLite is ignored because the key is the caller-supplied Id.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PaymentBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PaymentBean entity) {
        // Throws for every entity, so key presence cannot be checked through this method.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Payment entities as updateable to greenDAO.
        return true;
    }
    
}
