package com.garsavel.kmshopandroid.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * Clothes size, stored in the ClothesSize table.
 */
@Entity(nameInDb = "ClothesSize")
public class ClothesSizeBean extends BaseBean {
    @Id
    @NotNull
    @Property(nameInDb = "Id")
    private String Id;
    @Property(nameInDb = "Name")
    private String Name;

    public ClothesSizeBean() {
    }

    public ClothesSizeBean(String Id, String Name) {
        this.Id = Id;
        this.Name = Name;
    }

    public String getId() {
        return this.Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

}
