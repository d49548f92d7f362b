package com.garsavel.kmshopandroid.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

/**
 * Basic setting of this POS, stored in the PosBasicSettings table.
 */
@Entity(nameInDb = "PosBasicSettings")
public class PosBasicSettingsBean extends BaseBean {
    @Id
    @NotNull
    @Property(nameInDb = "Id")
    private String Id;
    @Property(nameInDb = "Name")
    private String Name;
    @Property(nameInDb = "Value")
    private String Value;

    // Not stored: display name used by the settings screens.
    @Transient
    private String cName;

    public PosBasicSettingsBean() {
    }

    public PosBasicSettingsBean(String Id, String Name, String Value) {
        this.Id = Id;
        this.Name = Name;
        this.Value = Value;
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

    public String getValue() {
        return this.Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public String getcName() {
        return this.cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

}
