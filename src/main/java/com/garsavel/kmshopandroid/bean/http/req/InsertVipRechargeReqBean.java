/*
 * Carries three recharge groups (entry, balance and header) as public fields only. Each group
 * wraps a row list that starts null. Header and entry rows reuse the VipRechargeBean and
 * VipRechargeEntryBean types, while balance rows use the nested VipRechargeBalanceEntity.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.bean.VipRechargeBean;
import com.garsavel.kmshopandroid.bean.VipRechargeEntryBean;

import java.util.List;

public class InsertVipRechargeReqBean extends BaseReqBean{
    public VipRechargeEntryEntity VipRechargeEntryEntity;
    public VipRechargeBalance VipRechargeBalance;
    public VipRechargeEntity VipRechargeEntity;

    public static class VipRechargeEntryEntity{
        public List<VipRechargeEntryBean> row;
    }
    public static class VipRechargeBalance{
        public List<VipRechargeBalanceEntity> row;
    }
    public static class  VipRechargeBalanceEntity{
        public String RechargeId;
        public String EncryptBalance;
    }
    public static class VipRechargeEntity{
        public List<VipRechargeBean> row;
    }
}
