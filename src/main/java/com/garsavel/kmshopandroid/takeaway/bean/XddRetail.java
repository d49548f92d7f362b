/*
 * Holds one takeaway order (外賣單) as a mutable bean: platform codes and display names, integer
 * order-status codes paired with Chinese labels, the order's fees, recipient and store details,
 * and its line items in orderItems. The codes and labels are only constants placed side by side,
 * and nothing here maps one to the other. The full constructor sets every scalar field except
 * returnOGG, and orderItems is filled only through its setter.
 */
package com.garsavel.kmshopandroid.takeaway.bean;

import java.util.List;

/**
 * 外賣單
 */
public class XddRetail {
    /**
     * Platform codes are Strings, so compare them with equals rather than ==.
     */
    public final static String MEITUAN_ERP = "MEITUAN_ERP";
    public final static String BAIDU_ERP = "BAIDU_ERP";
    public final static String BAIDU_AUTH = "BAIDU_AUTH";
    public final static String MEITUAN_PAY = "MEITUAN_PAY";
    public final static String BAIDU_PAY = "BAIDU_PAY";
    /**
     * 餓了麼
     */
    public final static String E_PAY = "E_PAY";
    /**
     * Authorised-payment code kept apart from E_PAY, so a check for one does not match the other.
     */
    public final static String E_AUTH_PAY = "E_AUTH_PAY";
    /**
     * Meituan and Baidu each have a short name (suffix _1) and a full name, so a check on the name
     * has to allow for both forms.
     */
    public final static String NAME_MEITUAN_PAY_1 = "美团";
    public final static String NAME_MEITUAN_PAY = "美团外卖";
    /**
     * A separate display name from the two Meituan pay names, used with the ERP code.
     */
    public final static String NAME_MEITUAN_ERP = "新美大";
    public final static String NAME_BAIDU_PAY_1 = "百度";
    public final static String NAME_BAIDU_PAY = "百度外卖";
    public final static String NAME_E_PAY = "饿了么";


    /**
     * Each status code has a label constant; the values skip 0–2, 5 and 7, so those codes have no
     * label here. -1 is paired with 删除 (deleted).
     */
    public final static int OUTORDER_TYPE1_ = -1;
    public final static String STRING_OUTORDER_TYPE1_ = "删除";
    public final static int OUTORDER_TYPE3 = 3;
    public final static String STRING_OUTORDER_TYPE3 = "未接单";
    public final static int OUTORDER_TYPE4 = 4;
    public final static String STRING_OUTORDER_TYPE4 = "已接单";
    public final static int OUTORDER_TYPE6 = 6;
    public final static String STRING_OUTORDER_TYPE6 = "配送中";
    public final static int OUTORDER_TYPE8 = 8;
    public final static String STRING_OUTORDER_TYPE8 = "已完成";
    public final static int OUTORDER_TYPE9 = 9;
    public final static String STRING_OUTORDER_TYPE9 = "已拒单";
    public final static int OUTORDER_TYPE10 = 10;
    public final static String STRING_OUTORDER_TYPE10 = "拒退款";
    public final static int OUTORDER_TYPE11 = 11;
    public final static String STRING_OUTORDER_TYPE11 = "已退款";
    public final static int OUTORDER_TYPE12 = 12;
    public final static String STRING_OUTORDER_TYPE12 = "退款中";
    /**
     * Codes 12 and 13 share the label 退款中, so a label cannot be mapped back to a single code.
     */
    public final static int OUTORDER_TYPE13 = 13;
    public final static String STRING_OUTORDER_TYPE13 = "退款中";

    /**
     * Stays null until setOrderItems is called, because no constructor sets it.
     */
    private List<XddRetailEntry> orderItems;
    private String id;
    /**
     * Money is held as double, so sums can pick up binary rounding; for example, fees of 0.1 and
     * 0.2 add up to 0.30000000000000004, not 0.3.
     */
    private double actPlatformFee;
    private double actShopFee;
    private String caution;
    /**
     * Dates are kept as Strings and are never parsed in this class.
     */
    private String createDate;
    private int creatorId;
    private String detail;
    private String distance;
    private String extrasJson;
    private int hasInvoiced;
    private String invoiceTitle;
    private int isThirdShipping;
    /**
     * Coordinates and distance are Strings, so numeric work needs parsing first, which can throw
     * on bad text.
     */
    private String latitude;
    private String longitude;
    private int modifierId;
    private String modifyDate;
    private double originalPrice;
    private double packingFee;
    private int packingNum;
    private String payType;
    private double platformServiceFee;
    private String recipientAddress;
    private String recipientName;
    private String recipientPhone;
    private int serialNumber;
    private String shipperPhone;
    private double shippingFee;
    private int shopAdminId;
    private int shopId;
    private double shopReceiptAmount;
    private String specifiedDeliveryTime;
    /**
     * An int like the OUTORDER_TYPE codes; statusRemark is separate free text.
     */
    private int status;
    private String statusRemark;
    private int storeId;
    private String taxerId;
    private int terminalType;
    private String thirdDaySeq;
    private String thirdOrderId;
    private String thirdOrderIdView;
    private double total;
    private String wmCode;
    private int wmTypeId;
    /**
     * TransFlag and Sheet_status start at 0 under the no-arg constructor; their capitalised names
     * carry into getTransFlag and getSheet_status.
     */
    private int TransFlag = 0;
    private int Sheet_status = 0;
    /**
     * wmName holds the platform's name, and type holds the platform type beside it.
     */
    private String wmName;//平台名稱
    private String type;//平台类型

    /**
     * Starts false, and only setReturnOGG changes it, since the full constructor has no parameter
     * for it.
     */
    private boolean returnOGG = false;

    /**
     * Leaves every field at its default (null, 0, 0.0 or false) apart from the ones given initial
     * values above; setters then fill it in.
     */
    public XddRetail() {
    }

    /**
     * Takes 46 positional parameters, one for each scalar field, with long runs of the same type
     * (double, int, String). Arguments passed in the wrong order still compile, so callers must
     * keep to this exact order.
     */
    public XddRetail(String id, double actPlatformFee, double actShopFee, String caution, String createDate,
                     int creatorId, String detail, String distance, String extrasJson, int hasInvoiced,
                     String invoiceTitle, int isThirdShipping, String latitude, String longitude, int modifierId,
                     String modifyDate, double originalPrice, double packingFee, int packingNum, String payType,
                     double platformServiceFee, String recipientAddress, String recipientName, String recipientPhone,
                     int serialNumber, String shipperPhone, double shippingFee, int shopAdminId, int shopId,
                     double shopReceiptAmount, String specifiedDeliveryTime, int status, String statusRemark,
                     int storeId, String taxerId, int terminalType, String thirdDaySeq, String thirdOrderId,
                     String thirdOrderIdView, double total, String wmCode, int wmTypeId, int TransFlag, int Sheet_status, String wmName,String type) {
        this.id = id;
        this.actPlatformFee = actPlatformFee;
        this.actShopFee = actShopFee;
        this.caution = caution;
        this.createDate = createDate;
        this.creatorId = creatorId;
        this.detail = detail;
        this.distance = distance;
        this.extrasJson = extrasJson;
        this.hasInvoiced = hasInvoiced;
        this.invoiceTitle = invoiceTitle;
        this.isThirdShipping = isThirdShipping;
        this.latitude = latitude;
        this.longitude = longitude;
        this.modifierId = modifierId;
        this.modifyDate = modifyDate;
        this.originalPrice = originalPrice;
        this.packingFee = packingFee;
        this.packingNum = packingNum;
        this.payType = payType;
        this.platformServiceFee = platformServiceFee;
        this.recipientAddress = recipientAddress;
        this.recipientName = recipientName;
        this.recipientPhone = recipientPhone;
        this.serialNumber = serialNumber;
        this.shipperPhone = shipperPhone;
        this.shippingFee = shippingFee;
        this.shopAdminId = shopAdminId;
        this.shopId = shopId;
        this.shopReceiptAmount = shopReceiptAmount;
        this.specifiedDeliveryTime = specifiedDeliveryTime;
        this.status = status;
        this.statusRemark = statusRemark;
        this.storeId = storeId;
        this.taxerId = taxerId;
        this.terminalType = terminalType;
        this.thirdDaySeq = thirdDaySeq;
        this.thirdOrderId = thirdOrderId;
        this.thirdOrderIdView = thirdOrderIdView;
        this.total = total;
        this.wmCode = wmCode;
        this.wmTypeId = wmTypeId;
        // this. is needed because these capitalised parameters shadow the fields of the same name.
        this.TransFlag = TransFlag;
        this.Sheet_status = Sheet_status;
        this.wmName = wmName;
        // type is the last parameter, after wmName, so a call that leaves it out will not compile.
        this.type=type;
    }

    public double getActPlatformFee() {
        return actPlatformFee;
    }

    public double getActShopFee() {
        return actShopFee;
    }

    public String getCaution() {
        return caution;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public String getDetail() {
        return detail;
    }

    public String getDistance() {
        return distance;
    }

    public String getExtrasJson() {
        return extrasJson;
    }

    public int getHasInvoiced() {
        return hasInvoiced;
    }

    /**
     * id is a String and is not tied to thirdOrderId or thirdOrderIdView.
     */
    public String getId() {
        return id;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public int getIsThirdShipping() {
        return isThirdShipping;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getModifierId() {
        return modifierId;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this order, and it is
     * null if never set.
     */
    public List<XddRetailEntry> getOrderItems() {
        return orderItems;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getPackingFee() {
        return packingFee;
    }

    public int getPackingNum() {
        return packingNum;
    }

    public String getPayType() {
        return payType;
    }

    public double getPlatformServiceFee() {
        return platformServiceFee;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public int getSerialNumber() {
        return serialNumber;
    }
    /**
     * The getter keeps the field's capitalisation (Sheet_status), so property-name-based mapping
     * uses that spelling.
     */
    public int getSheet_status() {
        return Sheet_status;
    }

    public String getShipperPhone() {
        return shipperPhone;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public int getShopAdminId() {
        return shopAdminId;
    }

    public int getShopId() {
        return shopId;
    }

    public double getShopReceiptAmount() {
        return shopReceiptAmount;
    }

    public String getSpecifiedDeliveryTime() {
        return specifiedDeliveryTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getTaxerId() {
        return taxerId;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public String getThirdDaySeq() {
        return thirdDaySeq;
    }

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    /**
     * thirdOrderIdView is a separate String from thirdOrderId, and the two can differ.
     */
    public String  getThirdOrderIdView() {
        return thirdOrderIdView;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Returns 0 unless a constructor argument or setTransFlag has set it.
     */
    public int getTransFlag() {
        return TransFlag;
    }
    public String getType(){
        return type;
    }

    public String getWmCode() {
        return wmCode;
    }

    public String getWmName() {
        return wmName;
    }

    public int getWmTypeId() {
        return wmTypeId;
    }

    /**
     * Uses the is- prefix because the field is a boolean.
     */
    public boolean isReturnOGG() {
        return returnOGG;
    }


    public void setActPlatformFee(double actPlatformFee) {
        this.actPlatformFee = actPlatformFee;
    }

    public void setActShopFee(double actShopFee) {
        this.actShopFee = actShopFee;
    }

    public void setCaution(String caution) {
        this.caution = caution;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setExtrasJson(String extrasJson) {
        this.extrasJson = extrasJson;
    }

    public void setHasInvoiced(int hasInvoiced) {
        this.hasInvoiced = hasInvoiced;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setIsThirdShipping(int isThirdShipping) {
        this.isThirdShipping = isThirdShipping;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModifierId(int modifierId) {
        this.modifierId = modifierId;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * Stores the reference that is passed in, so the list is shared with the caller.
     */
    public void setOrderItems(List<XddRetailEntry> orderItems) {
        this.orderItems = orderItems;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackingFee(double packingFee) {
        this.packingFee = packingFee;
    }

    public void setPackingNum(int packingNum) {
        this.packingNum = packingNum;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlatformServiceFee(double platformServiceFee) {
        this.platformServiceFee = platformServiceFee;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    /**
     * The only way to turn returnOGG on.
     */
    public void setReturnOGG(boolean returnOGG) {
        this.returnOGG = returnOGG;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSheet_status(int Sheet_status) {
        this.Sheet_status = Sheet_status;
    }

    public void setShipperPhone(String shipperPhone) {
        this.shipperPhone = shipperPhone;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setShopAdminId(int shopAdminId) {
        this.shopAdminId = shopAdminId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopReceiptAmount(double shopReceiptAmount) {
        this.shopReceiptAmount = shopReceiptAmount;
    }

    public void setSpecifiedDeliveryTime(String specifiedDeliveryTime) {
        this.specifiedDeliveryTime = specifiedDeliveryTime;
    }

    /**
     * No check is made, so any int is accepted, including codes that have no label constant.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setTaxerId(String taxerId) {
        this.taxerId = taxerId;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public void setThirdDaySeq(String thirdDaySeq) {
        this.thirdDaySeq = thirdDaySeq;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }

    public void setThirdOrderIdView(String thirdOrderIdView) {
        this.thirdOrderIdView = thirdOrderIdView;
    }

    /**
     * total is stored as given and is not checked against the fees or originalPrice.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Stores the flag without validating it; the class reads it only in getTransFlag.
     */
    public void setTransFlag(int TransFlag) {
        this.TransFlag = TransFlag;
    }
    public void setType(String type){
        this.type = type;
    }
    public void setWmCode(String wmCode) {
        this.wmCode = wmCode;
    }

    public void setWmName(String wmName) {
        this.wmName = wmName;
    }
    /**
     * Last setter; wmTypeId is an int and wmCode a String, and the class never checks one against
     * the other.
     */
    public void setWmTypeId(int wmTypeId){
        this.wmTypeId = wmTypeId;
    }
}
