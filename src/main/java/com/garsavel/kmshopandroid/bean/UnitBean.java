/*
 * Plain holder for a measurement unit's Id, Name and Memo. UnitBeanDao builds it with the
 * three-argument constructor when loading a row and overwrites it through the setters when
 * re-reading one, with Id serving as the table key.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 
 * 计量单位信息
 * 
 */

public class UnitBean extends BaseBean {


  /**
   * 编号
   */
  private String Id;

  /**
   * 名称
   */
  private String Name;

  private String Memo;

  public UnitBean() {
    super();
  }

  public UnitBean(String id, String name, String memo) {
    Id = id;
    Name = name;
    Memo = memo;

  }

  public String getId() {

    return Id;
  }

  public String getMemo() {
    return Memo;
  }

  /**
   * @return the Name
   */
  public String getName() {
    return Name;
  }

  public void setId(String id) {
    this.Id = id;
  }

  public void setMemo(String Memo) {
    this.Memo = Memo;
  }

  /**
   * @param Name the Name to set
   */
  public void setName(String Name) {
    this.Name = Name;
  }

}
