/*
 * Printer manager bound to the "service_print" remote service, with all binding and result
 * handling inherited from PrinterBase.
 */
package cn.zenvavan.pos.sdk.connection;

import cn.zenvavan.pos.sdk.Printer;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;

final class PrinterManager extends PrinterBase implements Printer {

    PrinterManager() throws DeviceStatusException {
        super();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    String getServiceName() {
        return "service_print";
    }
}
