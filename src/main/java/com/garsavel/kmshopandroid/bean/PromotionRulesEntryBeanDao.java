/*
 * Maps PromotionRulesEntryBean objects to rows of the SQLite table PromotionRulesEntry through
 * greenDAO's AbstractDao, keyed by the double FlowId column. createTable and dropTable manage the
 * schema. Both bindValues overloads write an entity's eight fields into statement parameters 1 to
 * 8 in column order, and both readEntity overloads and readKey read them back from cursor columns
 * at offset plus the same position. The Properties ordinals, the CREATE TABLE column order, the
 * bind indexes and the cursor offsets must stay aligned, or values land in the wrong columns. The
 * key comes from the entity itself, not from SQLite.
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
 * DAO for table "PromotionRulesEntry".
*/
public class PromotionRulesEntryBeanDao extends AbstractDao<PromotionRulesEntryBean, Double> {

    /**
     * Same name that createTable and dropTable quote in their SQL, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "PromotionRulesEntry";

    /**
     * Properties of entity PromotionRulesEntryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; each ordinal here equals the column position
         * that readEntity adds to its offset.
         */
        public final static Property FlowId = new Property(0, double.class, "FlowId", true, "FlowId");
        public final static Property SheetId = new Property(1, String.class, "SheetId", false, "SheetId");
        public final static Property Sequence = new Property(2, int.class, "Sequence", false, "Sequence");
        public final static Property ItemCount = new Property(3, int.class, "ItemCount", false, "ItemCount");
        public final static Property Discount = new Property(4, double.class, "Discount", false, "Discount");
        public final static Property Amt = new Property(5, double.class, "Amt", false, "Amt");
        public final static Property Count = new Property(6, int.class, "Count", false, "Count");
        public final static Property Remark = new Property(7, String.class, "Remark", false, "Remark");
    }


    public PromotionRulesEntryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant lets greenDAO link this DAO to a DaoSession; the single-argument form
     * gives it only the table configuration.
     */
    public PromotionRulesEntryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS", so calling it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except Remark is NOT NULL, which matches the unconditional binds of
        // parameters 1 to 7; Remark is the only column that may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PromotionRulesEntry\" (" + //
                "\"FlowId\" REAL PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"SheetId\" TEXT NOT NULL ," + // 1: SheetId
                "\"Sequence\" INTEGER NOT NULL ," + // 2: Sequence
                "\"ItemCount\" INTEGER NOT NULL ," + // 3: ItemCount
                "\"Discount\" REAL NOT NULL ," + // 4: Discount
                "\"Amt\" REAL NOT NULL ," + // 5: Amt
                "\"Count\" INTEGER NOT NULL ," + // 6: Count
                "\"Remark\" TEXT);"); // 7: Remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PromotionRulesEntry\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionRulesEntryBean entity) {
        // Clearing first matters because a reused statement would otherwise keep the previous
        // entity's Remark in parameter 8 when this entity's Remark is null; an unbound parameter
        // is written as NULL.
        stmt.clearBindings();
 
        stmt.bindDouble(1, entity.getFlowId());
        // SheetId gets no null check, unlike Remark, because its column is declared NOT NULL.
        stmt.bindString(2, entity.getSheetId());
        stmt.bindLong(3, entity.getSequence());
        stmt.bindLong(4, entity.getItemCount());
        stmt.bindDouble(5, entity.getDiscount());
        stmt.bindDouble(6, entity.getAmt());
        stmt.bindLong(7, entity.getCount());
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(8, Remark);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload for the Android SQLiteStatement type; the two
     * must stay identical in index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionRulesEntryBean entity) {
        stmt.clearBindings();
 
        stmt.bindDouble(1, entity.getFlowId());
        stmt.bindString(2, entity.getSheetId());
        stmt.bindLong(3, entity.getSequence());
        stmt.bindLong(4, entity.getItemCount());
        stmt.bindDouble(5, entity.getDiscount());
        stmt.bindDouble(6, entity.getAmt());
        stmt.bindLong(7, entity.getCount());
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(8, Remark);
        }
    }

    @Override
    public Double getKey(PromotionRulesEntryBean entity) {
        // A null entity yields a null key; otherwise the primitive FlowId is boxed into a Double.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromotionRulesEntryBean entity) {
        // Throws on every call; FlowId is a primitive double, so there is no null state that could
        // mark an entity as keyless.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update operations on this entity type.
        return true;
    }
    
    @Override
    public PromotionRulesEntryBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order; only Remark is tested with isNull because it is the
        // only nullable column. With offset 0, Remark comes from cursor column 7; if a joined
        // query places these columns starting at 3, Remark comes from column 10.
        PromotionRulesEntryBean entity = new PromotionRulesEntryBean( //
            cursor.getDouble(offset + 0), // FlowId
            cursor.getString(offset + 1), // SheetId
            cursor.getInt(offset + 2), // Sequence
            cursor.getInt(offset + 3), // ItemCount
            cursor.getDouble(offset + 4), // Discount
            cursor.getDouble(offset + 5), // Amt
            cursor.getInt(offset + 6), // Count
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // Remark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromotionRulesEntryBean entity, int offset) {
        // Refreshes an existing instance in place, reading the same positions as the
        // constructor-based overload above.
        entity.setFlowId(cursor.getDouble(offset + 0));
        entity.setSheetId(cursor.getString(offset + 1));
        entity.setSequence(cursor.getInt(offset + 2));
        entity.setItemCount(cursor.getInt(offset + 3));
        entity.setDiscount(cursor.getDouble(offset + 4));
        entity.setAmt(cursor.getDouble(offset + 5));
        entity.setCount(cursor.getInt(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Double updateKeyAfterInsert(PromotionRulesEntryBean entity, long rowId) {
        // Ignores the SQLite rowId and returns the entity's own FlowId, since the primary key is a
        // REAL column supplied by the caller, not the row id.
        return entity.getFlowId();
    }
    
    @Override
    public Double readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at the offset itself.
        return cursor.getDouble(offset + 0);
    }
        

}
