/*
 * Prints RetailResModel lines through the uan_printer device and adds fixed sample barcodes for
 * entries flagged as barcodes. For a normal sale it then feeds, cuts and may send a command to the
 * Loadcell_uan device. A lazily created instance holds the context and both device objects, which
 * the constructor builds. print reads the "CutPrintNum" setting, sends each line as its own ticket
 * call and stops both devices in a finally block.
 */
package org.evlanex.serial.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;
import com.telpo.tps550.api.printer.ThermalPrinter;
import com.synerel.Loadcell_uan;
import com.synerel.uan_printer;

import java.util.ArrayList;

public class UanPrintUtils  {

	private uan_printer mPrinter = null;
	private Loadcell_uan loadcell;
	private Context context;

	private static UanPrintUtils instance;

	/**
	 * Both device objects are built here, once per instance; calling this constructor directly
	 * instead of getInstance creates a second pair.
	 */
	public UanPrintUtils(Context context) {
		this.context = context;
		mPrinter = new uan_printer(context, null);

		loadcell = this.loadcell = new Loadcell_uan(context,null);
	}
	
	/**
	 * Later calls return the first instance and ignore the context they pass.
	 */
	public static UanPrintUtils getInstance(Context context) {
		if (instance == null) {
			synchronized (UanPrintUtils.class) {
				if (instance == null) {
					instance = new UanPrintUtils(context);
				}
			}
		}
		return instance;
	}
	
	public void CreateBarcode() {

		String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/mybarcode.png";
	}

	public void print(ArrayList<RetailResModel> list_model,boolean forPrint) {
		PosSettingBean posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao()
		.queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
		int num = 0;
		if (posSettingBean != null && !"".equals(posSettingBean.getName()) && !"null".equals(posSettingBean.getName())){
			try {
				// The value is not trimmed before parsing, so " 3" fails and num stays 0.
				num = Integer.parseInt(posSettingBean.getValue());
			} catch (NumberFormatException e) {
				num = 0;
			}
		}
		mPrinter.setLineSpace(2);
		try {
			for (RetailResModel retailResModel : list_model) {
				String text = retailResModel.getText();
				retailResModel.getFont();

				// Each line is a separate printTicket call ending in CRLF; a row-break entry sends
				// one bare CRLF first.
				if (retailResModel.getIsRowBr())
					mPrinter.printTicket("\r\n");
				if (!TextUtils.isEmpty(text)) {

					String nn = text + "\r\n";
					mPrinter.printTicket(nn);
				}

				// Barcode entries print the same fixed sample codes after their text, whatever
				// that text is, with HRI and bar width set first.
				if (retailResModel.is_isbarcode() == 1){
					mPrinter.printTicket("\r\n");

					mPrinter.setHri(2);
					mPrinter.setBarWidth(2);

					mPrinter.printTicket("CODE128A");
					mPrinter.printBarcode(100,73,14,"{AABCDEFGHIJKL");

					mPrinter.printTicket( "CODE128B");
					mPrinter.printBarcode( 100, 73, 14, "{Babcdefghijkl" );

					mPrinter.printTicket("CODE128C");

					mPrinter.printBarcode( 100, 73, 12, "{C1234567890" );
					mPrinter.printBarcode( 100, 73, 12, new String(new byte[]{ (byte) 123, 65, 65, 66, 123, 66, 97, 98, 123, 67, (byte)12, (byte)34}));
					mPrinter.printTicket("\r\n");
				}
			}

			// forPrint skips the feed, the cut step and the drawer. That branch calls
			// ThermalPrinter.stop(), while this class otherwise uses mPrinter.
			if (!forPrint) {
				// The extra feed is one CRLF ticket per CutPrintNum unit, so a value of 3 adds
				// three blank lines before the cut.
				if (num > 0) {
					for (int i = 0; i < num; i++)
						mPrinter.printTicket("\r\n");
				}
				mPrinter.cutPaper();
				// The loadcell command is sent only when the cashier holds the cash-box grant.
				if (new CashierGrantManager(context).hasOpenCashBoxGrant()) {
					loadcell.sendSecondCommand();
				}
			}else {
				ThermalPrinter.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logDebug(e.getMessage());
		} finally {
			// Both devices are stopped on every exit from the try, including after an exception.
			mPrinter.stopPrinter();
			loadcell.stopDevice();
		}
	}
	

	
}
