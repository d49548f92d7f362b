/*
 * Stand-in for the hotkey record of the vendor's barcode scale PLU SDK (com.rt.plu; not on
 * Maven Central): a PLU code and the key number it sits on, as PluParseUtil builds it.
 */
package com.rt.plu.bean;

public class HotKeybean {
    private String pluCode;
    private int keyNo;

    public HotKeybean(String pluCode, int keyNo) {
        this.pluCode = pluCode;
        this.keyNo = keyNo;
    }
}
