/*
 * Translates between GiftTicketClsBean objects and rows of the SQLite table GiftTicketCls for
 * greenDAO's AbstractDao, with the text Id column as primary key. Writing goes from the entity's
 * getters through bindValues into a statement. Reading goes from a cursor through readEntity into
 * the constructor or the setters. Every column is TEXT, so every field is read with getString and
 * every non-key field may be NULL. The ordinal in Properties, the column position in createTable,
 * the cursor offset and the bind index must agree: ParValue is ordinal 3, is read at offset + 3
 * and is bound as parameter 4.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 礼券种类
 */

public class GiftTicketClsBeanDao extends AbstractDao<GiftTicketClsBean, String> {

    /**
     * The same name is written out again inside createTable and dropTable, so renaming the table
     * means editing all three.
     */
    public static final String TABLENAME = "GiftTicketCls";

    /**
     * Properties of entity GiftTicketClsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only Property with the primary-key flag set; the other seven are plain
         * nullable text.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property GiftTicketType = new Property(2, String.class, "GiftTicketType", false, "GiftTicketType");
        public final static Property ParValue = new Property(3, String.class, "ParValue", false, "ParValue");
        public final static Property PresentItem = new Property(4, String.class, "PresentItem", false, "PresentItem");
        public final static Property PresentBarcode = new Property(5, String.class, "PresentBarcode", false, "PresentBarcode");
        public final static Property ShresholdAmt = new Property(6, String.class, "ShresholdAmt", false, "ShresholdAmt");
        public final static Property Memo = new Property(7, String.class, "Memo", false, "Memo");
    }


    public GiftTicketClsBeanDao(DaoConfig config) {
        super(config);
    }

    public GiftTicketClsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes creation a no-op when the table already exists; false makes it fail
        // in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GiftTicketCls\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT," + // 1: Name
                "\"GiftTicketType\" TEXT," + // 2: GiftTicketType
                "\"ParValue\" TEXT," + // 3: ParValue
                "\"PresentItem\" TEXT," + // 4: PresentItem
                "\"PresentBarcode\" TEXT," + // 5: PresentBarcode
                "\"ShresholdAmt\" TEXT," + // 6: ShresholdAmt
                "\"Memo\" TEXT);"); // 7: Memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false an absent table makes the DROP fail; with true the statement is
        // skipped without error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GiftTicketCls\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftTicketClsBean entity) {
        // Clearing first puts every parameter back to NULL; the null checks below skip binding
        // instead of binding NULL, so without this a stale value from a previous entity would be
        // written.
        stmt.clearBindings();

        // No null check on the key: a null Id cannot satisfy the NOT NULL primary key, and
        // Android's bindString throws on null.
        stmt.bindString(1, entity.getId());

        // Each optional field binds at its ordinal plus one, because SQLite parameters count from
        // 1; Name, ordinal 1, goes to parameter 2.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        String GiftTicketType = entity.getGiftTicketType();
        if (GiftTicketType != null) {
            stmt.bindString(3, GiftTicketType);
        }

        String ParValue = entity.getParValue();
        if (ParValue != null) {
            stmt.bindString(4, ParValue);
        }

        String PresentItem = entity.getPresentItem();
        if (PresentItem != null) {
            stmt.bindString(5, PresentItem);
        }

        String PresentBarcode = entity.getPresentBarcode();
        if (PresentBarcode != null) {
            stmt.bindString(6, PresentBarcode);
        }

        String ShresholdAmt = entity.getShresholdAmt();
        if (ShresholdAmt != null) {
            stmt.bindString(7, ShresholdAmt);
        }

        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(8, Memo);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftTicketClsBean entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's Database abstraction; an edit to one
        // binding must be repeated here.
        stmt.clearBindings();

        stmt.bindString(1, entity.getId());

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        String GiftTicketType = entity.getGiftTicketType();
        if (GiftTicketType != null) {
            stmt.bindString(3, GiftTicketType);
        }

        String ParValue = entity.getParValue();
        if (ParValue != null) {
            stmt.bindString(4, ParValue);
        }

        String PresentItem = entity.getPresentItem();
        if (PresentItem != null) {
            stmt.bindString(5, PresentItem);
        }

        String PresentBarcode = entity.getPresentBarcode();
        if (PresentBarcode != null) {
            stmt.bindString(6, PresentBarcode);
        }

        String ShresholdAmt = entity.getShresholdAmt();
        if (ShresholdAmt != null) {
            stmt.bindString(7, ShresholdAmt);
        }

        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(8, Memo);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the Id column; offset shifts every column, so at offset 2 the key comes from
        // column 2 and Memo from column 9.
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GiftTicketClsBean readEntity(Cursor cursor, int offset) {
        // isNull is checked before each optional column so that a NULL cell becomes a null field;
        // Id skips the check because its column is NOT NULL.
        GiftTicketClsBean entity = new GiftTicketClsBean( //
                cursor.getString(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // GiftTicketType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ParValue
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PresentItem
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PresentBarcode
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ShresholdAmt
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // Memo
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GiftTicketClsBean entity, int offset) {
        // Fills an existing instance in place, in the same order and with the same null handling
        // as the constructor form above.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGiftTicketType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPresentItem(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPresentBarcode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShresholdAmt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMemo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(GiftTicketClsBean entity, long rowId) {
        // Ignores rowId and returns the entity's own Id, because the key is text rather than
        // SQLite's numeric rowid.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(GiftTicketClsBean entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GiftTicketClsBean entity) {
        // Throws on every call, whatever the entity passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
