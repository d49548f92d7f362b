/*
 * Holds the state of one sale in progress: the retail record, the member, the consumed member
 * items, gift ticket entries to print, scale status and weight, a default pick-up type and a
 * fast-pay scan code. All of it is plain getters and setters on one shared instance. getInstance
 * returns null until create(tag) builds a fresh instance. destroy(tag) drops it only when the tag
 * matches the one last passed to create, so a caller that did not create the current instance
 * cannot clear it.
 */
package com.garsavel.kmshopandroid.config;

import com.garsavel.kmshopandroid.bean.GiftTicketActivityEntryBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;

import java.util.ArrayList;
import java.util.List;

public class SaleHelper {
    private static SaleHelper saleHelper;
    /**
     * Tag from the last create call, which destroy compares against; it starts as an empty string.
     */
    private static String tag = "";
    private RetailBean retailBean;
    private VipMEntityBean vipMEntityBean;
    /**
     * Starts as an empty list, while the other sale objects start null; the setter replaces the
     * list rather than adding to it.
     */
    List<VipConsumeItemBean> vipConsumeItemBeanList = new ArrayList<>();
    private List<GiftTicketActivityEntryBean> PrintGiftCertificateInfo;

    private SaleHelper() {
    }

    /**
     * Returns null before create and after a matching destroy, so callers must check.
     */
    public static synchronized SaleHelper getInstance() {
        return saleHelper;
    }

    /**
     * Each call replaces any existing instance, losing all its sale state, and records the new
     * tag.
     */
    public static synchronized void create(String tag1) {
        saleHelper = new SaleHelper();
        tag = tag1;
    }

    /**
     * With any tag other than the one last given to create, nothing happens and the instance
     * survives.
     */
    public static synchronized void destroy(String tag1) {
        if (tag.equals(tag1)) {
            saleHelper = null;
        }
    }

    public List<GiftTicketActivityEntryBean> getPrintGiftCertificateInfo() {
        return PrintGiftCertificateInfo;
    }

    public void setPrintGiftCertificateInfo(List<GiftTicketActivityEntryBean> printGiftCertificateInfo) {
        PrintGiftCertificateInfo = printGiftCertificateInfo;
    }

    public RetailBean getRetailBean() {
        return retailBean;
    }

    public void setRetailBean(RetailBean retailBean) {
        this.retailBean = retailBean;
    }

    public VipMEntityBean getVipMEntityBean() {
        return vipMEntityBean;
    }

    public void setVipMEntityBean(VipMEntityBean vipMEntityBean) {
        this.vipMEntityBean = vipMEntityBean;
    }

    public List<VipConsumeItemBean> getVipConsumeItemBeanList() {
        return vipConsumeItemBeanList;
    }

    public void setVipConsumeItemBeanList(List<VipConsumeItemBean> vipConsumeItemBeanList) {
        this.vipConsumeItemBeanList = vipConsumeItemBeanList;
    }

    /**
     * 称的连接状态
     */
    private boolean chengConnect;

    private String chengState = "0";
    private double chengWeight;

    public String getChengState() {
        return chengState;
    }

    public void setChengState(String chengState) {
        this.chengState = chengState;
    }

    public boolean isChengConnect() {
        return chengConnect;
    }

    public void setChengConnect(boolean chengConnect) {
        this.chengConnect = chengConnect;
    }

    public double getChengWeight() {
        return chengWeight;
    }

    public void setChengWeight(double chengWeight) {
        this.chengWeight = chengWeight;
    }


    private String itemDefaultPickUpType = ""; // 领取方式默认值

    public String getItemDefaultPickUpType() {
        return itemDefaultPickUpType;
    }

    public void setItemDefaultPickUpType(String itemDefaultPickUpType) {
        this.itemDefaultPickUpType = itemDefaultPickUpType;
    }

    /**
     * 当POS未连接称时，如果POS前台商品为称重类商品时此值为true，
     * 不为称重类商品时此值为false。
     */
    private boolean posWeights = true;

    public boolean isPosWeights() {
        return posWeights;
    }

    public void setPosWeights(boolean posWeights) {
        this.posWeights = posWeights;
    }

    /**
     * 享钱快速支付Scancode
     */
    private String xddFastPayScanCode = "";

    public String getXddFastPayScanCode() {
        return xddFastPayScanCode;
    }

    public void setXddFastPayScanCode(String xddFastPayScanCode) {
        this.xddFastPayScanCode = xddFastPayScanCode;
    }
}
