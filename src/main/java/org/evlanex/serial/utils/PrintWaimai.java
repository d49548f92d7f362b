/*
 * Produces receipt lines for a RetailBean through WaimaiPrint.WaimaiEntry. parseXml resolves the
 * selected template through the PrintType setting. Unless that template is named "不打印", it parses
 * the template's width and passes the retail data, the reprint flag and the width to the builder.
 * Every other path returns an empty list.
 */
package org.evlanex.serial.utils;

import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;

/**
 * POS小票
 */


public class PrintWaimai {
    boolean isreprint = false;
    RetailBean PosRetail;
    String xmlContent = "";
    int PosTempleWidth = 0;

    public PrintWaimai(RetailBean PosRetail, boolean isreprint) {
        this.PosRetail = PosRetail;
        this.isreprint = isreprint;
    }

    /**
     * Only the PrintType setting is read here; no title or footer settings are looked up.
     */
    public ArrayList<RetailResModel> parseXml() {
        ArrayList<RetailResModel> list = new ArrayList<RetailResModel>();
        String PrinterType = "";
        PosSettingBean v8 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrintType")).unique();
        if (v8 != null && !"".equals(v8.getValue())) {
            PrinterType = v8.getValue();
        }
        if (PrinterType != null && !"".equals(PrinterType)) {
            POSTemplateBean templateBean = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(PrinterType)).unique();
            if (templateBean != null) {
                xmlContent = templateBean.getXML();
                // The null-safe equals lets a template with no name go on to printing. The width
                // parsed just below has no emptiness check and sits outside the try, so a null or
                // short width throws out of parseXml.
                if (!"不打印".equals(templateBean.getName())) {
                    //小票宽度:80 76 58 56,取前2位
                    PosTempleWidth = Integer.valueOf(templateBean.getTemplateWidth().substring(0, 2));
                    try {
                        // A builder exception is only printed, and list then stays the empty list
                        // created at the start.
                        list = WaimaiPrint.WaimaiEntry(PosRetail, isreprint,PosTempleWidth );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        return list;
    }
}
