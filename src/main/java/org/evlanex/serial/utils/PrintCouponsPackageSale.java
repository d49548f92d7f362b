/*
 * Builds receipt rows for a card-and-coupon package sale from the request sent and the response
 * received. parseXml reads the title, footer and PrintType settings, then looks up the template
 * named by PrintType. When that template has a width, it takes the width from the first two
 * characters and keeps the template's XML. The rows themselves always come from
 * RechargePrint.vipCouponsPackageSaleToXml, using the stored request, the stored response and the
 * width found.
 */
package org.evlanex.serial.utils;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.http.req.InsertCouponRetailReq;
import com.garsavel.kmshopandroid.bean.http.resp.InsertCouponRetailResp;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券套餐销售打印
 */

public class PrintCouponsPackageSale {

	/**
	 * Holds the chosen template's XML after parseXml; it is only written to standard output.
	 */
	String xmlContent ="";
	
	
	/**
	 * Stays 0 unless a template with a non-empty width is found, and keeps its value across
	 * repeated parseXml calls.
	 */
	int PosTempleWidth = 0;
	private InsertCouponRetailResp insertCouponRetailResp;
	private InsertCouponRetailReq insertCouponRetailBean;


	
	
	/**
	 * Stores the sale request and its response for parseXml to pass to the row builder.
	 */
	public  PrintCouponsPackageSale(InsertCouponRetailReq insertCouponRetailBean, InsertCouponRetailResp insertCouponRetailResp) {
		super();
		this.insertCouponRetailBean = insertCouponRetailBean;
		this.insertCouponRetailResp = insertCouponRetailResp;
	}

	/**
	 * The list created here is replaced by the builder's result, so the caller gets whatever the
	 * builder returns.
	 */
	public  ArrayList<RetailResModel> parseXml() {
		ArrayList<RetailResModel>  data =new ArrayList<>();
		
		String title1 = "";
		PosSettingBean sett = MyApp.getInstance()
				.getDaoSession()
				.getPosSettingBeanDao().queryBuilder()
				.where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle1"))
				.unique();
		// A missing setting row or an empty value leaves the title as an empty string; the other
		// titles and footers follow the same rule.
		if (sett != null && !"".equals(sett.getValue())) {
			title1 = sett.getValue();
		}
		String title2 = "";
		PosSettingBean sett2 = MyApp.getInstance()
				.getDaoSession()
				.getPosSettingBeanDao().queryBuilder()
				.where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle2"))
				.unique();
		if (sett2 != null && !"".equals(sett2.getValue())) {
			title2 = sett2.getValue();
		}
		String title3 = "";
		PosSettingBean sett3 = MyApp.getInstance()
				.getDaoSession()
				.getPosSettingBeanDao().queryBuilder()
				.where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle3"))
				.unique();
		if (sett3 != null && !"".equals(sett3.getValue())) {
			title3 = sett3.getValue();
		}
		String footer1 = "";
		PosSettingBean sett11 = MyApp.getInstance()
				.getDaoSession()
				.getPosSettingBeanDao().queryBuilder()
				.where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter1"))
				.unique();
		if (sett11 != null && !"".equals(sett11.getValue())) {
			footer1 = sett11.getValue();
		}
		String footer2 = "";
		PosSettingBean sett12 = MyApp.getInstance()
				.getDaoSession()
				.getPosSettingBeanDao().queryBuilder()
				.where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter2"))
				.unique();
		if (sett12 != null && !"".equals(sett12.getValue())) {
			footer2 = sett12.getValue();
		}
		String footer3 = "";
		PosSettingBean sett13 = MyApp.getInstance()
				.getDaoSession()
				.getPosSettingBeanDao().queryBuilder()
				.where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter3"))
				.unique();
		if (sett13 != null && !"".equals(sett13.getValue())) {
			footer3 = sett13.getValue();
		}
		
		

		String printType = "";
		PosSettingBean sett20 = MyApp.getInstance()
				.getDaoSession()
				.getPosSettingBeanDao().queryBuilder()
				.where(PosSettingBeanDao.Properties.Id.eq("PrintType"))
				.unique();
		if (sett20 != null && !"".equals(sett20.getValue())) {
			printType = sett20.getValue();
		}
	
		if (printType != null && !"".equals(printType)) {
			POSTemplateBean postemp = MyApp.getInstance()
					.getDaoSession()
					.getPOSTemplateBeanDao().queryBuilder()
					.where(POSTemplateBeanDao.Properties.Id.eq(printType))
					.unique();
			// Unlike the shift report, this check ignores the template name; it needs only a
			// non-empty width. Otherwise xmlContent and the width keep their earlier values, which
			// start as an empty string and 0.
			if(postemp!=null&&!TextUtils.isEmpty(postemp.getTemplateWidth())){
				xmlContent = postemp.getXML();
				// For example, a width starting "80" gives 80. There is no try here, so a width
				// that does not start with two digits throws to the caller.
				PosTempleWidth = Integer.valueOf(postemp
						.getTemplateWidth().substring(0,2));
			}
			
		}

		System.out.println(xmlContent);
		
		
		List<String> pars =  new ArrayList<String>();
		pars.add(title1);
		pars.add(title2);
		pars.add(title3);
		List<String> foot =  new ArrayList<String>();
		foot.add(footer1);
		foot.add(footer2);
		foot.add(footer3);
		// This call runs even when no template was found, in which case the builder gets width 0.
		// Any exception it throws is not caught here.
		data =  RechargePrint.vipCouponsPackageSaleToXml(insertCouponRetailBean, insertCouponRetailResp, PosTempleWidth);
		return  data;

	}

}
