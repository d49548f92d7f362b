/*
 * Connects the scale-barcode settings screen to the FreshBarCodeSettings store. Each get method
 * reads one setting or its option list from the store and passes it straight to the view callback
 * of the same name. The save method writes all four values back in a single call.
 */
package com.garsavel.kmshopandroid.presenter;

import android.content.Context;

import com.garsavel.kmshopandroid.model.FreshBarCodeSettings;
import com.garsavel.kmshopandroid.view.ScaleBarFormatView;

public class ScaleBarPresenterImpl {

    ScaleBarFormatView iScaleBarView;
    FreshBarCodeSettings scaleBarModel;

    public ScaleBarPresenterImpl(ScaleBarFormatView iScaleBarView, Context context) {
        this.iScaleBarView = iScaleBarView;
        // The store is built from the given context, so each presenter owns its own instance.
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
        iScaleBarView.getScaleBarMoneyAccuracyList(scaleBarModel.getMoneyDecimalOptions());
    }

    public void getScaleBarWeightAccuracy() {
        iScaleBarView.getScaleBarWeightAccuracy(scaleBarModel.getDecimalPlaces());
    }

    public void getScaleBarWeightAccuracyList() {
        iScaleBarView.getScaleBarWeightAccuracyList(scaleBarModel.getDecimalPlacesOptions());
    }

    /**
     * The four arguments pass through unchanged, so any checking of their values must happen in
     * the view or in the store.
     */
    public void saveScaleBarInfo(String formatSetting,String identification,String moneyPlacesSetting,String weightPlacesSetting) {
        scaleBarModel.saveBarCodeFormat(formatSetting,identification,moneyPlacesSetting,weightPlacesSetting);
    }

}
