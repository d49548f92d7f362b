/*
 * Plain data holder for one dictionary option: its type, option id, option name and a double
 * FlowId. DictTableBeanDao reads and writes it, and three constructors let it be built empty,
 * complete, or from option id and name alone.
 */
package com.garsavel.kmshopandroid.bean;

/** 
* 字典表
*/ 
public class DictTableBean {

    /**
     * DictType : PAYMENTTYPE
     * OptionId : 01
     * OptionName : 现金支付
     * FlowId : 1.0
     */
  
    private String DictType;
    private String OptionId;
    private String OptionName;
    private double FlowId;

    /**
     * Leaves every String null and FlowId at 0.0; DictTableBeanDao.readEntity(cursor, entity,
     * offset) can then fill such an instance.
     */
    public DictTableBean(){}

    /**
     * Argument order DictType, OptionId, OptionName, FlowId matches the cursor order in
     * DictTableBeanDao.readEntity.
     */
    public DictTableBean(String dictType, String optionId, String optionName, double flowId) {
        DictType = dictType;
        OptionId = optionId;
        OptionName = optionName;
        FlowId = flowId;
    }
    /**
     * Leaves DictType null and FlowId at 0.0, while DictTableBeanDao binds DictType into a NOT
     * NULL column without a null check.
     */
    public DictTableBean(String optionId, String optionName) {
        OptionId = optionId;
        OptionName = optionName;
    }

    public String getDictType() {
        return DictType;
    }

    public void setDictType(String DictType) {
        this.DictType = DictType;
    }

    public String getOptionId() {
        return OptionId;
    }

    public void setOptionId(String OptionId) {
        this.OptionId = OptionId;
    }

    public String getOptionName() {
        return OptionName;
    }

    public void setOptionName(String OptionName) {
        this.OptionName = OptionName;
    }

    public double getFlowId() {
        return FlowId;
    }

    public void setFlowId(double FlowId) {
        this.FlowId = FlowId;
    }
}
