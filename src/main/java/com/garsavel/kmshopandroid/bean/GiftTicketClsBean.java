/*
 * Holds one row of the GiftTicketCls table as eight strings, with Id as the key.
 * GiftTicketClsBeanDao builds it with the eight-argument constructor when reading a cursor, and
 * reads it back through the getters when binding statements.
 */
package com.garsavel.kmshopandroid.bean;

/** 礼券种类
 */
public class GiftTicketClsBean extends BaseBean{

    /**
     * Primary key; GiftTicketClsBeanDao binds it without a null check, so it must be set before an
     * insert.
     */
    private String Id;//Id，主键，字符串
    private String Name;//Name，类型为字符串
    private String GiftTicketType;//GiftTicketType，类型为字符串
    /**
     * ParValue and ShresholdAmt are kept as text like every other field, so no numeric check
     * happens here.
     */
    private String ParValue;//ParValue，类型为字符串
    private String PresentItem;//PresentItem，类型为字符串
    private String PresentBarcode;//PresentBarcode，类型为字符串
    private String ShresholdAmt;//ShresholdAmt，类型为字符串
    private String Memo;//Memo，类型为字符串

    /**
     * Leaves every field null; the Dao's in-place readEntity fills such an instance through the
     * setters.
     */
    public GiftTicketClsBean(){

    }

    /**
     * Argument order matches the table's column order, Id through Memo, which is the order in
     * which the Dao's readEntity passes them.
     */
    public GiftTicketClsBean(String id, String name, String giftTicketType, String parValue, String presentItem, String presentBarcode, String shresholdAmt, String memo) {
        Id = id;
        Name = name;
        GiftTicketType = giftTicketType;
        ParValue = parValue;
        PresentItem = presentItem;
        PresentBarcode = presentBarcode;
        ShresholdAmt = shresholdAmt;
        Memo = memo;
    }

    public String getGiftTicketType() {
        return GiftTicketType;
    }

    public String getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public String getParValue() {
        return ParValue;
    }

    public String getPresentBarcode() {
        return PresentBarcode;
    }

    public String getPresentItem() {
        return PresentItem;
    }

    public String getShresholdAmt() {
        return ShresholdAmt;
    }

    public void setGiftTicketType(String giftTicketType) {
        GiftTicketType = giftTicketType;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setParValue(String parValue) {
        ParValue = parValue;
    }

    public void setPresentBarcode(String presentBarcode) {
        PresentBarcode = presentBarcode;
    }

    public void setPresentItem(String presentItem) {
        PresentItem = presentItem;
    }

    public void setShresholdAmt(String shresholdAmt) {
        ShresholdAmt = shresholdAmt;
    }
}
