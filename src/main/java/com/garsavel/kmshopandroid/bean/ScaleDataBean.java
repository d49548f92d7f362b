/*
 * Holds price, weight and amount as unparsed strings, plus a state string and two int flags; it is
 * Serializable, so the whole object can be written out and restored.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

public class ScaleDataBean implements Serializable {
    /**
     * A fixed serialVersionUID lets instances serialized before a recompile still be read; change
     * it only when older serialized forms must be rejected.
     */
    private static final long serialVersionUID = 1156944370207955553L;
    /**
     * Fields have package access, so other classes in this package can read or write them without
     * going through the getters.
     */
    String price;//单价
    String weight;//重量
    String money;//金额
    String state;//稳定行检测
    int pnet;//押网数据检测  0:无效 , 1有效
    int net;//稳定行检测  0:无效 , 1有效

    public String getMoney() {
        return money;
    }

    public int getNet() {
        return net;
    }

    public int getPnet() {
        return pnet;
    }

    public String getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public String getWeight() {
        return weight;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public void setPnet(int pnet) {
        this.pnet = pnet;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
