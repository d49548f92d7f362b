/*
 * Holds one configuration entry as Id, Name, Value, a modifiable flag and a description. It also
 * carries a display name, cName, that SysSettingBeanDao does not store.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 
 * 配置表
 */
public class  SysSettingBean extends BaseBean{
    private String Id;
    private String Name;
    private String Value;
    private String ModifiableFlag;
    private String Description;
    private String cName;
    public SysSettingBean() {
    }
    /**
     * The three-argument form sets ModifiableFlag to "" and leaves Description null.
     */
    public SysSettingBean(String id, String name, String value) {
        Id = id;
        Name = name;
        Value = value;
        ModifiableFlag = "";
    }
    /**
     * SysSettingBeanDao.readEntity calls this constructor, so ModifiableFlag and Description may
     * arrive as null here.
     */
    public SysSettingBean(String id, String name, String value, String ModifiableFlag, String description) {
        Id = id;
        Name = name;
        Value = value;
        this.ModifiableFlag = ModifiableFlag;
        Description = description;
    }
    public String getDescription() {
        return Description;
    }
    public String getId() {
        return Id;
    }
    public String getModifiableFlag() {
        return ModifiableFlag;
    }
    public String getName() {
        return Name;
    }
    public String getValue() {
        return Value;
    }
    public void setDescription(String description) {
        Description = description;
    }
    public void setId(String id) {
        Id = id;
    }
    public void setModifiableFlag(String modifiableFlag) {
        ModifiableFlag = modifiableFlag;
    }
    public void setName(String name) {
        Name = name;
    }
    public void setValue(String value) {
        Value = value;
    }

	/**
	 * Never returns null: an unset cName comes back as "", as it does for any bean loaded by
	 * SysSettingBeanDao.
	 */
	public String getcName() {
		return cName == null ? "" : cName;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

}
