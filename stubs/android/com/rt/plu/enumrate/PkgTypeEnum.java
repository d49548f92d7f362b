/*
 * Stand-in for the package type codes of the vendor's barcode scale PLU SDK (com.rt.plu; not on
 * Maven Central). The app names none of the codes (it only maps a record byte to the type and
 * back), and they are not known here, so no value is listed: getEnumByValue answers null.
 */
package com.rt.plu.enumrate;

public enum PkgTypeEnum {
    ;

    private final byte value;

    PkgTypeEnum(int value) {
        this.value = (byte) value;
    }

    public byte getValue() {
        return value;
    }

    public static PkgTypeEnum getEnumByValue(byte value) {
        for (PkgTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
