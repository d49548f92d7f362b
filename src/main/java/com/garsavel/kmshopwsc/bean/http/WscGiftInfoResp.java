/*
 * Reply to a gift lookup, with Code, CostAmount and ExtInfo as strings and Message as any JSON
 * value.
 */
package com.garsavel.kmshopwsc.bean.http;

public class WscGiftInfoResp {

    private String Code;
    /**
     * CostAmount is a string here but a double in WscGiftInfoMessageResp.
     */
    private String CostAmount;
    /**
     * Typed Object, so Message can be text, an object or null.
     */
    private Object Message;
    private String ExtInfo;

    public String getCode() {
        return Code;
    }

    public String getCostAmount() {
        return CostAmount;
    }

    public Object getMessage() {
        return Message;
    }

    public String getExtInfo() {
        return ExtInfo;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setCostAmount(String CostAmount) {
        this.CostAmount = CostAmount;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setExtInfo(String ExtInfo) {
        this.ExtInfo = ExtInfo;
    }

}
