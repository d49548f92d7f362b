/*
 * Plain holder for a service worker's Id, name and memo.
 */
package com.garsavel.kmshopandroid.bean;

/** 
 * 服务人员
*/
public class TechnicianBean {
    public String Id;
    /**
     * 名字
     */
    public String Name;
    /**
     * 备注
     */
    public String Memo;
}
