/*
 * Data holder for one food item: category, name, third-party food code, price, unit, picture,
 * description, minimum order count, box count and price, a sold-out flag, and a list of Skus
 * variants. Each Skus holds a price, sku id, spec and upc. Field names use snake_case, and the
 * getters and setters carry those names unchanged.
 */
package com.garsavel.kmshopandroid.takeaway.bean.req;

import java.util.List;

public class XDDItemNewEntry {
  /**
   * 食品分类讯
   */
  private String category_name;
  private String name;
  private String app_food_code;//第三方外卖平台的食品code
  private double price;
  private String unit;
  private String picture;
  private String discription;
  /**
   * Held as a String, unlike the int box_num.
   */
  private String min_order_count;
  private int box_num;
  private double box_price;
  /**
   * The only field with a default: the constructor sets it to "0", while other strings start null
   * and numbers start at 0.
   */
  private String is_sold_out;
  /**
   * Null until setSkus is called. getSkus returns the stored list itself, so changes made through
   * it affect this item.
   */
  private List<Skus> skus;

  public String getApp_food_code() {
    return app_food_code;
  }

  public int getBox_num() {
    return box_num;
  }

  public double getBox_price() {
    return box_price;
  }

  public String getCategory_name() {
    return category_name;
  }

  public String getDiscription() {
    return discription;
  }

  public String getIs_sold_out() {
    return is_sold_out;
  }

  public String getMin_order_count() {
    return min_order_count;
  }

  public String getName() {
    return name;
  }

  public String getPicture() {
    return picture;
  }

  public double getPrice() {
    return price;
  }

  public List<Skus> getSkus() {
    return skus;
  }

  public String getUnit() {
    return unit;
  }

  public void setApp_food_code(String app_food_code) {
    this.app_food_code = app_food_code;
  }

  public void setBox_num(int box_num) {
    this.box_num = box_num;
  }

  public void setBox_price(double box_price) {
    this.box_price = box_price;
  }

  public void setCategory_name(String category_name) {
    this.category_name = category_name;
  }

  public void setDiscription(String discription) {
    this.discription = discription;
  }

  public void setIs_sold_out(String is_sold_out) {
    this.is_sold_out = is_sold_out;
  }

  public void setMin_order_count(String min_order_count) {
    this.min_order_count = min_order_count;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPicture(String picture) {
    this.picture = picture;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public void setSkus(List<Skus> skus) {
    this.skus = skus;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public XDDItemNewEntry() {
    is_sold_out = "0";
  }

  /**
   * Not static, so each Skus needs an enclosing XDDItemNewEntry instance to be created, as in
   * item.new Skus(); constructing one without an enclosing instance does not compile.
   */
  public class Skus {
    private double price;
    private String sku_id;
    private String spec;
    private String upc;

    public double getPrice() {
      return price;
    }

    public String getSku_id() {
      return sku_id;
    }

    public String getSpec() {
      return spec;
    }

    public String getUpc() {
      return upc;
    }

    public void setPrice(double price) {
      this.price = price;
    }

    public void setSku_id(String sku_id) {
      this.sku_id = sku_id;
    }

    public void setSpec(String spec) {
      this.spec = spec;
    }

    public void setUpc(String upc) {
      this.upc = upc;
    }
  }
}
