/*
 * Keeps the logged-in user's and POS terminal's details in static fields, so one set of values is
 * shared by the whole process and every reader sees the last setter call. All fields start as
 * empty strings, not null. Nothing synchronizes access, and setters store whatever they are given,
 * including null.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * POS机配置信息
 *
 */
public class User
{
    /**
     * 用户ID
     */
    private static String userId="";
    /**
     * 用户名
     */
    private static String userName="";
    /**
     * 密码
     */
    private static String passWord="";
    /**
     *   退货的时候查库存 记录下配送中心的Code
     */
    private static String deliveryBranchId="";

    /**
     * POS机编号 (唯一标識 )
     */
    private static String posId="";


    /**
     * 用户的的配送中心的 名称
     */
    private static String posStorageName="";
    /**
     *配送中心的id
     */
    private static String posStorageId="";
    /**
     * 用户所在的branch
     */
    private static String posBranchId="";
    /**
     * 用户所在的branhc 的名字
     */
    private static String posBranchName="";

    public static String getDeliveryBranchId() {
        return deliveryBranchId;
    }

    public static void setDeliveryBranchId(String deliveryBranchId) {
        User.deliveryBranchId = deliveryBranchId;
    }

    public static String getPassWord() {
        return passWord;
    }

    /**
     * Overwrites the single process-wide value; a later login replaces it for all readers.
     */
    public static void setPassWord(String passWord) {
        User.passWord = passWord;
    }

    public static String getPosBranchId() {
        return posBranchId;
    }

    public static void setPosBranchId(String posBranchId) {
        User.posBranchId = posBranchId;
    }

    public static String getPosBranchName() {
        return posBranchName;
    }

    public static void setPosBranchName(String posBranchName) {
        User.posBranchName = posBranchName;
    }

    public static String getPosId() {
        return posId;
    }

    /**
     * posId is the only terminal identifier held here, so setting it changes what every caller
     * reads as this machine's id.
     */
    public static void setPosId(String posId) {
        User.posId = posId;
    }

    public static String getPosStorageId() {
        return posStorageId;
    }

    public static void setPosStorageId(String posStorageId) {
        User.posStorageId = posStorageId;
    }

    public static String getPosStorageName() {
        return posStorageName;
    }

    public static void setPosStorageName(String posStorageName) {
        User.posStorageName = posStorageName;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Clearing a user means setting each field back explicitly; there is no reset method.
     */
    public static void setUserId(String userId) {
        User.userId = userId;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        User.userName = userName;
    }
}
