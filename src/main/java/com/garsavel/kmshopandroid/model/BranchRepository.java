/*
 * Reads and updates the logged-in operator's branch and storage through the MyApp singleton and
 * its greenDAO session. switchStorage rewrites the operator's storage fields. getUserBranches
 * lists branches tied to the operator's branch id. getRetailBasicSettings fetches one settings row
 * by key. All of them need MyApp to already hold a DAO session.
 */
package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BranchRepository {
    /**
     * Copies the chosen branch's id and name onto the login operator, saves it back with
     * setLoginOperator and logs the values before and after. Any exception, such as a missing
     * operator, is printed and swallowed. The returned string is empty in every case.
     */
    public String switchStorage(final PosBasicSettingsBean currPosBasicSetting, final
    BranchBean branchBeanTemp) {

        try {
            OperatorBean operatorBean = MyApp.getInstance()
                    .getLoginOperator();
            Logger.logWarn("//出货仓切换前//" + operatorBean.posStorageName + "--" +
                    operatorBean.posStorageId);
            operatorBean.posStorageId = branchBeanTemp.getId();
            operatorBean.posStorageName = branchBeanTemp.getName();
            MyApp.getInstance().setLoginOperator(operatorBean);
            OperatorBean bean = MyApp.getInstance()
                    .getLoginOperator();
            Logger.logWarn("//出货仓切换后//" + bean.posStorageName + "--" +
                    bean.posStorageId);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return "";
    }


    //获取登录人所属的营业仓库
    public List<BranchBean> getUserBranches() {
        List<BranchBean> branchBeanList = new ArrayList<>();
        String branchId;
        try {
            // A missing login operator ends up here as an exception, which leaves branchId null,
            // so the query is skipped and an empty list is returned.
            branchId = MyApp.getInstance().getLoginOperator().posBranchId;
        } catch (Exception e) {
            e.printStackTrace();
            branchId = null;
        }


        if (!TextUtils.isEmpty(branchId)) {
            BranchBeanDao branchBeanDao = MyApp.getInstance().getDaoSession().getBranchBeanDao();
            QueryBuilder<BranchBean> beanQueryBuilder = branchBeanDao
                    .queryBuilder();
            String s = branchId;
            Logger.logWarn("s="+s);
            // Matches the branch itself plus its direct children: branch B1 yields B1 and every
            // row whose ParentId is B1.
            branchBeanList = beanQueryBuilder.where(beanQueryBuilder.or(BranchBeanDao.Properties
                    .Id.eq(s), BranchBeanDao.Properties.ParentId.eq(s))).build
                    ().list();
            Logger.logDebug("branchBeanList="+branchBeanList.size());
            // Clears the session's identity cache after the read, so later queries build fresh
            // objects instead of handing back these instances.
            MyApp.getInstance().getDaoSession().clear();
        }
        return branchBeanList;
    }

    public PosBasicSettingsBean getRetailBasicSettings() {
        return MyApp.getInstance()
                .getDaoSession().getPosBasicSettingsBeanDao()
                .queryBuilder().where(PosBasicSettingsBeanDao
                        .Properties.Id.eq("Retail_POSStorageId")).build
                        ().unique();
    }
}
