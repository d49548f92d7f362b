/*
 * Holds one element of a JSON array like the sample above: nine monetary figures as doubles and an
 * OperId string. Nothing here sums or converts the figures; each getter returns its field as set,
 * and unset fields read as 0.0 or null.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * [
 * {
 * "RetaiAHKD": 0.00,
 * "RetaiAUSD": 0.00,
 * "RetailARMB": 42.58,
 * "RetailTRMB": 0.00,
 * "RetailERMB": 0.00,
 * "Retail90RMB": 0.00,
 * "RetailNRMB": 0.00,
 * "RetailCRMB": 25.50,
 * "RetailZRMB": 0.00,
 * "OperId": "01"
 * }
 * ]
 */
public class CloseReportBean {
  /**
   * Field names keep the sample's exact keys, so RetaiAHKD and RetaiAUSD are spelled as in the
   * sample, and their getters and setters follow that spelling.
   */
  private double RetaiAHKD;
    private double RetaiAUSD;
    private double RetailARMB;
    private double RetailTRMB;
    private double RetailERMB;
    private double Retail90RMB;
    private double RetailNRMB;
    private double RetailCRMB;
    private double RetailZRMB;
    /**
     * OperId is text, so a value such as "01" keeps its leading zero.
     */
    private String OperId;

    public String getOperId() {
        return OperId;
    }

    public double getRetaiAHKD() {
        return RetaiAHKD;
    }

    public double getRetaiAUSD() {
        return RetaiAUSD;
    }

    public double getRetail90RMB() {
        return Retail90RMB;
    }

    public double getRetailARMB() {
        return RetailARMB;
    }

    public double getRetailCRMB() {
        return RetailCRMB;
    }

    public double getRetailERMB() {
        return RetailERMB;
    }

    public double getRetailNRMB() {
        return RetailNRMB;
    }

    public double getRetailTRMB() {
        return RetailTRMB;
    }

    public double getRetailZRMB() {
        return RetailZRMB;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

    /**
     * Setter parameters start in lower case and assign straight to the capitalised fields; the
     * names differ, so no this qualifier is needed.
     */
    public void setRetaiAHKD(double retaiAHKD) {
        RetaiAHKD = retaiAHKD;
    }

    public void setRetaiAUSD(double retaiAUSD) {
        RetaiAUSD = retaiAUSD;
    }

    public void setRetail90RMB(double retail90RMB) {
        Retail90RMB = retail90RMB;
    }

    public void setRetailARMB(double retailARMB) {
        RetailARMB = retailARMB;
    }

    public void setRetailCRMB(double retailCRMB) {
        RetailCRMB = retailCRMB;
    }

    public void setRetailERMB(double retailERMB) {
        RetailERMB = retailERMB;
    }

    public void setRetailNRMB(double retailNRMB) {
        RetailNRMB = retailNRMB;
    }

    public void setRetailTRMB(double retailTRMB) {
        RetailTRMB = retailTRMB;
    }

    public void setRetailZRMB(double retailZRMB) {
        RetailZRMB = retailZRMB;
    }
}
