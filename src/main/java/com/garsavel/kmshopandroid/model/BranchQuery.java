/*
 * Reads branch records through the greenDAO session held by MyApp. One method returns a given
 * branch followed by its direct children whose Property is "9", ordered by Id. It then clears the
 * session cache so that the returned beans are detached. The other method emits the active
 * branches whose Property is "7" as an Rx observable.
 */
package com.garsavel.kmshopandroid.model;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;

/**
 *         获取门店单位信息
 */

public class BranchQuery {
    BranchItemHelper cache = new BranchItemHelper();


    /**
     * 查询门店及其下属门店的集合
     */
    public List<BranchBean> queryBranchWithChildren(String s) {
        List<BranchBean> branchBeanList = new ArrayList<>();

        // Two builders are needed because a QueryBuilder keeps adding where conditions. With one
        // builder, the Id condition and the child conditions would be ANDed into a single query.
        QueryBuilder<BranchBean> branchBeanQueryBuilder = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder();
        QueryBuilder<BranchBean> branchBeanQueryBuilderSelf = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder();

        Logger.logDebug("s=" + s);
        // greenDAO unique() yields null when no row has this Id, and the list then starts with
        // null. It throws if more than one row matches.
        branchBeanList.add(branchBeanQueryBuilderSelf.where(
                BranchBeanDao.Properties.Id.eq(s))
                .build().unique());
        branchBeanList.addAll(branchBeanQueryBuilder
                .where(branchBeanQueryBuilder.and(
                        BranchBeanDao.Properties.ParentId.eq(s),
                        BranchBeanDao.Properties.Property.eq("9")))
                .orderAsc(BranchBeanDao.Properties.Id)
                .list());
        Logger.logDebug("branchBeanList=" + branchBeanList.size());
        MyApp.getInstance()
                .getDaoSession()
                .clear(); // 对象脱管
        return branchBeanList;
    }


    /**
     * 取得需要的门店信息
     */
    public Observable<List<BranchBean>> observeActiveBranches() {
        // The raw condition text is placed after WHERE as it stands, so its trailing "order by Id"
        // sorts the result. rx().list() emits the whole list as one item when subscribed.
        return MyApp
                .getInstance()
                .getDaoSession()
                .getBranchBeanDao()
                .queryBuilder()
                .where(new WhereCondition.StringCondition(
                        "POSFlag<>'0'  and UseFlag='1' and Property='7'  order  by Id"))
                .rx().list();


    }
}
