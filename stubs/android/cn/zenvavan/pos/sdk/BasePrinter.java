/*
 * Stand-in for the WUI POS SDK base printer interface (not on Maven Central),
 * with what PrinterBase uses: destroy() and the event listener.
 */
package cn.zenvavan.pos.sdk;

public interface BasePrinter {
    void destroy();

    interface OnEventListener {
        void onEvent(int what, String info);
    }
}
