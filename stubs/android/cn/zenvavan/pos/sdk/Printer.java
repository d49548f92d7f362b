/*
 * Stand-in for the WUI POS SDK printer interface (not on Maven Central);
 * PrinterManager implements it through PrinterBase.
 */
package cn.zenvavan.pos.sdk;

public interface Printer extends BasePrinter {
}
