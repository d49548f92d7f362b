package com.garsavel.kmshopandroid.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * Print setting of this POS, stored in the PosSetting table.
 */
@Entity(nameInDb = "PosSetting")
public class PosSettingBean extends BaseBean {
    @Id
    @NotNull
    @Property(nameInDb = "Id")
    private String Id;
    @Property(nameInDb = "Name")
    private String Name;
    @Property(nameInDb = "Value")
    private String Value;
    @Property(nameInDb = "ModifiableFlag")
    private String ModifiableFlag;
    @Property(nameInDb = "Description")
    private String Description;

    public PosSettingBean() {
    }

    public PosSettingBean(String Id, String Name, String Value, String ModifiableFlag, String Description) {
        this.Id = Id;
        this.Name = Name;
        this.Value = Value;
        this.ModifiableFlag = ModifiableFlag;
        this.Description = Description;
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

    public String getModifiableFlag() {
        return this.ModifiableFlag;
    }

    public void setModifiableFlag(String ModifiableFlag) {
        this.ModifiableFlag = ModifiableFlag;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

}
