/*
 * Formats item sales totals for a time span and branch into printable lines through
 * WriteItemSaleSum.RetailXmlToEntry. parseXml reads the title, footer and PrintType settings and
 * looks up the POS template with that Id only to take its paper width. It then passes the sales
 * list, BranchNmae, the start and end times and the width to the converter. Unlike the other print
 * classes here, it keeps no template XML.
 */
package org.evlanex.serial.utils;

import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.SaleAccountBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class PrintSaleSummary {
    /**
     * Stays 0 unless a template not named 不打印 is found. As an instance field, it keeps the width
     * from an earlier parseXml call.
     */
    int PosTempleWidth = 0;
    List<SaleAccountBean> mlist;
    String startTime = "";
    String endTime = "";
    String BranchNmae ="";

    /**
     * The sales list is held by reference, and the time strings and BranchNmae are forwarded
     * unchanged to the converter.
     */
    public PrintSaleSummary(List<SaleAccountBean> mlist , String startTime, String endTime, String BranchNmae){
        this.mlist = mlist;
        this.startTime = startTime;
        this.endTime = endTime;
        this.BranchNmae =BranchNmae;
    }

    /**
     * Returns an empty list if the converter throws, since the exception is only printed. Errors
     * in the lookups before the try reach the caller.
     */
    public  ArrayList<RetailResModel>parseXml(){
        ArrayList<RetailResModel> list = new ArrayList<>();
        String title1 = "";
        // unique() returns null when no row has this Id, which keeps the empty default. A row with
        // a null value passes the check, because "".equals(null) is false, and sets title1 to
        // null.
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
        // printTypeId is null here when the PrintType row holds a null value, which is why both
        // tests are made.
        if (printTypeId != null && !"".equals(printTypeId)) {
            POSTemplateBean posTemplateBean = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(printTypeId)).unique();
            if (posTemplateBean != null) {
                // A template named 不打印 keeps the width at 0. Any other name parses the first two
                // characters of its width, so "58mm" gives 58. A shorter or non-numeric prefix
                // throws outside the try.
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
            // The converter receives a width of 0 when no setting, no template, or a 不打印 template
            // was found.
            list = WriteItemSaleSum.RetailXmlToEntry(mlist ,BranchNmae, startTime ,endTime, PosTempleWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
