/*
 * Receives barcode format settings as strings: the chosen format, identification, and weight and
 * money accuracy. It also receives choice lists for the format and both accuracies, but none for
 * identification.
 */
package com.garsavel.kmshopandroid.view;

import java.util.List;

/**
 *  条码格式设置View
 */
public interface ScaleBarFormatView {
    void getScaleBarFormat(String formatName);
    void getScaleBarIdentification(String identification);
    void getScaleBarWeightAccuracy(String weightAccuracy);
    void getScaleBarMoneyAccuracy(String moneyAccuracy);
    void getScaleBarFormatList(List<String> formatList);
    void getScaleBarWeightAccuracyList(List<String> weightAccuracyList);
    void getScaleBarMoneyAccuracyList(List<String> moneyAccuracyList);
}
