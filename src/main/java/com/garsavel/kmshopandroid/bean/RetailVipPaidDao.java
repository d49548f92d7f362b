/*
 * Maps RetailVipPaid objects to the six-column RetailVipPaid table through greenDAO's AbstractDao,
 * keyed by the Long FlowId. createTable and dropTable manage the schema, the two bindValues
 * overloads write an entity into an insert or update statement, and the readEntity overloads build
 * or refill an entity from a cursor row. Property ordinal, CREATE TABLE position, bind index minus
 * one and cursor offset all follow one column order. updateKeyAfterInsert stores the new row id
 * back into the entity after an insert.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RetailVipPaidDao extends AbstractDao<RetailVipPaid, Long> {
  
  public static final String TABLENAME = "RetailVipPaid";
  
  /**
   * Properties of entity RetailVipPaid.<br/>
   * Can be used for QueryBuilder and for referencing column names.
  */ 
  public static class Properties {
    /**
     * Ordinals 0 to 5 match cursor offsets offset+0 to offset+5; FlowId is the only primary key.
     */
    public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
    public final static Property SheetId = new Property(1, String.class, "SheetId", false, "SheetId");
    public final static Property RebateAmt = new Property(2, String.class, "RebateAmt", false, "RebateAmt");
    public final static Property FinalAmt = new Property(3, String.class, "FinalAmt", false, "FinalAmt");
    public final static Property RebateIntegral = new Property(4, String.class, "RebateIntegral", false, "RebateIntegral");
    public final static Property FinalIntegral = new Property(5, String.class, "FinalIntegral", false, "FinalIntegral");
  }


  public RetailVipPaidDao(DaoConfig config) {
    super(config);
  }
  
  public RetailVipPaidDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // Besides the autoincrement key, only SheetId is NOT NULL; the four amount and point columns
    // are TEXT and may hold NULL.
    db.execSQL("CREATE TABLE " + constraint + "\"RetailVipPaid\" (" + //
        "\"FlowId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: FlowId
        "\"SheetId\" TEXT NOT NULL ," + // 1: SheetId
        "\"RebateAmt\" TEXT," + // 2: RebateAmt
        "\"FinalAmt\" TEXT," + // 3: FinalAmt
        "\"RebateIntegral\" TEXT," + // 4: RebateIntegral
        "\"FinalIntegral\" TEXT);"); // 5: FinalIntegral
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RetailVipPaid\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, RetailVipPaid entity) {
    // Cleared first so a value skipped below stays NULL instead of keeping one bound for an
    // earlier entity.
    stmt.clearBindings();
 
    Long FlowId = entity.getFlowId();
    if (FlowId != null) {
      stmt.bindLong(1, FlowId);
    }
    // SheetId is bound unchecked, so it must be set before insert; bind index 2 is its ordinal 1
    // plus one.
    stmt.bindString(2, entity.getSheetId());
 
    // Each remaining string is bound only when non-null; a null RebateAmt leaves index 3 unbound
    // and the column is stored as NULL.
    String RebateAmt = entity.getRebateAmt();
    if (RebateAmt != null) {
      stmt.bindString(3, RebateAmt);
    }
 
    String FinalAmt = entity.getFinalAmt();
    if (FinalAmt != null) {
      stmt.bindString(4, FinalAmt);
    }
 
    String RebateIntegral = entity.getRebateIntegral();
    if (RebateIntegral != null) {
      stmt.bindString(5, RebateIntegral);
    }
 
    String FinalIntegral = entity.getFinalIntegral();
    if (FinalIntegral != null) {
      stmt.bindString(6, FinalIntegral);
    }
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, RetailVipPaid entity) {
    // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must change
    // together.
    stmt.clearBindings();
 
    Long FlowId = entity.getFlowId();
    if (FlowId != null) {
      stmt.bindLong(1, FlowId);
    }
    stmt.bindString(2, entity.getSheetId());
 
    String RebateAmt = entity.getRebateAmt();
    if (RebateAmt != null) {
      stmt.bindString(3, RebateAmt);
    }
 
    String FinalAmt = entity.getFinalAmt();
    if (FinalAmt != null) {
      stmt.bindString(4, FinalAmt);
    }
 
    String RebateIntegral = entity.getRebateIntegral();
    if (RebateIntegral != null) {
      stmt.bindString(5, RebateIntegral);
    }
 
    String FinalIntegral = entity.getFinalIntegral();
    if (FinalIntegral != null) {
      stmt.bindString(6, FinalIntegral);
    }
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
  @Override
  public Long readKey(Cursor cursor, int offset) {
    // offset is where this table's columns start in the cursor; FlowId comes first.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    
 
  @Override
  public RetailVipPaid readEntity(Cursor cursor, int offset) {
    // With offset 2, SheetId is read from column 3 and FinalIntegral from column 7; every column
    // except SheetId is checked for NULL.
    RetailVipPaid entity = new RetailVipPaid( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // FlowId
        cursor.getString(offset + 1), // SheetId
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // RebateAmt
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FinalAmt
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // RebateIntegral
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // FinalIntegral
    );
    return entity;
  }
  
  @Override
  public void readEntity(Cursor cursor, RetailVipPaid entity, int offset) {
    // Refills the given entity in place, which greenDAO allows because isEntityUpdateable returns
    // true.
    entity.setFlowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setSheetId(cursor.getString(offset + 1));
    entity.setRebateAmt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setFinalAmt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setRebateIntegral(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setFinalIntegral(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
  }
  
  @Override
  protected final Long updateKeyAfterInsert(RetailVipPaid entity, long rowId) {
    // Copies the id SQLite generated into the entity so later updates find its row.
    entity.setFlowId(rowId);
    return rowId;
  }
  
  @Override
  public Long getKey(RetailVipPaid entity) {
    if(entity != null) {
      return entity.getFlowId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(RetailVipPaid entity) {
    // Requires a non-null entity; a null FlowId marks an object not yet inserted.
    return entity.getFlowId() != null;
  }

}
