package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

/**
 * 计次服务顾客（GetCustomer 返回的行，或由会员卡信息生成）
 */
public class CustomerBean implements Serializable {
    public String Id;
    /**
     * 会员卡号
     */
    public String VipId;
    public String Name;
    private String Mobile;
    /**
     * 卡状态
     */
    public String Status;
    /**
     * 专属密码
     */
    public String Password;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}
