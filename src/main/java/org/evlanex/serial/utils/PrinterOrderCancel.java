/*
 * Produces receipt lines for a RetailBean from the selected POS template. parseXml reads up to
 * three titles and three footers from the settings and resolves the template through the PrintType
 * setting. Unless the template is named "不打印", it passes the retail data, the template XML, the
 * reprint flag, the width and the non-empty titles and footers to PrintManager.RetailXmlToEntry.
 * The first title falls back to "整单取消" when PrinterTitle1 is unset. Builder failures are swallowed
 * and give an empty list, and the result size is logged before returning.
 */
package org.evlanex.serial.utils;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * POS小票
 */


public class PrinterOrderCancel {
    /**
     * Session captured when the object is built; parseXml fetches the session again from MyApp for
     * each query.
     */
    DaoSession daoSession = MyApp.getInstance().getDaoSession();
    boolean isreprint = false;
    RetailBean PosRetail;
    String xmlContent = "";
        /**
         * Stays 0 until parseXml resolves a printable template, then keeps the parsed width.
         */
        int PosTempleWidth = 0;//默认

        public PrinterOrderCancel(RetailBean PosRetail, boolean isreprint) {
            this.PosRetail = PosRetail;
            this.isreprint = isreprint;
        }

        public ArrayList<RetailResModel> parseXml() {

            ArrayList<RetailResModel> list = new ArrayList<RetailResModel>();

                // This default is replaced only by a non-empty PrinterTitle1 setting; the other
                // titles and footers default to empty.
                String title1 = "整单取消";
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
                // PrintType names the POSTemplateBean id to load; when it is empty, nothing is
                // built.
                PosSettingBean v8 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrintType")).unique();
                if (v8 != null && !"".equals(v8.getValue())) {
                    PrinterType = v8.getValue();
                }
                if (PrinterType != null && !"".equals(PrinterType)) {
                    POSTemplateBean templateBean = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(PrinterType)).unique();
                    if (templateBean != null) {
                        // xmlContent is set as soon as the template is found, before the "不打印"
                        // check. getName() is called directly, so a template with a null name
                        // throws NullPointerException.
                        xmlContent = templateBean.getXML();
                        if (!templateBean.getName().equals("不打印")) {
                            //小票宽度:80 76 58 56,取前2位
                            PosTempleWidth = Integer.valueOf(templateBean.getTemplateWidth().substring(0, 2));
                            // The width parse just above runs outside this try, so a missing or
                            // malformed width throws out of parseXml. Only failures from here on
                            // are caught.
                            try {
                                List<String> titles = new ArrayList<>();
                                // Only non-empty entries are kept, in their order. For example,
                                // titles "整单取消", "" and "Shop" become a two-element list, so the
                                // builder receives zero to three titles and zero to three footers.
                                if (title1 != null && !"".equals(title1)) {
                                    titles.add(title1);
                                }
                                if (title2 != null && !"".equals(title2)) {
                                    titles.add(title2);
                                }
                                if (title3 != null && !"".equals(title3)) {
                                    titles.add(title3);
                                }
                                List<String> footers = new ArrayList<>();
                                if (footer1 != null && !"".equals(footer1)) {
                                    footers.add(footer1);
                                }
                                if (footer2 != null && !"".equals(footer2)) {
                                    footers.add(footer2);
                                }
                                if (footer3 != null && !"".equals(footer3)) {
                                    footers.add(footer3);
                                }
                                // The builder gets the template XML as well as the width. Its
                                // result replaces the empty list only if it returns normally.
                                list = PrintManager.RetailXmlToEntry(PosRetail, xmlContent, isreprint, PosTempleWidth, titles, footers);
                            } catch (Exception e) {
                                // After a failure, list is still the empty list from the start, so
                                // the log below reports size 0.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            VipMEntityBean vipMEntityBean = new VipMEntityBean();
                // Logs the number of receipt lines produced under a fixed prefix.
                Logger.logInfo("新大陆12345789++++"+list.size());

            return list;
        }
    }
