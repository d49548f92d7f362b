/*
 * Holds request parameters: a store id, a fixed pos_type value, a terminal id, terminal parameters
 * and a goods detail string. Values are set through setters and serialized under a fixed version
 * id. The nested GoodsDetailBean describes one goods item, with every field kept as a string.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

public class XddParamsBean implements Serializable{
    private String erpStoreId;
    /**
     * Every instance starts with this value, and no method in this class reads or changes it.
     */
    private String pos_type="KMWX";
    private String terminal_id;
    private String terminal_params;
    private String goods_detail;
    /**
     * A fixed serialVersionUID keeps serialized forms compatible as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public String getErpStoreId() {
        return erpStoreId;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public String getTerminal_params() {
        return terminal_params;
    }

    public void setErpStoreId(String erpStoreId) {
        this.erpStoreId = erpStoreId;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public void setTerminal_params(String terminal_params) {
        this.terminal_params = terminal_params;
    }

    /**
     * Price and quantity are strings, so no numeric parsing or validation happens here. Unlike its
     * outer class, this class does not implement Serializable.
     */
    public static class GoodsDetailBean {

        private String goods_id;
        private String goods_name;
        private String price;
        private String quantity;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
