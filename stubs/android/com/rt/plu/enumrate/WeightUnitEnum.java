/*
 * Stand-in for the weight unit codes of the vendor's barcode scale PLU SDK (com.rt.plu; not on
 * Maven Central), with the two units ScaleServiceImpl sends. The codes are those of the common
 * barcode-scale unit table (4 = kg, 10 = pcs/kg).
 */
package com.rt.plu.enumrate;

public enum WeightUnitEnum {
    UNIT_KG(4), UNIT_PCS_KG(10);

    private final byte value;

    WeightUnitEnum(int value) {
        this.value = (byte) value;
    }

    public byte getValue() {
        return value;
    }

    /** The unit with this code, or null for a code not listed here. */
    public static WeightUnitEnum getEnumByValue(byte value) {
        for (WeightUnitEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
