/*
 * Lists every operator row whose SalesmanFlag equals the given flag, read through MyApp's greenDAO
 * session; a flag that matches nothing gives an empty list.
 */
package com.garsavel.kmshopandroid.model;

import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 功能描述: 营业员查询辅助类
 */
public class OperatorQueryModel {

    public List<OperatorBean> findSalesmanOperators(String flag) {
        QueryBuilder<OperatorBean> operatorBeanQueryBuilder =
                MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder();
        return operatorBeanQueryBuilder.where(OperatorBeanDao.Properties.SalesmanFlag.eq(flag))
                .list();
    }

}
