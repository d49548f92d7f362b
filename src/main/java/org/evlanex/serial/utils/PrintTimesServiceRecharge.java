/*
 * Builds the receipt lines for a times-service deposit. parseXml reads the printer title, footer
 * and PrintType settings from the local DAO session and resolves the selected POS template to get
 * its width. It then hands the request, the scheme and that width to
 * RechargePrint.timesServiceDepositEntryToXml and returns that list. The constructor only stores
 * its two inputs; every database read happens inside parseXml, on each call. The template XML and
 * width are instance fields, so they keep the values from the last call.
 */
package org.evlanex.serial.utils;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.CounterSchemeBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.http.req.DepositCounterReq;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class PrintTimesServiceRecharge {
    /**
     * Template XML loaded by parseXml; it stays empty unless a template with a non-empty width is
     * found.
     */
    String xmlContent = "";
    /**
     * Two-digit width taken from the template. It stays 0 when no template is resolved, and 0 is
     * passed to the builder as is.
     */
    int PosTempleWidth = 0;
    private DepositCounterReq depositCounterReq;
    private CounterSchemeBean counterSchemeBean;

    public PrintTimesServiceRecharge(DepositCounterReq depositCounterReq, CounterSchemeBean counterSchemeBean) {
        this.depositCounterReq = depositCounterReq;
        this.counterSchemeBean = counterSchemeBean;
    }

    public ArrayList<RetailResModel> parseXml() {
        ArrayList<RetailResModel> mlist = new ArrayList<>();

        String title1 = "";
        // greenDAO's unique() returns null when no row has this id. A missing row or an empty
        // value leaves the default empty string.
        PosSettingBean v = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle1")).unique();
        if (v != null && !"".equals(v.getValue())) {
            title1 = v.getValue();
        }
        String title2 = "";
        PosSettingBean v2 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle2")).unique();
        if (v2 != null && !"".equals(v2.getValue())) {
            title2 = v2.getValue();
        }
        String title3 = "";
        PosSettingBean v3 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle3")).unique();
        if (v3 != null && !"".equals(v3.getValue())) {
            title3 = v3.getValue();
        }
        String footer1 = "";
        PosSettingBean v4 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter1")).unique();
        if (v4 != null && !"".equals(v4.getValue())) {
            footer1 = v4.getValue();
        }
        String footer2 = "";
        PosSettingBean v5 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter2")).unique();
        if (v5 != null && !"".equals(v5.getValue())) {
            footer2 = v5.getValue();
        }
        String footer3 = "";
        PosSettingBean v6 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter3")).unique();
        if (v6 != null && !"".equals(v6.getValue())) {
            footer3 = v6.getValue();
        }
        String PrinterType = "";
        // PrintType holds the id of the selected POSTemplateBean row. Without it, the template
        // lookup is skipped and the width stays 0.
        PosSettingBean v8 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrintType")).unique();
        if (v8 != null && !"".equals(v8.getValue())) {
            PrinterType = v8.getValue();
        }
        if (PrinterType != null && !"".equals(PrinterType)) {
            POSTemplateBean templateBean = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(PrinterType)).unique();
            if (templateBean != null) {
                // XML and width are taken only when the width text is non-empty. The first two
                // characters are parsed, so a width of "80" gives 80. A one-character width throws
                // StringIndexOutOfBoundsException and a non-digit prefix throws
                // NumberFormatException; neither is caught here.
                if (!TextUtils.isEmpty(templateBean.getTemplateWidth())) {
                    xmlContent = templateBean.getXML();
                    //小票宽度:80 76 58 56,取前2位
                    PosTempleWidth = Integer.valueOf(templateBean.getTemplateWidth().substring(0, 2));
                }
            }
        }
        System.out.println(xmlContent);
        List<String> titles = new ArrayList<>();
        titles.add(title1);
        titles.add(title2);
        titles.add(title3);
        List<String> footers = new ArrayList<>();
        footers.add(footer1);
        footers.add(footer2);
        footers.add(footer3);
        ArrayList<RetailResModel> list = new ArrayList<RetailResModel>();
        // Only the request, the scheme and the width reach the builder, and its list is returned
        // unchanged.
        list =  RechargePrint.timesServiceDepositEntryToXml(depositCounterReq,counterSchemeBean,
                PosTempleWidth  );
        return list;
    }
}
