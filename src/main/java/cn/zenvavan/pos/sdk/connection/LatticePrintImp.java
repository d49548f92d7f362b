/*
 * Gives PrinterBase the service name "service_lattice_print" and makes release() delegate to its
 * destroy().
 */
package cn.zenvavan.pos.sdk.connection;

import cn.zenvavan.pos.sdk.LatticePrinter;

/**
 * 点阵打印机实现类
 */
final class LatticePrintImp extends PrinterBase implements LatticePrinter{

	@Override
	String getServiceName() {
		return "service_lattice_print";
	}

	@Override
	public void release() {
		super.destroy();
	}

}
