/*
 * Drives the scale display: int visibility states, weight and change amount with their unit names,
 * and three boolean scale state flags.
 */
package com.garsavel.kmshopandroid.view;

public interface ScaleDisplayView {
    void setWeightLayoutVisibility(int state);
    void setWeight(double weight,String skuUnitName);
    void setChangeAmt(double changeAmt,String Unitname);
    void setChangeAmtVisibility(int state);
    void setChengStateLingWei(boolean isLingwei);
    void setChengStateJingzhong(boolean isJingzhong);
    void setChengStateWenDing(boolean isWenDing);
}
