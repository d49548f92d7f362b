/*
 * Finds the branch that delivers for a given branch, reading the local branch table through the
 * app's shared DAO session. It loads the branch by id; if that row names a delivery branch id, it
 * loads and returns that branch instead. When the row has no delivery branch id, the method
 * returns the blank bean, not the row itself.
 */
package com.garsavel.kmshopandroid.model;

import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;

public class BranchResolver {
    public BranchBean getDeliveryBranch(String branchId) {
        com.garsavel.basemoudle.util.Logger.logDebug("BranchId()=" + branchId);
        BranchBean branchBean1 = new BranchBean();
        new BranchBean();

        BranchBean branchBean2 = com.garsavel.kmshopandroid.config.MyApp.getInstance().getDaoSession()
                .getBranchBeanDao().queryBuilder()
                .where(BranchBeanDao.Properties.Id.eq(branchId)).build().unique();
        // unique() gives null for an unknown branch id; the blank bean is returned then.
        if (branchBean2 == null) {
            return branchBean1;
        }
        com.garsavel.basemoudle.util.Logger.logDebug("branchBean1.getName()" + branchBean2.getName() + "branchBean1.getDeliveryBranchId()" +
                branchBean2.getDeliveryBranchId());
        if (branchBean2.getDeliveryBranchId() != null && !"".equals(branchBean2.getDeliveryBranchId())) {
            // The second lookup's result replaces the blank bean as it is, so a delivery branch id
            // with no matching row makes the method return null.
            branchBean1 = com.garsavel.kmshopandroid.config.MyApp.getInstance().getDaoSession()
                    .getBranchBeanDao().queryBuilder()
                    .where(BranchBeanDao.Properties.Id.eq(branchBean2.getDeliveryBranchId())).build().unique();
        }
        return branchBean1;
    }
}
