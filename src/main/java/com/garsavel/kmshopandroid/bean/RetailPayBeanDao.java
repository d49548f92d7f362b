/*
 * Maps RetailPayBean objects to rows of the RetailPay SQLite table through greenDAO's AbstractDao,
 * keyed by the Long FlowId column. The static createTable and dropTable build or remove the
 * fifteen-column table. The two bindValues overloads write an entity's fields into an insert or
 * update statement, and the two readEntity overloads build or refill an entity from a cursor row.
 * All of these share one column order: Properties ordinal, CREATE TABLE position, bind index minus
 * one and cursor offset must stay in step, so a new column has to go into the same slot in each.
 * After an insert, updateKeyAfterInsert copies the new row id back into FlowId.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RetailPayBeanDao extends AbstractDao<RetailPayBean, Long> {
  
  /**
   * Table name used in the SQL below; it differs from the entity class name.
   */
  public static final String TABLENAME = "RetailPay";
  
  /**
   * Properties of entity RetailPayBean.<br/>
   * Can be used for QueryBuilder and for referencing column names.
  */ 
  public static class Properties {
    /**
     * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
     * only FlowId is marked as primary key, and each ordinal equals the cursor offset read in
     * readEntity.
     */
    public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
    public final static Property SheetId = new Property(1, String.class, "SheetId", false, "SheetId");
    public final static Property Sequence = new Property(2, int.class, "Sequence", false, "Sequence");
    public final static Property SellWay = new Property(3, String.class, "SellWay", false, "SellWay");
    public final static Property PayWay = new Property(4, String.class, "PayWay", false, "PayWay");
    public final static Property CardId = new Property(5, String.class, "CardId", false, "CardId");
    public final static Property CoinId = new Property(6, String.class, "CoinId", false, "CoinId");
    public final static Property ExchangeRate = new Property(7, double.class, "ExchangeRate", false, "ExchangeRate");
    public final static Property PayAmt = new Property(8, double.class, "PayAmt", false, "PayAmt");
    public final static Property CardBalance = new Property(9, double.class, "CardBalance", false, "CardBalance");
    public final static Property CardPresentBalance = new Property(10, double.class, "CardPresentBalance", false, "CardPresentBalance");
    public final static Property PayDate = new Property(11, String.class, "PayDate", false, "PayDate");
    public final static Property PresentAmt = new Property(12, double.class, "PresentAmt", false, "PresentAmt");
    public final static Property IntegralRate = new Property(13, double.class, "IntegralRate", false, "IntegralRate");
    public final static Property CardPay = new Property(14, double.class, "CardPay", false, "CardPay");
  }


  /**
   * The single-argument form has no session; the two-argument form also receives the DaoSession
   * that owns this DAO.
   */
  public RetailPayBeanDao(DaoConfig config) {
    super(config);
  }
  
  public RetailPayBeanDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
    // against an existing table does nothing instead of failing.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // FlowId is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it unbound gets a
    // fresh id from SQLite; only CardId and PayDate accept NULL.
    db.execSQL("CREATE TABLE " + constraint + "\"RetailPay\" (" + //
        "\"FlowId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: FlowId
        "\"SheetId\" TEXT NOT NULL ," + // 1: SheetId
        "\"Sequence\" INTEGER NOT NULL ," + // 2: Sequence
        "\"SellWay\" TEXT NOT NULL ," + // 3: SellWay
        "\"PayWay\" TEXT NOT NULL ," + // 4: PayWay
        "\"CardId\" TEXT," + // 5: CardId
        "\"CoinId\" TEXT NOT NULL ," + // 6: CoinId
        "\"ExchangeRate\" REAL NOT NULL ," + // 7: ExchangeRate
        "\"PayAmt\" REAL NOT NULL ," + // 8: PayAmt
        "\"CardBalance\" REAL NOT NULL ," + // 9: CardBalance
        "\"CardPresentBalance\" REAL NOT NULL ," + // 10: CardPresentBalance
        "\"PayDate\" TEXT," + // 11: PayDate
        "\"PresentAmt\" REAL NOT NULL ," + // 12: PresentAmt
        "\"IntegralRate\" REAL NOT NULL ," + // 13: IntegralRate
        "\"CardPay\" REAL NOT NULL );"); // 14: CardPay
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // With ifExists false, dropping a table that is not there raises an SQL error.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RetailPay\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, RetailPayBean entity) {
    // Clearing first matters because the statement may be reused: a nullable value skipped below
    // must end up NULL rather than the previous entity's value.
    stmt.clearBindings();
 
    // Bind indexes are one-based, one above the Property ordinal: FlowId (ordinal 0) binds at 1,
    // CardPay (ordinal 14) at 15. A null FlowId is left unbound so the database assigns it.
    Long FlowId = entity.getFlowId();
    if (FlowId != null) {
      stmt.bindLong(1, FlowId);
    }
    // SheetId, SellWay, PayWay and CoinId are bound without a null check, so callers must set
    // them; their columns are NOT NULL.
    stmt.bindString(2, entity.getSheetId());
    stmt.bindLong(3, entity.getSequence());
    stmt.bindString(4, entity.getSellWay());
    stmt.bindString(5, entity.getPayWay());
 
    String CardId = entity.getCardId();
    if (CardId != null) {
      stmt.bindString(6, CardId);
    }
    stmt.bindString(7, entity.getCoinId());
    // Amounts and rates come from primitive getters into REAL columns, so they are never null.
    stmt.bindDouble(8, entity.getExchangeRate());
    stmt.bindDouble(9, entity.getPayAmt());
    stmt.bindDouble(10, entity.getCardBalance());
    stmt.bindDouble(11, entity.getCardPresentBalance());
 
    String PayDate = entity.getPayDate();
    if (PayDate != null) {
      stmt.bindString(12, PayDate);
    }
    stmt.bindDouble(13, entity.getPresentAmt());
    stmt.bindDouble(14, entity.getIntegralRate());
    stmt.bindDouble(15, entity.getCardPay());
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, RetailPayBean entity) {
    // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement type; keep
    // both in step when a column changes.
    stmt.clearBindings();
 
    Long FlowId = entity.getFlowId();
    if (FlowId != null) {
      stmt.bindLong(1, FlowId);
    }
    stmt.bindString(2, entity.getSheetId());
    stmt.bindLong(3, entity.getSequence());
    stmt.bindString(4, entity.getSellWay());
    stmt.bindString(5, entity.getPayWay());
 
    String CardId = entity.getCardId();
    if (CardId != null) {
      stmt.bindString(6, CardId);
    }
    stmt.bindString(7, entity.getCoinId());
    stmt.bindDouble(8, entity.getExchangeRate());
    stmt.bindDouble(9, entity.getPayAmt());
    stmt.bindDouble(10, entity.getCardBalance());
    stmt.bindDouble(11, entity.getCardPresentBalance());
 
    String PayDate = entity.getPayDate();
    if (PayDate != null) {
      stmt.bindString(12, PayDate);
    }
    stmt.bindDouble(13, entity.getPresentAmt());
    stmt.bindDouble(14, entity.getIntegralRate());
    stmt.bindDouble(15, entity.getCardPay());
  }

  @Override
  protected final boolean isEntityUpdateable() {
    // Returning true lets greenDAO refill an existing entity through the three-argument
    // readEntity, not only create new ones.
    return true;
  }
  
  @Override
  public Long readKey(Cursor cursor, int offset) {
    // offset is where this table's first column sits in the cursor; it is not zero when other
    // columns come before it in the query.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    
 
  @Override
  public RetailPayBean readEntity(Cursor cursor, int offset) {
    // Reads columns offset through offset+14 in Property order; with offset 3, FlowId comes from
    // column 3 and CardPay from column 17. Only FlowId, CardId and PayDate are checked for NULL,
    // matching the nullable columns.
    RetailPayBean entity = new RetailPayBean( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // FlowId
        cursor.getString(offset + 1), // SheetId
        cursor.getInt(offset + 2), // Sequence
        cursor.getString(offset + 3), // SellWay
        cursor.getString(offset + 4), // PayWay
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CardId
        cursor.getString(offset + 6), // CoinId
        cursor.getDouble(offset + 7), // ExchangeRate
        cursor.getDouble(offset + 8), // PayAmt
        cursor.getDouble(offset + 9), // CardBalance
        cursor.getDouble(offset + 10), // CardPresentBalance
        cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // PayDate
        cursor.getDouble(offset + 12), // PresentAmt
        cursor.getDouble(offset + 13), // IntegralRate
        cursor.getDouble(offset + 14) // CardPay
    );
    return entity;
  }
  
  @Override
  public void readEntity(Cursor cursor, RetailPayBean entity, int offset) {
    // Overwrites every field of the given entity from the row, in the same column order as the
    // constructor form above.
    entity.setFlowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setSheetId(cursor.getString(offset + 1));
    entity.setSequence(cursor.getInt(offset + 2));
    entity.setSellWay(cursor.getString(offset + 3));
    entity.setPayWay(cursor.getString(offset + 4));
    entity.setCardId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setCoinId(cursor.getString(offset + 6));
    entity.setExchangeRate(cursor.getDouble(offset + 7));
    entity.setPayAmt(cursor.getDouble(offset + 8));
    entity.setCardBalance(cursor.getDouble(offset + 9));
    entity.setCardPresentBalance(cursor.getDouble(offset + 10));
    entity.setPayDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    entity.setPresentAmt(cursor.getDouble(offset + 12));
    entity.setIntegralRate(cursor.getDouble(offset + 13));
    entity.setCardPay(cursor.getDouble(offset + 14));
  }
  
  @Override
  protected final Long updateKeyAfterInsert(RetailPayBean entity, long rowId) {
    // rowId is the id SQLite assigned on insert; storing it in FlowId makes later updates and
    // deletes of this object target the new row.
    entity.setFlowId(rowId);
    return rowId;
  }
  
  @Override
  public Long getKey(RetailPayBean entity) {
    // A null entity yields a null key instead of an exception.
    if(entity != null) {
      return entity.getFlowId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(RetailPayBean entity) {
    // A null FlowId marks an object not yet inserted; unlike getKey, this dereferences the entity,
    // so the argument must not be null.
    return entity.getFlowId() != null;
  }

}
