package com.garsavel.kmshopandroid.events;

/**
 * @des 快称称重计价
 */

public class ScaleSerialPortEvent {
    /**
     * Carries the already computed amount, so receivers should not recompute it from the weight.
     */
    public String value;//计算出来的最终金额
    public int operationType;//1称重二期用的
}
