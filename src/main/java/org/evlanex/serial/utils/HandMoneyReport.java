/*
 * Produces the rows of a money hand-in receipt from the payment entries given to the constructor.
 * parseXml reads the printer title, footer and PrintType settings from greenDAO, then looks up the
 * print template named by PrintType. It returns an empty list when no PrintType is set, no
 * template matches or the template is named "不打印". Otherwise it takes the width from the template
 * and gets the rows from HandMoneyPrint.RetailXmlToEntry.
 */
package org.evlanex.serial.utils;

import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.http.req.PayAndCheckAccountFlowReqBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class HandMoneyReport {
    /**
     * Entries to print, held by reference as given and passed on unchanged by parseXml.
     */
    List<PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity> payAndCheckAccountFlowEntityList;
    public HandMoneyReport(List<PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity> payAndCheckAccountFlowEntityList) {
        this.payAndCheckAccountFlowEntityList = payAndCheckAccountFlowEntityList;
    }
    /**
     * Set by each parseXml call that finds a printable template, and kept between calls.
     */
    int PosTempleWidth = 0;

    public  ArrayList<RetailResModel> parseXml() {

        ArrayList<RetailResModel> retailResModels = new ArrayList<>();
        PosSettingBean posSettingBean = null;
        String title1 = "";
        posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle1")).unique();
        // Each setting lookup treats a missing row or an empty value as an empty string.
        if (posSettingBean != null && !"".equals(posSettingBean.getValue())) {
            title1 = posSettingBean.getValue();
        }
        String title2 = "";
        posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle2")).unique();
        if (posSettingBean != null && !"".equals(posSettingBean.getValue())) {
            title2 = posSettingBean.getValue();
        }
        String title3 = "";
        posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle3")).unique();
        if (posSettingBean != null && !"".equals(posSettingBean.getValue())) {
            title3 = posSettingBean.getValue();
        }

        String footer_str1 = "";
        posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter1")).unique();
        if (posSettingBean != null && !"".equals(posSettingBean.getValue())) {
            footer_str1 = posSettingBean.getValue();
        }
        String footer_str2 = "";
        posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter2")).unique();
        if (posSettingBean != null && !"".equals(posSettingBean.getValue())) {
            footer_str2 = posSettingBean.getValue();
        }
        String footer_str3 = "";
        posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter3")).unique();
        if (posSettingBean != null && !"".equals(posSettingBean.getValue())) {
            footer_str3 = posSettingBean.getValue();
        }
        String printType = "";
        posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrintType")).unique();
        if (posSettingBean != null && !"".equals(posSettingBean.getValue())) {
            printType = posSettingBean.getValue();
        }
        if (printType != null && !"".equals(printType)) {
            //PrintType  返回的打印模板
            POSTemplateBean posTemplateBean = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(printType)).unique();
            if (posTemplateBean == null || posTemplateBean.getName().equals("不打印")) {
                return retailResModels;
            } else {
                // Only the first two characters of the template width are parsed, so a value
                // starting "80" gives 80. A shorter or non-numeric value throws here, outside the
                // try below, and the exception reaches the caller.
                PosTempleWidth = Integer.valueOf(posTemplateBean.getTemplateWidth().substring(0, 2));//宽度
            }
        } else {
            return retailResModels;
        }

        try {
            //自定义打印头
            List<String> tag_tmp1 = new ArrayList<String>();
            tag_tmp1.add(title1);
            tag_tmp1.add(title2);
            tag_tmp1.add(title3);
            //自定义页尾

            List<String> tag_tmp = new ArrayList<String>();

            tag_tmp.add(footer_str1);
            tag_tmp.add(footer_str2);
            tag_tmp.add(footer_str3);

            // If RetailXmlToEntry throws, the assignment never happens and the empty list made at
            // the top is returned.
            retailResModels = HandMoneyPrint.RetailXmlToEntry(payAndCheckAccountFlowEntityList, PosTempleWidth);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return retailResModels;
    }
}
