/*
 * Item request with a long StartRow and an int RowCount, both defaulting to 0.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetItemReqBean extends BaseReqBean{

   public long StartRow;
   public int RowCount;

}
