/*
 * Stand-in for IAccessoryScanner of the Newland POS OpenAPI SDK (not on Maven Central): an
 * external (accessory) scanner, which adds settings and identity queries to IScanner. Only
 * the methods AccessoryScannerStub and NewlandScannerManager's ScannerWrapper implement.
 */
package com.newland.pospp.openapi.services;

import com.newland.pospp.openapi.model.AccessoryCmd;

public interface IAccessoryScanner extends IScanner {

    String getPN();

    String getSN();

    String getVID();

    String getCSN();

    String getPID();

    String getMasterVersion();

    String getAppVersion();

    String getBootVersion();

    boolean execute(AccessoryCmd accessoryCmd);

    boolean setEnable(boolean enable);

    boolean setLED(boolean led);

    boolean setAmount(String amount);

    boolean setVoice(String id);

    boolean setPrefix(String prefix);

    boolean setSuffix(String suffix);

    boolean setVolume(int volume);

    boolean setEndWithEnter(boolean endWithEnter);

    boolean setPrompt(String prompt);

    boolean setCSN(String csn);
}
