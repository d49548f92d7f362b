/*
 * Groups six positional result tables over the BaseResp2 fields, each a TableBean typed by a
 * different promotion-related bean. The fields are public and have no accessors.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.kmshopandroid.bean.PromotionBean;
import com.garsavel.kmshopandroid.bean.PromotionDayBean;
import com.garsavel.kmshopandroid.bean.PromotionEntryBean;
import com.garsavel.kmshopandroid.bean.PromotionOutsideItemBean;
import com.garsavel.kmshopandroid.bean.PromotionRulesEntryBean;
import com.garsavel.kmshopandroid.bean.SheetVipClsGrantBean;

public class PromotionRespBean extends BaseResp2 {
    // 促销表
    public TableBean<PromotionBean> table;
    // 促销记录表
    public TableBean<PromotionEntryBean> table_1;
    // 外部商品表
    public TableBean<PromotionOutsideItemBean> table_2;
    /**
     * table_3 to table_5 follow the same positional naming. Only their bean types, not their
     * names, tell the tables apart.
     */
    public TableBean<PromotionDayBean> table_3;
    public TableBean<PromotionRulesEntryBean> table_4;
    public TableBean<SheetVipClsGrantBean> table_5;
}
