/*
 * Holds five string fields, Id, Name, ParentId, HiddenFlag and Relation, with plain getters,
 * setters and no checks; ItemBrandBeanDao builds and reads instances of it.
 */
package com.garsavel.kmshopandroid.bean;

public class ItemBrandBean extends BaseBean {
  private String Id;
  private String Name;
  private String ParentId;
  private String HiddenFlag;
  private String Relation;

  public ItemBrandBean() {
  }

  /**
   * The parameter order matches the cursor order that ItemBrandBeanDao.readEntity passes in.
   */
  public ItemBrandBean(String id, String name, String parentId, String hiddenFlag, String relation) {
    Id = id;
    Name = name;
    ParentId = parentId;
    HiddenFlag = hiddenFlag;
    Relation = relation;
  }

  public String getId() {
    return Id;
  }

  public void setId(String id) {
    Id = id;
  }

  public String getHiddenFlag() {
    return HiddenFlag;
  }

  public void setHiddenFlag(String hiddenFlag) {
    HiddenFlag = hiddenFlag;
  }

  public String getName() {
    return Name;
  }

  public void setName(String name) {
    Name = name;
  }

  public String getParentId() {
    return ParentId;
  }

  public void setParentId(String parentId) {
    ParentId = parentId;
  }

  public String getRelation() {
    return Relation;
  }

  public void setRelation(String relation) {
    Relation = relation;
  }
}
