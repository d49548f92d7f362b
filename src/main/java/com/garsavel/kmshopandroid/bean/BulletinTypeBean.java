/*
 * Plain holder for a bulletin type's Id, Name and Memo strings, shaped like the JSON sample above.
 * BulletinTypeBeanDao stores it with Id as a text primary key, Name required and Memo nullable,
 * and its readEntity uses the three-argument constructor.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * {
 * "Id": "0",
 * "Name": "未定义",
 * "Memo": null
 * },
 */
public class BulletinTypeBean {
    private String Id;
    private String Name;
    private String Memo;

    public BulletinTypeBean() {
    }

    public BulletinTypeBean(String Id, String Name, String Memo) {
        this.Id = Id;
        this.Name = Name;
        this.Memo = Memo;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
