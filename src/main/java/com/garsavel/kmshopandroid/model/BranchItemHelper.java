/*
 * Reads this point-of-sale's own branch, and an item class's stock setting, from the local
 * greenDAO database through the app-wide session. getCurrentBranchId builds on getCurrentBranch.
 */
package com.garsavel.kmshopandroid.model;

import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.ItemClsBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;

import org.greenrobot.greendao.query.WhereCondition;

public class BranchItemHelper {


    /**
     * Returns an empty string, not null, when no branch matches the configured id.
     */
    public String getCurrentBranchId(){
        BranchBean branchBean = getCurrentBranch();
        if(branchBean == null)
            return "";
        return branchBean.getId();
    }

    /**
     * 获取商品类别的库存负数设置
     */
    public String getItemStockNegative(String itemClsId){
        ItemClsBean itemClsBean =  MyApp.getInstance().getDaoSession().getItemClsBeanDao().queryBuilder()
                .where(ItemClsBeanDao.Properties.Id.eq(itemClsId)).unique();
        return itemClsBean.getStockNegative();
    }


    /**
     * Raw SQL picks the Branch row whose Id equals the Value of the PosBasicSettings row
     * 'Retail_POSBanchId'. It returns null when none matches.
     */
    public BranchBean getCurrentBranch(){
        return MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().
                where(new WhereCondition.StringCondition("Id =(select Value from PosBasicSettings where Id='Retail_POSBanchId')")).unique();
    }
}
