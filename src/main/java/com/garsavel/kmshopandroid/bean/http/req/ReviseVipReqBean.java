/*
 * Request parameters for one VIP record: identity, contact and note fields, all held as Strings.
 * The fields are public and also have getters and setters, and both ways touch the same field.
 * Nothing validates formats such as those of Birthday or Mobile.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 修改会员信息
 */

public class ReviseVipReqBean extends BaseReqBean {


    /**
     * Every field starts out null. The setters assign without trimming or checking, so an empty
     * string and null stay distinct.
     */
    public  String VipId;
    public  String Name;
    public  String Sex;
    public  String Mobile;
    /**
     * Birthday is free text, so its date format is whatever the caller sets.
     */
    public  String Birthday;
    public  String IdentityCardId;
    public  String Addr;
    public  String Email;
    public  String Memo;

    public String getAddr() {
        return Addr;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getEmail() {
        return Email;
    }

    public String getIdentityCardId() {
        return IdentityCardId;
    }

    public String getMemo() {
        return Memo;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public String getSex() {
        return Sex;
    }

    public String getVipId() {
        return VipId;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setIdentityCardId(String identityCardId) {
        IdentityCardId = identityCardId;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }
}
