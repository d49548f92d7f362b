/*
 * Stand-in for AccessoryCmd of the Newland POS OpenAPI SDK (not on Maven Central): a command to
 * an accessory scanner, carried as a Bundle (AccessoryScannerStub sends and receives only the
 * bundle). Only the setters and bundle accessors the tree calls; each setter stores its value
 * under the setting's name, in the same way the scanner is queried by "PN", "SN", "CSN", ...
 */
package com.newland.pospp.openapi.model;

import android.os.Bundle;

public class AccessoryCmd {
    private Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setEnable(boolean enable) {
        bundle.putBoolean("Enable", enable);
    }

    public void setLED(boolean led) {
        bundle.putBoolean("LED", led);
    }

    public void setAmount(String amount) {
        bundle.putString("Amount", amount);
    }

    public void setVoice(String id) {
        bundle.putString("Voice", id);
    }

    public void setPrefix(String prefix) {
        bundle.putString("Prefix", prefix);
    }

    public void setSuffix(String suffix) {
        bundle.putString("Suffix", suffix);
    }

    public void setVolume(int volume) {
        bundle.putInt("Volume", volume);
    }

    public void setEndWithEnter(boolean endWithEnter) {
        bundle.putBoolean("EndWithEnter", endWithEnter);
    }

    public void setPrompt(String prompt) {
        bundle.putString("Prompt", prompt);
    }

    public void setCSN(String csn) {
        bundle.putString("CSN", csn);
    }
}
