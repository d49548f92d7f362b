package com.garsavel.kmshopandroid.presenter;

import android.content.Context;

import com.garsavel.kmshopandroid.model.FreshBarCodeSettings;
import com.garsavel.kmshopandroid.view.ScaleBarFormatView;

/**
 * Passes values from FreshBarCodeSettings straight to the view; it keeps no state of its own
 * beyond those two references.
 */
public class ScaleBarPresenterImpl {

    ScaleBarFormatView iScaleBarView;
    FreshBarCodeSettings scaleBarModel;

    public ScaleBarPresenterImpl(ScaleBarFormatView iScaleBarView, Context context) {
        this.iScaleBarView = iScaleBarView;
        this.scaleBarModel = new FreshBarCodeSettings(context);
    }

    public void getScaleBarFormat() {
        iScaleBarView.getScaleBarFormat(scaleBarModel.getBarCodeFormat());
    }

    public void getScaleBarFormatList() {
        iScaleBarView.getScaleBarFormatList(scaleBarModel.getBarCodeFormatOptions());
    }

    public void getScaleBarIdentification() {
        iScaleBarView.getScaleBarIdentification(scaleBarModel.getBarCodeMark());
    }

    public void getScaleBarMoneyAccuracy() {
        iScaleBarView.getScaleBarMoneyAccuracy(scaleBarModel.getMoneyDecimal());
    }

    public void getScaleBarMoneyAccuracyList() {
        // The money accuracy list is filled from getBarCodeMarkOptions, not from a money decimal
        // getter.
        iScaleBarView.getScaleBarMoneyAccuracyList(scaleBarModel.getBarCodeMarkOptions());
    }

    public void getScaleBarWeightAccuracy() {
        iScaleBarView.getScaleBarWeightAccuracy(scaleBarModel.getDecimalPlaces());
    }

    public void getScaleBarWeightAccuracyList() {
        // The weight accuracy list is filled from getMoneyDecimalOptions; keep this pairing in
        // mind before changing either list.
        iScaleBarView.getScaleBarWeightAccuracyList(scaleBarModel.getMoneyDecimalOptions());
    }

    /**
     * Saving writes straight to the settings model, and the view is not refreshed here.
     */
    public void saveScaleBarInfo(String formatSetting,String moneyPlacesSetting,String weightPlacesSetting,String identification) {
        scaleBarModel.saveBarCodeFormat(formatSetting,moneyPlacesSetting,weightPlacesSetting,identification);
    }

}
