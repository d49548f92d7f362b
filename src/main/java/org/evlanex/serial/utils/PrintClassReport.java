/*
 * Turns shift-end payment data into printable receipt rows. parseXml reads the title, footer and
 * PrintType settings, then looks up the template that PrintType points to. If that template exists
 * and is not named 不打印, it takes the print width from the template and lets
 * ReportPrint.RetailXmlToEntry build the rows from the data given to the constructor. Whenever the
 * template step is skipped or the builder fails, the result is an empty list.
 */
package org.evlanex.serial.utils;

import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.SalePaymentBean;
import com.garsavel.kmshopandroid.bean.SalePaymentCheckBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 下班报表打印
 *
 */

public class PrintClassReport {
	List<SalePaymentCheckBean> SalePaymentCheckBeanList;
	List<SalePaymentCheckBean> VipPaymentCheckBeanList;
	List<SalePaymentBean> userLogList;
	/**
	 * Filled by parseXml from the template width; it stays 0 when no usable template is found.
	 */
	int PosTempleWidth = 0;
	String title;
	String startTime = "";
	String endTime = "";
	String BranchNmae = "";
	String OperId = "";

	public PrintClassReport(List<SalePaymentCheckBean> SalePaymentCheckBeanList2,List<SalePaymentCheckBean> VipPaymentCheckBeanList2, List<SalePaymentBean> userLogList2,String title2,String BranchNmae, String startTime2, String endTime2) {
		SalePaymentCheckBeanList = SalePaymentCheckBeanList2;
		VipPaymentCheckBeanList = VipPaymentCheckBeanList2;
		userLogList = userLogList2;
		title = title2;
		startTime = startTime2;
		endTime = endTime2;
		this.BranchNmae =BranchNmae;
		// The operator name is read once, when the object is built, so a logged-in operator must
		// already exist in MyApp.
		OperId = MyApp.getInstance().getLoginOperator().getName();
	}


	/**
	 * Returns an empty list when PrintType is unset, its template is missing or named 不打印, or the
	 * report builder throws.
	 */
	public  ArrayList<RetailResModel>  parseXml() {
		ArrayList<RetailResModel> data =new ArrayList<>();
		String title1 = "";
		PosSettingBean sett = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().
				where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle1")).unique();
		// A missing setting row or an empty value leaves the title as an empty string; the footer
		// lookups below follow the same rule.
		if (sett != null && !"".equals(sett.getValue())) {
			title1 = sett.getValue();
		}
		String title2 = "";
		PosSettingBean sett2 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().
				where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle2")).unique();
		if (sett2 != null && !"".equals(sett2.getValue())) {
			title2 = sett2.getValue();
		}
		String title3 = "";
		PosSettingBean sett3 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().
				where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle3")).unique();
		if (sett3 != null && !"".equals(sett3.getValue())) {
			title3 = sett3.getValue();
		}
		String footer1 = "";
		PosSettingBean sett11 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().
				where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter1")).unique();
		if (sett11 != null && !"".equals(sett11.getValue())) {
			footer1 = sett11.getValue();
		}
		String footer2 = "";
		PosSettingBean sett12 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().
				where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter2")).unique();
		if (sett12 != null && !"".equals(sett12.getValue())) {
			footer2 = sett12.getValue();
		}
		String footer3 = "";
		PosSettingBean sett13 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().
				where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter3")).unique();
		if (sett13 != null && !"".equals(sett13.getValue())) {
			footer3 = sett13.getValue();
		}


		String printType = "";
		PosSettingBean sett20 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().
				where(PosSettingBeanDao.Properties.Id.eq("PrintType")).unique();
		if (sett20 != null && !"".equals(sett20.getValue())) {
			printType = sett20.getValue();
		}

		// printType is never null here, so this only skips the template lookup when PrintType is
		// empty.
		if (printType != null && !"".equals(printType)) {
			POSTemplateBean postemp = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao()
					.queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(printType)).unique();
			if (postemp != null && !postemp.getName().equals("不打印")) {
				// Only the first two characters of the width are parsed; for example, a width
				// starting "58" gives 58. This runs outside the try, so a width shorter than two
				// characters, or one that does not start with digits, throws to the caller.
				PosTempleWidth = Integer.valueOf(postemp.getTemplateWidth().substring(0, 2));
				// An exception from the report builder is only printed, and data stays the empty
				// list created above.
				try {
					List<String> pars = new ArrayList<String>();
					pars.add(title1);
					pars.add(title2);
					pars.add(title3);
					List<String> foot = new ArrayList<String>();
					foot.add(footer1);
					foot.add(footer2);
					foot.add(footer3);
					// The builder receives the constructor's lists, title, branch, time range, the
					// parsed width and the operator name.
					data = ReportPrint.RetailXmlToEntry(SalePaymentCheckBeanList,VipPaymentCheckBeanList, userLogList, title, BranchNmae,startTime, endTime,
							PosTempleWidth,OperId);


				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return   data;
	}


}
