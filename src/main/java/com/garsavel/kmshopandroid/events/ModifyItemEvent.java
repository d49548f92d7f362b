/*
 * Carries a RetailEntryBean, an operateType string and modifyFlag, which starts at -1, outside the
 * 0 and 1 values its comment lists.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.RetailEntryBean;

public class ModifyItemEvent {

    public String operateType;//单据模式
    public int modifyFlag = -1;// 修改分金价   0:1挂单价都只修改一个  1:挂单价和散剪都修改
    public RetailEntryBean retailEntryBean;

}
