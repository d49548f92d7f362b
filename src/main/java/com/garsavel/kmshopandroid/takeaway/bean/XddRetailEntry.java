/*
 * Plain data holder for one retail order line: item and spec names, third-party codes, unit price,
 * quantity, packing-box count and fee, plus order and cart ids. It has no logic of its own.
 * XddRetailEntryDao maps each field to one column of the XddRetailEntry table, with id as the text
 * primary key. Numeric fields are primitives and so persist as NOT NULL columns, while string
 * fields may be null.
 */
package com.garsavel.kmshopandroid.takeaway.bean;

public class XddRetailEntry {

  /**
   * Primary key of the table. The DAO binds it without a null check, so it must be set before the
   * entity is inserted or updated.
   */
  private String id;//Id
  private String appFoodCode;//第三方外卖平台的食品code
  private String appSkusId;//第三方外卖平台的规格admin_sku_id
  private int boxNum;//餐盒量
  private double boxPrice;//餐盒费
  /**
   * Like orderId, an int that stays 0 unless set, and it is never null in storage.
   */
  private int cartId;
  private int foodId;//对应的是:xdd_items的
  private String foodName;//仅商品的名称:xdd_items的
  private String foodProperty;//仅规格/属性的名称:xdd_specs的
  private int orderId;
  private double price;//商品单价
  private int quantity;//数量
  private String spec;//第三方外卖平台的规格(内容)
  private String unit;
  private String upc;//商品唯一id

  /**
   * Leaves every string null and every number 0 until the setters run.
   */
  public XddRetailEntry() {
  }

  /**
   * Parameter order matches the table's column order, which the DAO relies on when reading a row.
   * foodName and foodProperty, and also spec, unit and upc, share the String type, so a swapped
   * argument still compiles.
   */
  public XddRetailEntry(String id, String appFoodCode,
      String appSkusId, int boxNum, double boxPrice, int cartId, int foodId, String foodName,
      String foodProperty, int orderId, double price, int quantity, String spec, String unit,
      String upc) {
    this.id = id;
    this.appFoodCode = appFoodCode;
    this.appSkusId = appSkusId;
    this.boxNum = boxNum;
    this.boxPrice = boxPrice;
    this.cartId = cartId;
    this.foodId = foodId;
    this.foodName = foodName;
    this.foodProperty = foodProperty;
    this.orderId = orderId;
    this.price = price;
    this.quantity = quantity;
    this.spec = spec;
    this.unit = unit;
    this.upc = upc;
  }

  public String getAppFoodCode() {
    return appFoodCode;
  }

  public String getAppSkusId() {
    return appSkusId;
  }

  public int getBoxNum() {
    return boxNum;
  }

  public double getBoxPrice() {
    return boxPrice;
  }

  public int getCartId() {
    return cartId;
  }

  public int getFoodId() {
    return foodId;
  }

  public String getFoodName() {
    return foodName;
  }

  public String getFoodProperty() {
    return foodProperty;
  }

  public String getId() {
    return id;
  }

  public int getOrderId() {
    return orderId;
  }

  public double getPrice() {
    return price;
  }

  public int getQuantity() {
    return quantity;
  }

  public String getSpec() {
    return spec;
  }

  public String getUnit() {
    return unit;
  }

  public String getUpc() {
    return upc;
  }

  public void setAppFoodCode(String appFoodCode) {
    this.appFoodCode = appFoodCode;
  }

  public void setAppSkusId(String appSkusId) {
    this.appSkusId = appSkusId;
  }

  public void setBoxNum(int boxNum) {
    this.boxNum = boxNum;
  }

  public void setBoxPrice(double boxPrice) {
    this.boxPrice = boxPrice;
  }

  public void setCartId(int cartId) {
    this.cartId = cartId;
  }

  public void setFoodId(int foodId) {
    this.foodId = foodId;
  }

  public void setFoodName(String foodName) {
    this.foodName = foodName;
  }

  public void setFoodProperty(String foodProperty) {
    this.foodProperty = foodProperty;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setOrderId(int orderId) {
    this.orderId = orderId;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public void setSpec(String spec) {
    this.spec = spec;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setUpc(String upc) {
    this.upc = upc;
  }
}
