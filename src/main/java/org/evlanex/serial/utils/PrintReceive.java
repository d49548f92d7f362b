/*
 * Builds the printable line list for a deposit receipt from the retail indents and deposit groups
 * handed to the constructor. parseXml reads three title settings, three footer settings and the
 * PrintType setting from the local DAO session. It then looks up the POS template with that Id to
 * get its XML and paper width. Finally it hands the indent list, the deposit groups and the width
 * to RegisterPrint.WriteDepositQ and returns that result. The two lists are held by reference and
 * are read only when parseXml runs.
 */
package org.evlanex.serial.utils;

import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.http.resp.SelectDepositGroup;
import com.garsavel.kmshopandroid.bean.http.resp.VipRetailIndent;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class PrintReceive {
    String xmlContent = "";// 打印模板内容
    /**
     * Stays 0 when no usable template is found. Because it is an instance field, a repeat call to
     * parseXml keeps the width from an earlier call instead of resetting it.
     */
    int PosTempleWidth = 0;//打印机纸张大小
    RegisterPrint registerPrint = new RegisterPrint();

    List<VipRetailIndent> retailIndentList;
    List<SelectDepositGroup> depositGroupList;

    public PrintReceive(List<VipRetailIndent> retailIndentList , List<SelectDepositGroup> depositGroupList) {
        this.retailIndentList = retailIndentList;
        this.depositGroupList = depositGroupList;
    }

    /**
     * Returns an empty list if anything inside the try block throws, since the exception is only
     * printed. Failures in the settings and template lookups above the try are not caught and
     * reach the caller.
     */
    public  ArrayList<RetailResModel>parseXml(){

        ArrayList<RetailResModel> list = new ArrayList<>();

        String title1 = "";
        // unique() gives null when no setting row has this Id, so the title stays the empty
        // string. A row whose value is null passes the check, because "".equals(null) is false,
        // and this sets title1 to null.
        PosSettingBean PosSetTitle1 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle1")).unique();
        if (PosSetTitle1 != null && !"".equals(PosSetTitle1.getValue())) {
            title1 = PosSetTitle1.getValue();
        }
        String title2 = "";
        PosSettingBean PosSetTitle2 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle2")).unique();
        if (PosSetTitle2 != null && !"".equals(PosSetTitle2.getValue())) {
            title2 = PosSetTitle2.getValue();
        }
        String title3 = "";
        PosSettingBean PosSetTitle3 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle3")).unique();
        if (PosSetTitle3 != null && !"".equals(PosSetTitle3.getValue())) {
            title3 = PosSetTitle3.getValue();
        }
        String footer1 = "";
        PosSettingBean PosSetFooter1 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter1")).unique();
        if (PosSetFooter1 != null && !"".equals(PosSetFooter1.getValue())) {
            footer1 = PosSetFooter1.getValue();
        }
        String footer2 = "";
        PosSettingBean PosSetFooter2 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter2")).unique();
        if (PosSetFooter2 != null && !"".equals(PosSetFooter2.getValue())) {
            footer2 = PosSetFooter2.getValue();
        }
        String footer3 = "";
        PosSettingBean PosSetFooter3 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter3")).unique();
        if (PosSetFooter3 != null && !"".equals(PosSetFooter3.getValue())) {
            footer3 = PosSetFooter3.getValue();
        }
        String printTypeId = "";
        PosSettingBean posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrintType")).unique();
        if (posSettingBean != null && !"".equals(posSettingBean.getValue())) {
            printTypeId = posSettingBean.getValue();
        }
        // The null test is needed because a PrintType row with a null value copies that null into
        // printTypeId above.
        if (printTypeId != null && !"".equals(printTypeId)) {
            POSTemplateBean posTemplateBean = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(printTypeId)).unique();
            if (posTemplateBean != null) {
                xmlContent = posTemplateBean.getXML();
                // A template named 不打印 leaves the width at 0. Any other name parses the first two
                // characters of its width string, so "80mm" gives 80. A width shorter than two
                // characters, or one with a non-digit in those two, throws here outside the try.
                if(!posTemplateBean.getName().equals("不打印")) {
                    PosTempleWidth = Integer.valueOf(posTemplateBean.getTemplateWidth().substring(0, 2));
                }
            }
        }
        try {
            List<String> posHeaderList = new ArrayList<>();
            posHeaderList.add(title1);
            posHeaderList.add(title2);
            posHeaderList.add(title3);

            List<String> posFooterList = new ArrayList<>();
            posFooterList.add(footer1);
            posFooterList.add(footer2);
            posFooterList.add(footer3);

            // The width may still be 0 here, and it is the only template value passed on. The
            // header and footer lists are built in title1-to-title3 and footer1-to-footer3 order.
            list = registerPrint.WriteDepositQ(retailIndentList, depositGroupList, PosTempleWidth);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
