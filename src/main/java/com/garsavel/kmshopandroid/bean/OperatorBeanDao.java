/*
 * Maps OperatorBean to the SQLite table Operator through greenDAO's AbstractDao, keyed by the text
 * column Id. Properties lists 22 columns: each ordinal is the cursor offset used in readEntity and
 * one less than the bind index used in bindValues. CREATE TABLE declares the columns in the same
 * order, so all four places must change together. createTable and dropTable manage the schema,
 * bindValues copies an entity into an insert or update statement, and the two readEntity methods
 * build or refill an entity from a result row. Because the key is the entity's own Id, no
 * generated row id is written back.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OperatorBeanDao extends AbstractDao<OperatorBean,String>{
    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "Operator";

    /**
     * Each Property takes ordinal, Java type, property name, primary-key flag and column name;
     * only Id is flagged as the key. Query conditions such as Properties.Id.eq(x) name columns
     * through these constants.
     */
    public static class Properties{
        public final static Property Id=new Property(0,String.class,"Id",true,"Id");
        public final static Property Name=new Property(1,String.class,"Name",false,"Name");
        public final static Property Status=new Property(2,String.class,"Status",false,"Status");
        public final static Property BranchId=new Property(3,String.class,"BranchId",false,"BranchId");
        public final static Property Password=new Property(4,String.class,"Password",false,"Password");
        public final static Property SuperGrantFlag=new Property(5,String.class,"SuperGrantFlag",false,"SuperGrantFlag");
        public final static Property SubordinateGrantFlag=new Property(6,String.class,"SubordinateGrantFlag",false,"SubordinateGrantFlag");
        public final static Property ParticularGrantFlag=new Property(7,String.class,"ParticularGrantFlag",false,"ParticularGrantFlag");
        public final static Property CashierGrant=new Property(8,String.class,"CashierGrant",false,"CashierGrant");
        public final static Property DiscountRate=new Property(9,double.class,"DiscountRate",false,"DiscountRate");
        public final static Property RequireValidateMacAddr=new Property(10,String.class,"RequireValidateMacAddr",false,"RequireValidateMacAddr");
        public final static Property RoleId=new Property(11,String.class,"RoleId",false,"RoleId");
        public final static Property DiscountAmt=new Property(12,double.class,"DiscountAmt",false,"DiscountAmt");
        public final static Property DiscountAmtFlag=new Property(13,String.class,"DiscountAmtFlag",false,"DiscountAmtFlag");
        public final static Property CashierFlag = new Property(14,String.class,"CashierFlag",false,"CashierFlag");
        public final static Property SalesmanFlag =new Property(15,String.class,"SalesmanFlag",false,"SalesmanFlag");
        public final static Property SheetDiscountAmtRate=new Property(16,double.class,"SheetDiscountAmtRate",false,"SheetDiscountAmtRate");
        /**
         * The property name is lowercase mobile to match the bean field, while the constant is
         * spelled Mobile.
         */
        public final static Property Mobile=new Property(17,String.class,"mobile",false,"mobile");
        public final static Property WeixinId=new Property(18,String.class,"WeixinId",false,"WeixinId");
        public final static Property WeixinPhoto=new Property(19,String.class,"WeixinPhoto",false,"WeixinPhoto");
        /**
         * DutyDate and DutyTime are the last ordinals, 20 and 21. A new column would take ordinal
         * 22, bind index 23 and cursor offset offset+22.
         */
        public final static Property DutyDate=new Property(20,String.class,"dutyDate",false,"dutyDate");
        public final static Property DutyTime=new Property(21,String.class,"dutyTime",false,"dutyTime");
    }
    public OperatorBeanDao(DaoConfig config) {
        super(config);
    }

    public OperatorBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing database leaves the table and its rows untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The eleven NOT NULL columns are exactly those that bindValues binds without a null check
        // and that readEntity reads without isNull. With Id as TEXT PRIMARY KEY, a plain INSERT of
        // an existing Id violates the constraint, while INSERT OR REPLACE overwrites that row.
        db.execSQL("CREATE TABLE " + constraint + "\"Operator\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT NOT NULL ," + // 1: Name
                "\"Status\" TEXT NOT NULL ," + // 2: Status
                "\"BranchId\" TEXT NOT NULL ," + // 3: BranchId
                "\"Password\" TEXT," + // 4: Password
                "\"SuperGrantFlag\" TEXT NOT NULL ," + // 5: SuperGrantFlag
                "\"SubordinateGrantFlag\" TEXT NOT NULL ," + // 6: SubordinateGrantFlag
                "\"ParticularGrantFlag\" TEXT NOT NULL ," + // 7: ParticularGrantFlag
                "\"CashierGrant\" TEXT," + // 8: CashierGrant
                "\"DiscountRate\" REAL NOT NULL ," + // 9: DiscountRate
                "\"RequireValidateMacAddr\" TEXT," + // 10: RequireValidateMacAddr
                "\"RoleId\" TEXT," + // 11: RoleId
                "\"DiscountAmt\" REAL NOT NULL ," + // 12: DiscountAmt
                "\"DiscountAmtFlag\" TEXT NOT NULL ," + // 13: DiscountAmtFlag
                "\"CashierFlag\" TEXT," + // 14: CashierFlag
                "\"SalesmanFlag\" TEXT," + // 15: SalesmanFlag
                "\"SheetDiscountAmtRate\" REAL NOT NULL ," + // 16: SheetDiscountAmtRate
                "\"mobile\" TEXT," + // 17: mobile
                "\"WeixinId\" TEXT," + // 18: WeixinId
                "\"WeixinPhoto\" TEXT," + // 19: WeixinPhoto
                "\"dutyDate\" TEXT," + // 20: dutyDate
                "\"dutyTime\" TEXT);"); // 21: dutyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored operator; with ifExists false the statement fails when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Operator\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OperatorBean entity) {
        // A compiled statement can be reused for many entities, and a null nullable field is
        // simply not bound. Without this reset, such a parameter would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based, so each index is the Property ordinal plus one; for example,
        // Password has ordinal 4 and index 5. Android's SQLiteStatement.bindString throws
        // IllegalArgumentException for null, so the NOT NULL fields must be set before saving.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getStatus());
        stmt.bindString(4, entity.getBranchId());
        // Nullable columns are bound only when a value is present; skipping the call leaves the
        // parameter NULL after clearBindings.
        String Password= entity.getPassword();
        if(Password!=null){
            stmt.bindString(5,Password);
        }
        stmt.bindString(6, entity.getSuperGrantFlag());
        stmt.bindString(7, entity.getSubordinateGrantFlag());
        stmt.bindString(8, entity.getParticularGrantFlag());
        String  CashierGrant=entity.getCashierGrant();
        if(CashierGrant!=null){
            stmt.bindString(9,CashierGrant);
        }
        // REAL columns are bound from primitive doubles, so they are always bound, and a bean that
        // never set the value stores 0.0.
        stmt.bindDouble(10,entity.getDiscountRate());
        String  RequireValidateMacAddr= entity.getRequireValidateMacAddr();
        if(RequireValidateMacAddr!=null){
            stmt.bindString(11,RequireValidateMacAddr);
        }
        String RoleId=entity.getRoleId();
        if(RoleId!=null){
            stmt.bindString(12,RoleId);
        }
        stmt.bindDouble(13,entity.getDiscountAmt());
        stmt.bindString(14,entity.getDiscountAmtFlag());
        String CashierFlag=entity.getCashierFlag();
        if(CashierFlag!=null){
            stmt.bindString(15,CashierFlag);
        }
        String SalesmanFlag=entity.getSalesmanFlag();
        if(SalesmanFlag!=null){
            stmt.bindString(16,SalesmanFlag);
        }
        stmt.bindDouble(17,entity.getSheetDiscountAmtRate());
        String mobile=entity.getMobile();
        if(mobile!=null){
            stmt.bindString(18,mobile);
        }
        String  WeixinId = entity.getWeixinId();
        if(WeixinId!=null){
            stmt.bindString(19,WeixinId);
        }
        String WeixinPhoto= entity.getWeixinPhoto();
        if(WeixinPhoto!=null){
            stmt.bindString(20,WeixinPhoto);
        }
        // The bean's default is an empty string, so a bean built without arguments stores "" here
        // rather than NULL unless dutyDate was set to null.
        String dutyDate = entity.getDutyDate();
        if (dutyDate!=null){
            stmt.bindString(21,dutyDate);
        }

        String dutyTime = entity.getDutyTime();
        if (dutyTime!=null){
            // Index 22 is the last placeholder, matching dutyTime's ordinal 21 and the final
            // column in createTable.
            stmt.bindString(22,dutyTime);
        }


    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OperatorBean entity) {
        // Binds the same values in the same order as the SQLiteStatement overload, through
        // greenDAO's statement wrapper. The two bodies must stay identical, or rows written
        // through the two paths would differ.
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getStatus());
        stmt.bindString(4, entity.getBranchId());
        String Password= entity.getPassword();
        if(Password!=null){
            stmt.bindString(5,Password);
        }
        stmt.bindString(6, entity.getSuperGrantFlag());
        stmt.bindString(7, entity.getSubordinateGrantFlag());
        stmt.bindString(8, entity.getParticularGrantFlag());
        String  CashierGrant=entity.getCashierGrant();
        if(CashierGrant!=null){
            stmt.bindString(9,CashierGrant);
        }
        stmt.bindDouble(10,entity.getDiscountRate());
        String  RequireValidateMacAddr= entity.getRequireValidateMacAddr();
        if(RequireValidateMacAddr!=null){
            stmt.bindString(11,RequireValidateMacAddr);
        }
        String RoleId=entity.getRoleId();
        if(RoleId!=null){
            stmt.bindString(12,RoleId);
        }
        stmt.bindDouble(13,entity.getDiscountAmt());
        stmt.bindString(14,entity.getDiscountAmtFlag());
        String CashierFlag=entity.getCashierFlag();
        if(CashierFlag!=null){
            stmt.bindString(15,CashierFlag);
        }
        String SalesmanFlag=entity.getSalesmanFlag();
        if(SalesmanFlag!=null){
            stmt.bindString(16,SalesmanFlag);
        }
        stmt.bindDouble(17,entity.getSheetDiscountAmtRate());
        String mobile=entity.getMobile();
        if(mobile!=null){
            stmt.bindString(18,mobile);
        }
        String  WeixinId = entity.getWeixinId();
        if(WeixinId!=null){
            stmt.bindString(19,WeixinId);
        }
        String WeixinPhoto= entity.getWeixinPhoto();
        if(WeixinPhoto!=null){
            stmt.bindString(20,WeixinPhoto);
        }
        String dutyDate = entity.getDutyDate();
        if (dutyDate!=null){
            stmt.bindString(21,dutyDate);
        }

        String dutyTime = entity.getDutyTime();
        if (dutyTime!=null){
            stmt.bindString(22,dutyTime);
        }
    }

    @Override
    public String getKey(OperatorBean operatorBean) {
        // A null entity yields a null key instead of an exception; otherwise the key is the Id
        // string, which is itself null on a bean that never had it set.
        if(operatorBean!=null){
            return operatorBean.getId();
        }else {
            return null;
        }
    }
    @Override
    public boolean hasKey(OperatorBean operatorBean) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public OperatorBean readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start part-way through a row; with offset 0, Id is
        // column 0 and dutyTime is column 21. Nullable columns pass through isNull so that NULL
        // becomes null, while the NOT NULL REAL columns are read with getDouble directly.
        OperatorBean entity = new OperatorBean( //
                cursor.getString(offset + 0), // Id
                cursor.getString(offset + 1), // Name
                cursor.getString(offset + 2), // Status
                cursor.getString(offset + 3), // BranchId
                cursor.isNull(offset+4)?null:cursor.getString(offset + 4), // Password
                cursor.getString(offset + 5), // SuperGrantFlag
                cursor.getString(offset + 6), // SubordinateGrantFlag
                cursor.getString(offset + 7), // ParticularGrantFlag
                cursor.isNull(offset+8)?null:cursor.getString(offset + 8), // CashierGrant
                cursor.getDouble(offset + 9), // DiscountRate
                cursor.isNull(offset+10)?null:cursor.getString(offset + 10), // RequireValidateMacAddr
                cursor.isNull(offset+11)?null:cursor.getString(offset + 11), // RoleId
                cursor.getDouble(offset + 12), // DiscountAmt
                cursor.getString(offset + 13), // DiscountAmtFlag
                cursor.isNull(offset+14)?null:cursor.getString(offset + 14), // CashierFlag
                cursor.isNull(offset+15)?null:cursor.getString(offset + 15), // SalesmanFlag
                cursor.getDouble(offset + 16), // SheetDiscountAmtRate
                cursor.isNull(offset+17)?null:cursor.getString(offset + 17), // mobile
                cursor.isNull(offset+18)?null:cursor.getString(offset + 18), // WeixinId
                cursor.isNull(offset+19)?null:cursor.getString(offset + 19), // WeixinPhoto
                cursor.isNull(offset+20)?null:cursor.getString(offset + 20),//dutyDate
                cursor.isNull(offset+21)?null:cursor.getString(offset + 21)//dutyTime
        );
        return entity;
    }
    @Override
    public void readEntity(Cursor cursor, OperatorBean entity, int offset) {
        // Refills an existing instance through the setters, using the same offsets as the
        // constructor path. The public pos fields, propertyId and PPassword are not touched, so
        // they keep whatever the instance already held.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setStatus(cursor.getString(offset + 2));
        entity.setBranchId(cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset+4)?null:cursor.getString(offset + 4));
        entity.setSuperGrantFlag(cursor.getString(offset + 5));
        entity.setSubordinateGrantFlag(cursor.getString(offset + 6));
        entity.setParticularGrantFlag(cursor.getString(offset + 7));
        entity.setCashierGrant(cursor.isNull(offset+8)?null:cursor.getString(offset + 8));
        entity.setDiscountRate(cursor.getDouble(offset + 9));
        entity.setRequireValidateMacAddr(cursor.isNull(offset+10)?null:cursor.getString(offset + 10));
        entity.setRoleId(cursor.isNull(offset+11)?null:cursor.getString(offset + 11));
        entity.setDiscountAmt(cursor.getDouble(offset + 12));
        entity.setDiscountAmtFlag(cursor.getString(offset + 13));
        entity.setCashierFlag(cursor.isNull(offset+14)?null:cursor.getString(offset + 14));
        entity.setSalesmanFlag(cursor.isNull(offset+15)?null:cursor.getString(offset + 15));
        entity.setSheetDiscountAmtRate(cursor.getDouble(offset + 16));
        entity.setMobile(cursor.isNull(offset+17)?null:cursor.getString(offset + 17));
        entity.setWeixinId(cursor.isNull(offset+18)?null:cursor.getString(offset + 18));
        entity.setWeixinPhoto(cursor.isNull(offset+19)?null:cursor.getString(offset + 19));
        entity.setDutyDate(cursor.isNull(offset+20)?null:cursor.getString(offset + 20));
        entity.setDutyTime(cursor.isNull(offset+21)?null:cursor.getString(offset + 21));

    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the Id column, the first of the entity's columns at offset + 0.
        return cursor.getString(offset + 0);
    }

    @Override
    protected final String updateKeyAfterInsert(OperatorBean entity, long rowId) {
        // rowId is ignored: the table's key is the text Id the entity already carries, not
        // SQLite's rowid, so the key returned is the one that was inserted.
        return entity.getId();
    }

}
