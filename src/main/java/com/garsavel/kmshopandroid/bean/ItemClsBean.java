/*
 * Holds one entry of a self-referencing hierarchy: Id, Name and ParentId carry the checkBoxtree
 * TreeNodeId, TreeNodeLabel and TreeNodePid annotations, and itemClsBeanList can hold child
 * entries of the same type. ItemClsBeanDao stores the ten scalar fields in the "ItemCls" table.
 * itemClsBeanList is not one of those columns and is only kept in memory.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.basemoudle.views.checkBoxtree.TreeNodeId;
import com.garsavel.basemoudle.views.checkBoxtree.TreeNodeLabel;
import com.garsavel.basemoudle.views.checkBoxtree.TreeNodePid;

import java.util.List;

public class ItemClsBean extends BaseBean {
  /**
   * The annotations tag which field serves as node id, label and parent id for the checkBoxtree
   * package.
   */
  @TreeNodeId
  private String Id;
  @TreeNodeLabel
  private String Name;
  @TreeNodePid
  private String ParentId;

  private String Level;
  private String BottomClsFlag;
  /**
   * A primitive double, so it is 0.0 until set and can never be null.
   */
  private double CommissionRate;
  private String PosSale;
  private String isdisplay;
  private String isSell;
  private String StockNegative;

  /**
   * No table column backs this list, so it is null after a database read until it is set.
   */
  private List<ItemClsBean> itemClsBeanList;

  public ItemClsBean() {
  }

  /**
   * The argument order matches the cursor order that ItemClsBeanDao.readEntity passes in.
   */
  public ItemClsBean(String id, String name, String parentId, String level, String bottomClsFlag,
                     double commissionRate, String posSale, String isdisplay, String isSell, String stockNegative) {
    Id = id;
    Name = name;
    ParentId = parentId;
    Level = level;
    BottomClsFlag = bottomClsFlag;
    CommissionRate = commissionRate;
    PosSale = posSale;
    this.isdisplay = isdisplay;
    this.isSell = isSell;
    StockNegative = stockNegative;
  }

  public List<ItemClsBean> getItemClsBeanList() {
    return itemClsBeanList;
  }

  public void setItemClsBeanList(List<ItemClsBean> itemClsBeanList) {
    this.itemClsBeanList = itemClsBeanList;
  }

  public String getId() {
    return Id;
  }

  public void setId(String id) {
    Id = id;
  }

  public String getParentId() {
    return ParentId;
  }

  public void setParentId(String parentId) {
    ParentId = parentId;
  }

  public String getLevel() {
    return Level;
  }

  public void setLevel(String level) {
    Level = level;
  }

  public String getBottomClsFlag() {
    return BottomClsFlag;
  }

  public void setBottomClsFlag(String bottomClsFlag) {
    BottomClsFlag = bottomClsFlag;
  }

  public double getCommissionRate() {
    return CommissionRate;
  }

  public void setCommissionRate(double commissionRate) {
    CommissionRate = commissionRate;
  }

  public String getName() {
    return Name;
  }

  public void setName(String name) {
    Name = name;
  }

  public String getPosSale() {
    return PosSale;
  }

  public void setPosSale(String posSale) {
    PosSale = posSale;
  }

  public String getIsdisplay() {
    return isdisplay;
  }

  public void setIsdisplay(String isdisplay) {
    this.isdisplay = isdisplay;
  }

  public String getIsSell() {
    return isSell;
  }

  public void setIsSell(String isSell) {
    this.isSell = isSell;
  }

  public String getStockNegative() {
    return StockNegative;
  }

  public void setStockNegative(String stockNegative) {
    StockNegative = stockNegative;
  }
}
