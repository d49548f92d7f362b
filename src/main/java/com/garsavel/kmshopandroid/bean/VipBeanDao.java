/*
 * Maps VipBean objects to rows of the SQLite table "Vip" through greenDAO's AbstractDao, keyed by
 * the String Id column. createTable and dropTable issue the table's DDL. On write, the base class
 * calls bindValues to copy the 31 fields into statement parameters; on read, it calls readEntity
 * or readKey to rebuild objects from cursor columns. All of these share one column order: Property
 * ordinal n is cursor column offset + n and statement parameter n + 1. Adding or moving a column
 * therefore means changing Properties, the CREATE statement, both bindValues methods and both
 * readEntity methods together. The key always comes from the entity itself, never from the SQLite
 * row id.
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
 * DAO for table "Vip".
*/
public class VipBeanDao extends AbstractDao<VipBean, String> {

    /**
     * Table name for this DAO. The SQL strings in createTable and dropTable spell "Vip" literally,
     * so renaming the table means editing them as well as this constant.
     */
    public static final String TABLENAME = "Vip";

    /**
     * Properties of entity VipBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, the position used by readEntity and
         * bindValues, and its last is the SQL column name. Only Id has the primary-key flag
         * (fourth argument) set to true.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property VipClsId = new Property(1, String.class, "VipClsId", false, "VipClsId");
        public final static Property CardFlag = new Property(2, String.class, "CardFlag", false, "CardFlag");
        public final static Property Status = new Property(3, String.class, "Status", false, "Status");
        public final static Property BeginDate = new Property(4, String.class, "BeginDate", false, "BeginDate");
        public final static Property EndDate = new Property(5, String.class, "EndDate", false, "EndDate");
        public final static Property BranchId = new Property(6, String.class, "BranchId", false, "BranchId");
        public final static Property Name = new Property(7, String.class, "Name", false, "Name");
        public final static Property Mobile = new Property(8, String.class, "Mobile", false, "Mobile");
        /**
         * Columns typed double.class are always bound by bindValues and always read with
         * getDouble. They match the REAL NOT NULL columns in createTable.
         */
        public final static Property TotalConsAmt = new Property(9, double.class, "TotalConsAmt", false, "TotalConsAmt");
        public final static Property TotalIntegral = new Property(10, double.class, "TotalIntegral", false, "TotalIntegral");
        public final static Property Integral = new Property(11, double.class, "Integral", false, "Integral");
        public final static Property Sex = new Property(12, String.class, "Sex", false, "Sex");
        public final static Property Balance = new Property(13, double.class, "Balance", false, "Balance");
        public final static Property EncryptBalance = new Property(14, String.class, "EncryptBalance", false, "EncryptBalance");
        public final static Property Password = new Property(15, String.class, "Password", false, "Password");
        public final static Property Sn = new Property(16, String.class, "Sn", false, "Sn");
        public final static Property TradeId = new Property(17, String.class, "TradeId", false, "TradeId");
        public final static Property Addr = new Property(18, String.class, "Addr", false, "Addr");
        public final static Property Deposit = new Property(19, double.class, "Deposit", false, "Deposit");
        public final static Property IntroduceCard = new Property(20, String.class, "IntroduceCard", false, "IntroduceCard");
        public final static Property Birthday = new Property(21, String.class, "Birthday", false, "Birthday");
        public final static Property Memo = new Property(22, String.class, "Memo", false, "Memo");
        public final static Property TradeId2 = new Property(23, String.class, "TradeId2", false, "TradeId2");
        public final static Property TradeId3 = new Property(24, String.class, "TradeId3", false, "TradeId3");
        public final static Property CreditAmt = new Property(25, double.class, "CreditAmt", false, "CreditAmt");
        public final static Property ValidCreditAmt = new Property(26, double.class, "ValidCreditAmt", false, "ValidCreditAmt");
        public final static Property SendDate = new Property(27, String.class, "SendDate", false, "SendDate");
        public final static Property PresentBalance = new Property(28, double.class, "PresentBalance", false, "PresentBalance");
        public final static Property Email = new Property(29, String.class, "Email", false, "Email");
        /**
         * IdentityCardId, ordinal 30, is the last column. A new property would take ordinal 31 and
         * statement parameter 32.
         */
        public final static Property IdentityCardId = new Property(30, String.class, "IdentityCardId", false, "IdentityCardId");
    }


    /**
     * Builds the DAO from the table configuration alone, passing no DaoSession to AbstractDao.
     */
    public VipBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the table configuration and the owning DaoSession to AbstractDao.
     */
    public VipBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "Vip" and does
        // nothing when the table already exists. With false, a second call fails because the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals. NOT NULL is set on the key, on the
        // four required text columns VipClsId, CardFlag, Status and BranchId, and on every REAL
        // column.
        db.execSQL("CREATE TABLE " + constraint + "\"Vip\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"VipClsId\" TEXT NOT NULL ," + // 1: VipClsId
                "\"CardFlag\" TEXT NOT NULL ," + // 2: CardFlag
                "\"Status\" TEXT NOT NULL ," + // 3: Status
                "\"BeginDate\" TEXT," + // 4: BeginDate
                "\"EndDate\" TEXT," + // 5: EndDate
                "\"BranchId\" TEXT NOT NULL ," + // 6: BranchId
                "\"Name\" TEXT," + // 7: Name
                "\"Mobile\" TEXT," + // 8: Mobile
                "\"TotalConsAmt\" REAL NOT NULL ," + // 9: TotalConsAmt
                "\"TotalIntegral\" REAL NOT NULL ," + // 10: TotalIntegral
                "\"Integral\" REAL NOT NULL ," + // 11: Integral
                "\"Sex\" TEXT," + // 12: Sex
                "\"Balance\" REAL NOT NULL ," + // 13: Balance
                "\"EncryptBalance\" TEXT," + // 14: EncryptBalance
                "\"Password\" TEXT," + // 15: Password
                "\"Sn\" TEXT," + // 16: Sn
                "\"TradeId\" TEXT," + // 17: TradeId
                "\"Addr\" TEXT," + // 18: Addr
                "\"Deposit\" REAL NOT NULL ," + // 19: Deposit
                "\"IntroduceCard\" TEXT," + // 20: IntroduceCard
                "\"Birthday\" TEXT," + // 21: Birthday
                "\"Memo\" TEXT," + // 22: Memo
                "\"TradeId2\" TEXT," + // 23: TradeId2
                "\"TradeId3\" TEXT," + // 24: TradeId3
                "\"CreditAmt\" REAL NOT NULL ," + // 25: CreditAmt
                "\"ValidCreditAmt\" REAL NOT NULL ," + // 26: ValidCreditAmt
                "\"SendDate\" TEXT," + // 27: SendDate
                "\"PresentBalance\" REAL NOT NULL ," + // 28: PresentBalance
                "\"Email\" TEXT," + // 29: Email
                "\"IdentityCardId\" TEXT);"); // 30: IdentityCardId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping an absent table is not an error. Without it, SQLite
        // raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Vip\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipBean entity) {
        // Clears parameters left over from an earlier bind on the same statement. The optional
        // text fields below are skipped when null, so without this a null field would keep the
        // previous entity's value instead of being written as NULL.
        stmt.clearBindings();
 
        // Parameter positions are 1-based, one more than the Property ordinal: Id, ordinal 0,
        // binds at 1. Id and the other required strings are bound without a null check, so they
        // must be non-null. Android's bindString rejects null with IllegalArgumentException, in
        // line with the NOT NULL columns.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getVipClsId());
        stmt.bindString(3, entity.getCardFlag());
        stmt.bindString(4, entity.getStatus());
 
        // Optional text columns are bound only when set. An unbound parameter stays NULL after
        // clearBindings, so a member with no BeginDate stores NULL at parameter 5.
        String BeginDate = entity.getBeginDate();
        if (BeginDate != null) {
            stmt.bindString(5, BeginDate);
        }
 
        String EndDate = entity.getEndDate();
        if (EndDate != null) {
            stmt.bindString(6, EndDate);
        }
        // BranchId sits between optional columns but is required, so it is bound unconditionally
        // at parameter 7.
        stmt.bindString(7, entity.getBranchId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(8, Name);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(9, Mobile);
        }
        // Amount columns are bound unconditionally, so these columns never receive NULL from this
        // method.
        stmt.bindDouble(10, entity.getTotalConsAmt());
        stmt.bindDouble(11, entity.getTotalIntegral());
        stmt.bindDouble(12, entity.getIntegral());
 
        String Sex = entity.getSex();
        if (Sex != null) {
            stmt.bindString(13, Sex);
        }
        stmt.bindDouble(14, entity.getBalance());
 
        String EncryptBalance = entity.getEncryptBalance();
        if (EncryptBalance != null) {
            stmt.bindString(15, EncryptBalance);
        }
 
        String Password = entity.getPassword();
        if (Password != null) {
            stmt.bindString(16, Password);
        }
 
        String Sn = entity.getSn();
        if (Sn != null) {
            stmt.bindString(17, Sn);
        }
 
        String TradeId = entity.getTradeId();
        if (TradeId != null) {
            stmt.bindString(18, TradeId);
        }
 
        String Addr = entity.getAddr();
        if (Addr != null) {
            stmt.bindString(19, Addr);
        }
        stmt.bindDouble(20, entity.getDeposit());
 
        String IntroduceCard = entity.getIntroduceCard();
        if (IntroduceCard != null) {
            stmt.bindString(21, IntroduceCard);
        }
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(22, Birthday);
        }
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(23, Memo);
        }
 
        String TradeId2 = entity.getTradeId2();
        if (TradeId2 != null) {
            stmt.bindString(24, TradeId2);
        }
 
        String TradeId3 = entity.getTradeId3();
        if (TradeId3 != null) {
            stmt.bindString(25, TradeId3);
        }
        stmt.bindDouble(26, entity.getCreditAmt());
        stmt.bindDouble(27, entity.getValidCreditAmt());
 
        String SendDate = entity.getSendDate();
        if (SendDate != null) {
            stmt.bindString(28, SendDate);
        }
        stmt.bindDouble(29, entity.getPresentBalance());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(30, Email);
        }
 
        String IdentityCardId = entity.getIdentityCardId();
        if (IdentityCardId != null) {
            // IdentityCardId binds at 31, the final parameter for the 31 columns.
            stmt.bindString(31, IdentityCardId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipBean entity) {
        // Same bindings as the SQLiteStatement overload, through greenDAO's Database abstraction.
        // Both overloads must change together when columns change, or the two write paths will
        // store different layouts.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getVipClsId());
        stmt.bindString(3, entity.getCardFlag());
        stmt.bindString(4, entity.getStatus());
 
        String BeginDate = entity.getBeginDate();
        if (BeginDate != null) {
            stmt.bindString(5, BeginDate);
        }
 
        String EndDate = entity.getEndDate();
        if (EndDate != null) {
            stmt.bindString(6, EndDate);
        }
        stmt.bindString(7, entity.getBranchId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(8, Name);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(9, Mobile);
        }
        stmt.bindDouble(10, entity.getTotalConsAmt());
        stmt.bindDouble(11, entity.getTotalIntegral());
        stmt.bindDouble(12, entity.getIntegral());
 
        String Sex = entity.getSex();
        if (Sex != null) {
            stmt.bindString(13, Sex);
        }
        stmt.bindDouble(14, entity.getBalance());
 
        String EncryptBalance = entity.getEncryptBalance();
        if (EncryptBalance != null) {
            stmt.bindString(15, EncryptBalance);
        }
 
        String Password = entity.getPassword();
        if (Password != null) {
            stmt.bindString(16, Password);
        }
 
        String Sn = entity.getSn();
        if (Sn != null) {
            stmt.bindString(17, Sn);
        }
 
        String TradeId = entity.getTradeId();
        if (TradeId != null) {
            stmt.bindString(18, TradeId);
        }
 
        String Addr = entity.getAddr();
        if (Addr != null) {
            stmt.bindString(19, Addr);
        }
        stmt.bindDouble(20, entity.getDeposit());
 
        String IntroduceCard = entity.getIntroduceCard();
        if (IntroduceCard != null) {
            stmt.bindString(21, IntroduceCard);
        }
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(22, Birthday);
        }
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(23, Memo);
        }
 
        String TradeId2 = entity.getTradeId2();
        if (TradeId2 != null) {
            stmt.bindString(24, TradeId2);
        }
 
        String TradeId3 = entity.getTradeId3();
        if (TradeId3 != null) {
            stmt.bindString(25, TradeId3);
        }
        stmt.bindDouble(26, entity.getCreditAmt());
        stmt.bindDouble(27, entity.getValidCreditAmt());
 
        String SendDate = entity.getSendDate();
        if (SendDate != null) {
            stmt.bindString(28, SendDate);
        }
        stmt.bindDouble(29, entity.getPresentBalance());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(30, Email);
        }
 
        String IdentityCardId = entity.getIdentityCardId();
        if (IdentityCardId != null) {
            stmt.bindString(31, IdentityCardId);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(VipBean entity, long rowId) {
        // The key is the entity's own String Id, so the rowId from the insert is ignored. The Id
        // therefore has to be set before inserting.
        return entity.getId();
    }
    
    @Override
    public String getKey(VipBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VipBean entity) {
        // Every call throws, so key presence is never tested through this method; getKey returns
        // the key itself.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on existing VipBean rows.
        return true;
    }
    
    @Override
    public VipBean readEntity(Cursor cursor, int offset) {
        // Each field is read from offset plus its ordinal, so the method also works when the Vip
        // columns start later in the cursor; with offset 5, for example, Email comes from column
        // 34. Required columns are read directly, while optional text columns go through isNull so
        // that SQL NULL becomes a Java null.
        VipBean entity = new VipBean( //
            cursor.getString(offset + 0), // Id
            cursor.getString(offset + 1), // VipClsId
            cursor.getString(offset + 2), // CardFlag
            cursor.getString(offset + 3), // Status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // BeginDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EndDate
            cursor.getString(offset + 6), // BranchId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Mobile
            cursor.getDouble(offset + 9), // TotalConsAmt
            cursor.getDouble(offset + 10), // TotalIntegral
            cursor.getDouble(offset + 11), // Integral
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Sex
            cursor.getDouble(offset + 13), // Balance
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // EncryptBalance
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Password
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Sn
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // TradeId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Addr
            cursor.getDouble(offset + 19), // Deposit
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // IntroduceCard
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Birthday
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // Memo
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // TradeId2
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // TradeId3
            cursor.getDouble(offset + 25), // CreditAmt
            cursor.getDouble(offset + 26), // ValidCreditAmt
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // SendDate
            cursor.getDouble(offset + 28), // PresentBalance
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // Email
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // IdentityCardId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VipBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same
        // offset-plus-ordinal positions as the constructor form. The object is refreshed in place
        // without allocating a new one.
        entity.setId(cursor.getString(offset + 0));
        entity.setVipClsId(cursor.getString(offset + 1));
        entity.setCardFlag(cursor.getString(offset + 2));
        entity.setStatus(cursor.getString(offset + 3));
        entity.setBeginDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBranchId(cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTotalConsAmt(cursor.getDouble(offset + 9));
        entity.setTotalIntegral(cursor.getDouble(offset + 10));
        entity.setIntegral(cursor.getDouble(offset + 11));
        entity.setSex(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBalance(cursor.getDouble(offset + 13));
        entity.setEncryptBalance(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPassword(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSn(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTradeId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAddr(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDeposit(cursor.getDouble(offset + 19));
        entity.setIntroduceCard(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBirthday(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMemo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTradeId2(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTradeId3(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCreditAmt(cursor.getDouble(offset + 25));
        entity.setValidCreditAmt(cursor.getDouble(offset + 26));
        entity.setSendDate(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPresentBalance(cursor.getDouble(offset + 28));
        entity.setEmail(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIdentityCardId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Id is ordinal 0, so the key is the column at the offset itself.
        return cursor.getString(offset + 0);
    }
}
