/*
 * Maps XddRetail objects to and from rows of one SQLite table through the greenDAO base class.
 * createTable and dropTable build and remove the table. The bindValues overloads copy an entity's
 * fields into statement parameters 1 to 46, and readKey and both readEntity methods rebuild fields
 * from cursor columns offset+0 to offset+45. Four places must stay in step by position: the
 * Properties ordinals, the column order in the CREATE statement, the bind indexes (ordinal plus
 * one) and the cursor offsets (equal to the ordinal). The key is the caller-supplied text id, not
 * the SQLite row id.
 */
package com.garsavel.kmshopandroid.takeaway.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garsavel.kmshopandroid.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String type argument makes the text id column the identity used by the base class for
 * lookups, updates and deletes. A new row therefore needs its id set before insert, because the
 * database does not generate it.
 */
public class XddRetailDao extends AbstractDao<XddRetail, String> {

    /**
     * The same table name is also written as a literal inside the SQL of createTable and
     * dropTable, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "XddRetail";

    /**
     * Properties of entity XddRetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, a primary-key flag and the
         * column name. Only Id passes true for the flag. The ordinal is the cursor column relative
         * to the read offset, and one less than the bind index. For example, Caution has ordinal
         * 3, so it is bound at parameter 4 and read from offset+3.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        /**
         * Properties of type double map to REAL NOT NULL columns, and properties of type int map
         * to INTEGER NOT NULL columns. Properties of type String map to nullable TEXT columns.
         */
        public final static Property ActPlatformFee = new Property(1, double.class, "actPlatformFee", false, "actPlatformFee");
        public final static Property ActShopFee = new Property(2, double.class, "actShopFee", false, "actShopFee");
        public final static Property Caution = new Property(3, String.class, "caution", false, "caution");
        public final static Property CreateDate = new Property(4, String.class, "createDate", false, "createDate");
        public final static Property CreatorId = new Property(5, int.class, "creatorId", false, "creatorId");
        public final static Property Detail = new Property(6, String.class, "detail", false, "detail");
        public final static Property Distance = new Property(7, String.class, "distance", false, "distance");
        public final static Property ExtrasJson = new Property(8, String.class, "extrasJson", false, "extrasJson");
        public final static Property HasInvoiced = new Property(9, int.class, "hasInvoiced", false, "hasInvoiced");
        public final static Property InvoiceTitle = new Property(10, String.class, "invoiceTitle", false, "invoiceTitle");
        public final static Property IsThirdShipping = new Property(11, int.class, "isThirdShipping", false, "isThirdShipping");
        public final static Property Latitude = new Property(12, String.class, "latitude", false, "latitude");
        public final static Property Longitude = new Property(13, String.class, "longitude", false, "longitude");
        public final static Property ModifierId = new Property(14, int.class, "modifierId", false, "modifierId");
        public final static Property ModifyDate = new Property(15, String.class, "modifyDate", false, "modifyDate");
        public final static Property OriginalPrice = new Property(16, double.class, "originalPrice", false, "originalPrice");
        public final static Property PackingFee = new Property(17, double.class, "packingFee", false, "packingFee");
        public final static Property PackingNum = new Property(18, int.class, "packingNum", false, "packingNum");
        public final static Property PayType = new Property(19, String.class, "payType", false, "payType");
        public final static Property PlatformServiceFee = new Property(20, double.class, "platformServiceFee", false, "platformServiceFee");
        public final static Property RecipientAddress = new Property(21, String.class, "recipientAddress", false, "recipientAddress");
        public final static Property RecipientName = new Property(22, String.class, "recipientName", false, "recipientName");
        public final static Property RecipientPhone = new Property(23, String.class, "recipientPhone", false, "recipientPhone");
        public final static Property SerialNumber = new Property(24, int.class, "serialNumber", false, "serialNumber");
        public final static Property ShipperPhone = new Property(25, String.class, "shipperPhone", false, "shipperPhone");
        public final static Property ShippingFee = new Property(26, double.class, "shippingFee", false, "shippingFee");
        public final static Property ShopAdminId = new Property(27, int.class, "shopAdminId", false, "shopAdminId");
        public final static Property ShopId = new Property(28, int.class, "shopId", false, "shopId");
        public final static Property ShopReceiptAmount = new Property(29, double.class, "shopReceiptAmount", false, "shopReceiptAmount");
        public final static Property SpecifiedDeliveryTime = new Property(30, String.class, "specifiedDeliveryTime", false, "specifiedDeliveryTime");
        public final static Property Status = new Property(31, int.class, "status", false, "status");
        public final static Property StatusRemark = new Property(32, String.class, "statusRemark", false, "statusRemark");
        public final static Property StoreId = new Property(33, int.class, "storeId", false, "storeId");
        public final static Property TaxerId = new Property(34, String.class, "taxerId", false, "taxerId");
        public final static Property TerminalType = new Property(35, int.class, "terminalType", false, "terminalType");
        public final static Property ThirdDaySeq = new Property(36, String.class, "thirdDaySeq", false, "thirdDaySeq");
        public final static Property ThirdOrderId = new Property(37, String.class, "thirdOrderId", false, "thirdOrderId");
        public final static Property ThirdOrderIdView = new Property(38, String.class, "thirdOrderIdView", false, "thirdOrderIdView");
        public final static Property Total = new Property(39, double.class, "total", false, "total");
        public final static Property WmCode = new Property(40, String.class, "wmCode", false, "wmCode");
        public final static Property WmTypeId = new Property(41, int.class, "wmTypeId", false, "wmTypeId");
        /**
         * TransFlag and Sheet_status keep their capital letter and underscore in both the property
         * name and the column name. Query builders and raw SQL must use exactly these spellings.
         */
        public final static Property TransFlag = new Property(42, int.class, "TransFlag", false, "TransFlag");
        public final static Property Sheet_status = new Property(43, int.class, "Sheet_status", false, "Sheet_status");
        public final static Property WmName = new Property(44, String.class, "wmName", false, "wmName");
        /**
         * Type has the last ordinal, 45, which matches the last bind index, 46, and the last
         * cursor column read, offset+45. A new property must take ordinal 46 and be added to the
         * CREATE statement, both bind methods and both read methods.
         */
        public final static Property Type = new Property(45, String.class, "type", false, "type");
    }


    /**
     * Passes only the configuration to the base class, with no session attached.
     */
    public XddRetailDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the DaoSession to the base class, which is how a session-created DAO is linked
     * to that session.
     */
    public XddRetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, the statement becomes CREATE TABLE IF NOT EXISTS, so
        // calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The columns appear in ordinal order. The REAL and INTEGER columns carry NOT NULL because
        // their Java fields are primitives that always hold a value. The TEXT columns accept NULL,
        // which bindValues relies on when it skips a null string.
        db.execSQL("CREATE TABLE " + constraint + "\"XddRetail\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"actPlatformFee\" REAL NOT NULL ," + // 1: actPlatformFee
                "\"actShopFee\" REAL NOT NULL ," + // 2: actShopFee
                "\"caution\" TEXT," + // 3: caution
                "\"createDate\" TEXT," + // 4: createDate
                "\"creatorId\" INTEGER NOT NULL ," + // 5: creatorId
                "\"detail\" TEXT," + // 6: detail
                "\"distance\" TEXT," + // 7: distance
                "\"extrasJson\" TEXT," + // 8: extrasJson
                "\"hasInvoiced\" INTEGER NOT NULL ," + // 9: hasInvoiced
                "\"invoiceTitle\" TEXT," + // 10: invoiceTitle
                "\"isThirdShipping\" INTEGER NOT NULL ," + // 11: isThirdShipping
                "\"latitude\" TEXT," + // 12: latitude
                "\"longitude\" TEXT," + // 13: longitude
                "\"modifierId\" INTEGER NOT NULL ," + // 14: modifierId
                "\"modifyDate\" TEXT," + // 15: modifyDate
                "\"originalPrice\" REAL NOT NULL ," + // 16: originalPrice
                "\"packingFee\" REAL NOT NULL ," + // 17: packingFee
                "\"packingNum\" INTEGER NOT NULL ," + // 18: packingNum
                "\"payType\" TEXT," + // 19: payType
                "\"platformServiceFee\" REAL NOT NULL ," + // 20: platformServiceFee
                "\"recipientAddress\" TEXT," + // 21: recipientAddress
                "\"recipientName\" TEXT," + // 22: recipientName
                "\"recipientPhone\" TEXT," + // 23: recipientPhone
                "\"serialNumber\" INTEGER NOT NULL ," + // 24: serialNumber
                "\"shipperPhone\" TEXT," + // 25: shipperPhone
                "\"shippingFee\" REAL NOT NULL ," + // 26: shippingFee
                "\"shopAdminId\" INTEGER NOT NULL ," + // 27: shopAdminId
                "\"shopId\" INTEGER NOT NULL ," + // 28: shopId
                "\"shopReceiptAmount\" REAL NOT NULL ," + // 29: shopReceiptAmount
                "\"specifiedDeliveryTime\" TEXT," + // 30: specifiedDeliveryTime
                "\"status\" INTEGER NOT NULL ," + // 31: status
                "\"statusRemark\" TEXT," + // 32: statusRemark
                "\"storeId\" INTEGER NOT NULL ," + // 33: storeId
                "\"taxerId\" TEXT," + // 34: taxerId
                "\"terminalType\" INTEGER NOT NULL ," + // 35: terminalType
                "\"thirdDaySeq\" TEXT," + // 36: thirdDaySeq
                "\"thirdOrderId\" TEXT," + // 37: thirdOrderId
                "\"thirdOrderIdView\" TEXT," + // 38: thirdOrderIdView
                "\"total\" REAL NOT NULL ," + // 39: total
                "\"wmCode\" TEXT," + // 40: wmCode
                "\"wmTypeId\" INTEGER NOT NULL ," + // 41: wmTypeId
                "\"TransFlag\" INTEGER NOT NULL ," + // 42: TransFlag
                "\"Sheet_status\" INTEGER NOT NULL ," + // 43: Sheet_status
                "\"wmName\" TEXT," + // 44: wmName
                "\"type\" TEXT);"); // 45: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set to false, dropping a missing table makes execSQL fail. Passing true
        // turns that case into no action.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XddRetail\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XddRetail entity) {
        // greenDAO reuses compiled statements across entities, and this method leaves nullable
        // string parameters unbound when they are null. Clearing first makes those parameters
        // NULL; without it a null field would silently keep the previous entity's string.
        stmt.clearBindings();

        // The id is bound without a null check. An entity must carry a non-null id, because the
        // column is TEXT PRIMARY KEY NOT NULL.
        stmt.bindString(1, entity.getId());
        // Fee and price doubles are always bound, so a value never set on the entity is stored as
        // whatever the primitive field holds, such as 0.0, not NULL.
        stmt.bindDouble(2, entity.getActPlatformFee());
        stmt.bindDouble(3, entity.getActShopFee());

        // Each nullable string follows the same pattern: read it once into a local, and bind it
        // only if it is non-null. When the value is null, the parameter stays cleared and the
        // column receives NULL.
        String caution = entity.getCaution();
        if (caution != null) {
            stmt.bindString(4, caution);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(5, createDate);
        }
        // The int getters are widened to long for bindLong. Reading back with getInt returns the
        // same value for any int stored here.
        stmt.bindLong(6, entity.getCreatorId());

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(7, detail);
        }

        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }

        String extrasJson = entity.getExtrasJson();
        if (extrasJson != null) {
            stmt.bindString(9, extrasJson);
        }
        // hasInvoiced is an int here, not a boolean, so any integer value the entity holds is
        // stored as it stands.
        stmt.bindLong(10, entity.getHasInvoiced());

        String invoiceTitle = entity.getInvoiceTitle();
        if (invoiceTitle != null) {
            stmt.bindString(11, invoiceTitle);
        }
        stmt.bindLong(12, entity.getIsThirdShipping());

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(13, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(14, longitude);
        }
        stmt.bindLong(15, entity.getModifierId());

        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(16, modifyDate);
        }
        // Bind indexes run consecutively from 1 to 46 with no gaps, even though the nullable binds
        // in between can be skipped. Parameter 17 here is originalPrice, whose ordinal is 16.
        stmt.bindDouble(17, entity.getOriginalPrice());
        stmt.bindDouble(18, entity.getPackingFee());
        stmt.bindLong(19, entity.getPackingNum());

        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(20, payType);
        }
        stmt.bindDouble(21, entity.getPlatformServiceFee());

        String recipientAddress = entity.getRecipientAddress();
        if (recipientAddress != null) {
            stmt.bindString(22, recipientAddress);
        }

        String recipientName = entity.getRecipientName();
        if (recipientName != null) {
            stmt.bindString(23, recipientName);
        }

        String recipientPhone = entity.getRecipientPhone();
        if (recipientPhone != null) {
            stmt.bindString(24, recipientPhone);
        }
        // serialNumber is bound as an integer at index 25, which matches ordinal 24 and the
        // INTEGER NOT NULL column.
        stmt.bindLong(25, entity.getSerialNumber());

        String shipperPhone = entity.getShipperPhone();
        if (shipperPhone != null) {
            stmt.bindString(26, shipperPhone);
        }
        stmt.bindDouble(27, entity.getShippingFee());
        stmt.bindLong(28, entity.getShopAdminId());
        stmt.bindLong(29, entity.getShopId());
        stmt.bindDouble(30, entity.getShopReceiptAmount());

        String specifiedDeliveryTime = entity.getSpecifiedDeliveryTime();
        if (specifiedDeliveryTime != null) {
            stmt.bindString(31, specifiedDeliveryTime);
        }
        stmt.bindLong(32, entity.getStatus());

        String statusRemark = entity.getStatusRemark();
        if (statusRemark != null) {
            stmt.bindString(33, statusRemark);
        }
        stmt.bindLong(34, entity.getStoreId());

        String taxerId = entity.getTaxerId();
        if (taxerId != null) {
            stmt.bindString(35, taxerId);
        }
        stmt.bindLong(36, entity.getTerminalType());

        String thirdDaySeq = entity.getThirdDaySeq();
        if (thirdDaySeq != null) {
            stmt.bindString(37, thirdDaySeq);
        }

        String thirdOrderId = entity.getThirdOrderId();
        if (thirdOrderId != null) {
            stmt.bindString(38, thirdOrderId);
        }

        String thirdOrderIdView = entity.getThirdOrderIdView();
        if (thirdOrderIdView != null) {
            stmt.bindString(39, thirdOrderIdView);
        }
        // total is bound at index 40, which corresponds to cursor column offset+39 in the read
        // methods.
        stmt.bindDouble(40, entity.getTotal());

        String wmCode = entity.getWmCode();
        if (wmCode != null) {
            stmt.bindString(41, wmCode);
        }
        // These three integer binds, at indexes 42 to 44, cover wmTypeId, TransFlag and
        // Sheet_status in ordinals 41 to 43. Swapping their order would store each value in a
        // neighbouring column without any error.
        stmt.bindLong(42, entity.getWmTypeId());
        stmt.bindLong(43, entity.getTransFlag());
        stmt.bindLong(44, entity.getSheet_status());

        String wmName = entity.getWmName();
        if (wmName != null) {
            stmt.bindString(45, wmName);
        }

        // type is the last parameter, 46. It matches the final column in the CREATE statement, so
        // a statement with more placeholders would leave the extras NULL.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(46, type);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement type, with the same
     * indexes and null handling. Any change to one overload must be repeated in the other, or the
     * behaviour will depend on which statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, XddRetail entity) {
        // Clears leftovers from the previous use of this reused statement, so skipped null strings
        // are stored as NULL.
        stmt.clearBindings();

        // The id is bound unconditionally here too, so it must be non-null.
        stmt.bindString(1, entity.getId());
        stmt.bindDouble(2, entity.getActPlatformFee());
        stmt.bindDouble(3, entity.getActShopFee());

        String caution = entity.getCaution();
        if (caution != null) {
            stmt.bindString(4, caution);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(5, createDate);
        }
        stmt.bindLong(6, entity.getCreatorId());

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(7, detail);
        }

        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }

        String extrasJson = entity.getExtrasJson();
        if (extrasJson != null) {
            stmt.bindString(9, extrasJson);
        }
        stmt.bindLong(10, entity.getHasInvoiced());

        String invoiceTitle = entity.getInvoiceTitle();
        if (invoiceTitle != null) {
            stmt.bindString(11, invoiceTitle);
        }
        stmt.bindLong(12, entity.getIsThirdShipping());

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(13, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(14, longitude);
        }
        stmt.bindLong(15, entity.getModifierId());

        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(16, modifyDate);
        }
        stmt.bindDouble(17, entity.getOriginalPrice());
        stmt.bindDouble(18, entity.getPackingFee());
        stmt.bindLong(19, entity.getPackingNum());

        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(20, payType);
        }
        stmt.bindDouble(21, entity.getPlatformServiceFee());

        String recipientAddress = entity.getRecipientAddress();
        if (recipientAddress != null) {
            stmt.bindString(22, recipientAddress);
        }

        String recipientName = entity.getRecipientName();
        if (recipientName != null) {
            stmt.bindString(23, recipientName);
        }

        String recipientPhone = entity.getRecipientPhone();
        if (recipientPhone != null) {
            stmt.bindString(24, recipientPhone);
        }
        stmt.bindLong(25, entity.getSerialNumber());

        String shipperPhone = entity.getShipperPhone();
        if (shipperPhone != null) {
            stmt.bindString(26, shipperPhone);
        }
        stmt.bindDouble(27, entity.getShippingFee());
        stmt.bindLong(28, entity.getShopAdminId());
        stmt.bindLong(29, entity.getShopId());
        stmt.bindDouble(30, entity.getShopReceiptAmount());

        String specifiedDeliveryTime = entity.getSpecifiedDeliveryTime();
        if (specifiedDeliveryTime != null) {
            stmt.bindString(31, specifiedDeliveryTime);
        }
        stmt.bindLong(32, entity.getStatus());

        String statusRemark = entity.getStatusRemark();
        if (statusRemark != null) {
            stmt.bindString(33, statusRemark);
        }
        stmt.bindLong(34, entity.getStoreId());

        String taxerId = entity.getTaxerId();
        if (taxerId != null) {
            stmt.bindString(35, taxerId);
        }
        stmt.bindLong(36, entity.getTerminalType());

        String thirdDaySeq = entity.getThirdDaySeq();
        if (thirdDaySeq != null) {
            stmt.bindString(37, thirdDaySeq);
        }

        String thirdOrderId = entity.getThirdOrderId();
        if (thirdOrderId != null) {
            stmt.bindString(38, thirdOrderId);
        }

        String thirdOrderIdView = entity.getThirdOrderIdView();
        if (thirdOrderIdView != null) {
            stmt.bindString(39, thirdOrderIdView);
        }
        stmt.bindDouble(40, entity.getTotal());

        String wmCode = entity.getWmCode();
        if (wmCode != null) {
            stmt.bindString(41, wmCode);
        }
        stmt.bindLong(42, entity.getWmTypeId());
        stmt.bindLong(43, entity.getTransFlag());
        stmt.bindLong(44, entity.getSheet_status());

        String wmName = entity.getWmName();
        if (wmName != null) {
            stmt.bindString(45, wmName);
        }

        String type = entity.getType();
        if (type != null) {
            // Index 46 is the final placeholder here as well. It is kept equal to the
            // DatabaseStatement overload so that both paths write identical rows.
            stmt.bindString(46, type);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first entity column, so offset+0 holds the id even when the entity's
        // columns start partway through a joined row.
        return cursor.getString(offset + 0);
    }

    @Override
    public XddRetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, so the arguments must follow the
        // constructor's parameter order exactly. Nullable TEXT columns are checked with isNull so
        // a NULL becomes a Java null. Primitive columns are read directly. With offset 0 the
        // method reads columns 0 to 45; if 10 columns of another table came first in the row,
        // offset 10 would read columns 10 to 55.
        com.garsavel.kmshopandroid.takeaway.bean.XddRetail entity = new com.garsavel.kmshopandroid.takeaway.bean.XddRetail(//
                cursor.getString(offset + 0), // id
                cursor.getDouble(offset + 1), // actPlatformFee
                cursor.getDouble(offset + 2), // actShopFee
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // caution
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createDate
                cursor.getInt(offset + 5), // creatorId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // detail
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // distance
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extrasJson
                cursor.getInt(offset + 9), // hasInvoiced
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // invoiceTitle
                cursor.getInt(offset + 11), // isThirdShipping
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // latitude
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // longitude
                cursor.getInt(offset + 14), // modifierId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // modifyDate
                cursor.getDouble(offset + 16), // originalPrice
                cursor.getDouble(offset + 17), // packingFee
                cursor.getInt(offset + 18), // packingNum
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // payType
                cursor.getDouble(offset + 20), // platformServiceFee
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // recipientAddress
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // recipientName
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // recipientPhone
                cursor.getInt(offset + 24), // serialNumber
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // shipperPhone
                cursor.getDouble(offset + 26), // shippingFee
                cursor.getInt(offset + 27), // shopAdminId
                cursor.getInt(offset + 28), // shopId
                cursor.getDouble(offset + 29), // shopReceiptAmount
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // specifiedDeliveryTime
                cursor.getInt(offset + 31), // status
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // statusRemark
                cursor.getInt(offset + 33), // storeId
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // taxerId
                cursor.getInt(offset + 35), // terminalType
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // thirdDaySeq
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // thirdOrderId
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // thirdOrderIdView
                cursor.getDouble(offset + 39), // total
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // wmCode
                cursor.getInt(offset + 41), // wmTypeId
                cursor.getInt(offset + 42), // TransFlag
                cursor.getInt(offset + 43), // Sheet_status
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // wmName
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45) // type
        );
        // The returned entity is built only from this cursor row and carries no other state.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, XddRetail entity, int offset) {
        // Refills an existing instance in place from the same column layout as the constructing
        // readEntity, overwriting every field, including the id.
        entity.setId(cursor.getString(offset + 0));
        entity.setActPlatformFee(cursor.getDouble(offset + 1));
        entity.setActShopFee(cursor.getDouble(offset + 2));
        // The isNull guard keeps a NULL column as null on the entity instead of whatever getString
        // would return for it. The primitive setters around it need no guard because their columns
        // are NOT NULL.
        entity.setCaution(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatorId(cursor.getInt(offset + 5));
        entity.setDetail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtrasJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHasInvoiced(cursor.getInt(offset + 9));
        entity.setInvoiceTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsThirdShipping(cursor.getInt(offset + 11));
        entity.setLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLongitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModifierId(cursor.getInt(offset + 14));
        entity.setModifyDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOriginalPrice(cursor.getDouble(offset + 16));
        entity.setPackingFee(cursor.getDouble(offset + 17));
        entity.setPackingNum(cursor.getInt(offset + 18));
        entity.setPayType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPlatformServiceFee(cursor.getDouble(offset + 20));
        entity.setRecipientAddress(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRecipientName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRecipientPhone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSerialNumber(cursor.getInt(offset + 24));
        entity.setShipperPhone(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setShippingFee(cursor.getDouble(offset + 26));
        entity.setShopAdminId(cursor.getInt(offset + 27));
        entity.setShopId(cursor.getInt(offset + 28));
        entity.setShopReceiptAmount(cursor.getDouble(offset + 29));
        entity.setSpecifiedDeliveryTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setStatus(cursor.getInt(offset + 31));
        entity.setStatusRemark(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setStoreId(cursor.getInt(offset + 33));
        entity.setTaxerId(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTerminalType(cursor.getInt(offset + 35));
        entity.setThirdDaySeq(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setThirdOrderId(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setThirdOrderIdView(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // total comes from offset+39, the same position the constructing readEntity uses. The two
        // readers must agree, or a refreshed entity would differ from a freshly loaded one.
        entity.setTotal(cursor.getDouble(offset + 39));
        entity.setWmCode(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setWmTypeId(cursor.getInt(offset + 41));
        entity.setTransFlag(cursor.getInt(offset + 42));
        entity.setSheet_status(cursor.getInt(offset + 43));
        entity.setWmName(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // type is read from offset+45, the last column of this entity's block, so the next entity
        // in a joined row starts at offset+46.
        entity.setType(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
    }

    /**
     * The id is set by the caller, not taken from SQLite, so the row id the insert produced is
     * ignored and the existing id is returned as the key.
     */
    @Override
    protected final String updateKeyAfterInsert(XddRetail entity, long rowId) {
        return entity.getId();
    }

    /**
     * Returns null for a null entity instead of throwing, so callers can pass an entity that may
     * be absent.
     */
    @Override
    public String getKey(XddRetail entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(XddRetail entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returns true to tell the greenDAO base class that entities of this type may be updated
     * through this DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
