/*
 * Request wrapper extending BaseReqBean that carries a list of XddRetailEntry rows and a list of
 * XddRetail rows, each inside its own holder object with a row list.
 */
package com.garsavel.kmshopandroid.takeaway.bean.req;

import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetail;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailEntry;

import java.util.ArrayList;
import java.util.List;

public class InsertXddRetailEntity extends BaseReqBean {
  public XddRetailEntryEntity XddRetailEntryEntity;
  public XddRetailEntity XddRetailEntity;

  public static class XddRetailEntryEntity {
    /**
     * Starts as an empty list, so rows can be added once a holder exists, but the holder fields
     * themselves start null.
     */
    public List<XddRetailEntry> row = new ArrayList<>();
  }

  public static class XddRetailEntity {
    public List<XddRetail> row = new ArrayList<>();
  }
}
