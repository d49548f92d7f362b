package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "InvoicePrintTemplate".
 */
public class InvoicePrintTemplateBeanDao extends AbstractDao<InvoicePrintTemplateBean, String> {

    public static final String TABLENAME = "InvoicePrintTemplate";

    /**
     * Properties of entity InvoicePrintTemplateBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property Context = new Property(2, String.class, "Context", false, "Context");
        public final static Property DetailItemRowHeight = new Property(3, double.class, "DetailItemRowHeight", false, "DetailItemRowHeight");
        public final static Property BranchGrantFlag = new Property(4, String.class, "BranchGrantFlag", false, "BranchGrantFlag");
        public final static Property DefaultValue = new Property(5, String.class, "DefaultValue", false, "DefaultValue");
    }


    public InvoicePrintTemplateBeanDao(DaoConfig config) {
        super(config);
    }
    
    public InvoicePrintTemplateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"InvoicePrintTemplate\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT," + // 1: Name
                "\"Context\" TEXT," + // 2: Context
                "\"DetailItemRowHeight\" REAL NOT NULL ," + // 3: DetailItemRowHeight
                "\"BranchGrantFlag\" TEXT," + // 4: BranchGrantFlag
                "\"DefaultValue\" TEXT);"); // 5: DefaultValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"InvoicePrintTemplate\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InvoicePrintTemplateBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Context = entity.getContext();
        if (Context != null) {
            stmt.bindString(3, Context);
        }
        stmt.bindDouble(4, entity.getDetailItemRowHeight());
 
        String BranchGrantFlag = entity.getBranchGrantFlag();
        if (BranchGrantFlag != null) {
            stmt.bindString(5, BranchGrantFlag);
        }
 
        String DefaultValue = entity.getDefaultValue();
        if (DefaultValue != null) {
            stmt.bindString(6, DefaultValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InvoicePrintTemplateBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Context = entity.getContext();
        if (Context != null) {
            stmt.bindString(3, Context);
        }
        stmt.bindDouble(4, entity.getDetailItemRowHeight());
 
        String BranchGrantFlag = entity.getBranchGrantFlag();
        if (BranchGrantFlag != null) {
            stmt.bindString(5, BranchGrantFlag);
        }
 
        String DefaultValue = entity.getDefaultValue();
        if (DefaultValue != null) {
            stmt.bindString(6, DefaultValue);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    @Override
    public InvoicePrintTemplateBean readEntity(Cursor cursor, int offset) {
        InvoicePrintTemplateBean entity = new InvoicePrintTemplateBean( //
            cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Context
            cursor.getDouble(offset + 3), // DetailItemRowHeight
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // BranchGrantFlag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // DefaultValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InvoicePrintTemplateBean entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContext(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetailItemRowHeight(cursor.getDouble(offset + 3));
        entity.setBranchGrantFlag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDefaultValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(InvoicePrintTemplateBean entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(InvoicePrintTemplateBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InvoicePrintTemplateBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
