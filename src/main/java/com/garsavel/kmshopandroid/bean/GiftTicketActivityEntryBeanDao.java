/*
 * Maps GiftTicketActivityEntryBean objects to the SQLite table GiftTicketActivityEntry and back
 * for greenDAO's AbstractDao, keyed by the text column GiftTicketId. createTable and dropTable
 * manage the schema. The bindValues overloads copy an entity into a statement. readEntity and
 * readKey rebuild an entity from a cursor row. The Properties ordinals, the createTable column
 * order, the cursor offsets and the bind indexes describe one layout: column n has ordinal n, is
 * read at offset + n and binds as parameter n + 1, so changing one of them means changing all
 * four.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GiftTicketActivityEntryBeanDao extends AbstractDao<GiftTicketActivityEntryBean, String> {

    public static final String TABLENAME = "GiftTicketActivityEntry";

    /**
     * Properties of entity GiftTicketActivityEntryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * only GiftTicketId has the key flag set, matching its PRIMARY KEY NOT NULL column.
         */
        public final static Property GiftTicketId = new Property(0, String.class, "GiftTicketId", true, "GiftTicketId");
        public final static Property Sheetid = new Property(1, String.class, "Sheetid", false, "Sheetid");
        public final static Property SendDate = new Property(2, String.class, "SendDate", false, "SendDate");
        public final static Property GiftBeginDate = new Property(3, String.class, "GiftBeginDate", false, "GiftBeginDate");
        public final static Property GiftEndDate = new Property(4, String.class, "GiftEndDate", false, "GiftEndDate");
        /**
         * The only non-text field: a Java int stored in an INTEGER NOT NULL column, and the only
         * one whose property and column name begin in lower case.
         */
        public final static Property Transflag = new Property(5, int.class, "transflag", false, "transflag");
        public final static Property VipId = new Property(6, String.class, "VipId", false, "VipId");
        public final static Property GiftTicketClsId = new Property(7, String.class, "GiftTicketClsId", false, "GiftTicketClsId");
    }


    public GiftTicketActivityEntryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GiftTicketActivityEntryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so a second call
        // on an existing table does nothing; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GiftTicketActivityEntry\" (" + //
                "\"GiftTicketId\" TEXT PRIMARY KEY NOT NULL ," + // 0: GiftTicketId
                "\"Sheetid\" TEXT," + // 1: Sheetid
                "\"SendDate\" TEXT," + // 2: SendDate
                "\"GiftBeginDate\" TEXT," + // 3: GiftBeginDate
                "\"GiftEndDate\" TEXT," + // 4: GiftEndDate
                "\"transflag\" INTEGER NOT NULL ," + // 5: transflag
                "\"VipId\" TEXT," + // 6: VipId
                "\"GiftTicketClsId\" TEXT);"); // 7: GiftTicketClsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error instead
        // of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GiftTicketActivityEntry\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftTicketActivityEntryBean entity) {
        // Resets every parameter to NULL first; the null-valued fields below are simply left
        // unbound, so without this a value from an earlier use of the statement would be written
        // in their place.
        stmt.clearBindings();
 
        // The key is bound with no null check, so the entity needs a non-null GiftTicketId;
        // Android's SQLiteStatement.bindString rejects null, and the column is NOT NULL anyway.
        stmt.bindString(1, entity.getGiftTicketId());
 
        String Sheetid = entity.getSheetid();
        if (Sheetid != null) {
            stmt.bindString(2, Sheetid);
        }
 
        String SendDate = entity.getSendDate();
        if (SendDate != null) {
            stmt.bindString(3, SendDate);
        }
 
        String GiftBeginDate = entity.getGiftBeginDate();
        if (GiftBeginDate != null) {
            stmt.bindString(4, GiftBeginDate);
        }
 
        String GiftEndDate = entity.getGiftEndDate();
        if (GiftEndDate != null) {
            stmt.bindString(5, GiftEndDate);
        }
        // transflag is a primitive int and is always bound, widened to a long; its ordinal 5 maps
        // to parameter 6.
        stmt.bindLong(6, entity.getTransflag());
 
        String VipId = entity.getVipId();
        if (VipId != null) {
            stmt.bindString(7, VipId);
        }
 
        String GiftTicketClsId = entity.getGiftTicketClsId();
        if (GiftTicketClsId != null) {
            stmt.bindString(8, GiftTicketClsId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftTicketActivityEntryBean entity) {
        // Same binding as the SQLiteStatement overload, done against greenDAO's own statement
        // type; any change to one overload has to be made in the other.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getGiftTicketId());
 
        String Sheetid = entity.getSheetid();
        if (Sheetid != null) {
            stmt.bindString(2, Sheetid);
        }
 
        String SendDate = entity.getSendDate();
        if (SendDate != null) {
            stmt.bindString(3, SendDate);
        }
 
        String GiftBeginDate = entity.getGiftBeginDate();
        if (GiftBeginDate != null) {
            stmt.bindString(4, GiftBeginDate);
        }
 
        String GiftEndDate = entity.getGiftEndDate();
        if (GiftEndDate != null) {
            stmt.bindString(5, GiftEndDate);
        }
        stmt.bindLong(6, entity.getTransflag());
 
        String VipId = entity.getVipId();
        if (VipId != null) {
            stmt.bindString(7, VipId);
        }
 
        String GiftTicketClsId = entity.getGiftTicketClsId();
        if (GiftTicketClsId != null) {
            stmt.bindString(8, GiftTicketClsId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 3 the key
        // is read from column 3 and GiftTicketClsId from column 10.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GiftTicketActivityEntryBean readEntity(Cursor cursor, int offset) {
        // Text columns become null when the cell is NULL; GiftTicketId and transflag are read
        // directly, relying on their NOT NULL columns, and the constructor takes the values in
        // column order.
        GiftTicketActivityEntryBean entity = new GiftTicketActivityEntryBean( //
            cursor.getString(offset + 0), // GiftTicketId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Sheetid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SendDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // GiftBeginDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // GiftEndDate
            cursor.getInt(offset + 5), // transflag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // VipId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // GiftTicketClsId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GiftTicketActivityEntryBean entity, int offset) {
        // Fills an existing instance in place, with the same null handling as the constructor
        // form, and replaces all eight fields.
        entity.setGiftTicketId(cursor.getString(offset + 0));
        entity.setSheetid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSendDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGiftBeginDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGiftEndDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTransflag(cursor.getInt(offset + 5));
        entity.setVipId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGiftTicketClsId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(GiftTicketActivityEntryBean entity, long rowId) {
        // rowId is ignored: the key is the text GiftTicketId already on the entity, not SQLite's
        // numeric rowid.
        return entity.getGiftTicketId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GiftTicketActivityEntryBean entity) {
        if(entity != null) {
            return entity.getGiftTicketId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GiftTicketActivityEntryBean entity) {
        // Every call throws UnsupportedOperationException whatever the entity; the key is read
        // through getKey instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
