/*
 * Turns a member card recharge, its payments, the recharge schemes and the consumed items into
 * printable lines through RechargePrint.VipCardDepositEntryToXml. The constructor stores these
 * inputs and a DAO session. parseXml then reads the three title settings, the three footer
 * settings and the PrintType setting, and loads the POS template with that Id for its XML and
 * paper width. It writes the XML to standard output and calls the static converter with the stored
 * data and the width. The isReturnDeposit flag is passed through unchanged for the converter to
 * act on.
 */
package org.evlanex.serial.utils;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RechargeSchemeManageBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.VipRechargeBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class PrintRecharge {
    DaoSession daoSession;
    String xmlContent = "";// 打印模板内容
    /**
     * Stays 0 when no template with a non-empty width is found. As an instance field, it keeps the
     * value from any earlier parseXml call.
     */
    int PosTempleWidth = 0;//打印机纸张大小
    boolean isReturnDeposit = false;

    //导入数据
    VipMEntityBean Vip;
    List<RetailPayBean> payList;
    VipRechargeBean Recharge;
    List<RechargeSchemeManageBean> rechargeSchemelist;
    List<VipConsumeItemBean> vipConsumeItemList;
    /**
     * The lists are stored as references, so changes the caller makes before parseXml runs show up
     * in the printout.
     */
    public PrintRecharge(VipMEntityBean Vip, VipRechargeBean Recharge, List<RetailPayBean> list,
                         List<RechargeSchemeManageBean> rechargeSchemelist, List<VipConsumeItemBean> vipConsumeItemList, boolean isReturnDeposit){
        daoSession = MyApp.getInstance().getDaoSession();
        this.Vip=Vip;
        payList = list;
        this.Recharge=Recharge;
        this.payList=list;
        this.rechargeSchemelist=rechargeSchemelist;
        this.vipConsumeItemList=vipConsumeItemList;
        this.isReturnDeposit=isReturnDeposit;
    }
    /**
     * Returns an empty list when the converter throws, because the exception is only printed.
     * Exceptions from the lookups before the try block reach the caller.
     */
    public  ArrayList<RetailResModel>parseXml(){

        ArrayList<RetailResModel> list = new ArrayList<>();

        String title1 = "";
        // unique() yields null when no row has this Id, which keeps the empty default. A row with
        // a null value passes the test, since "".equals(null) is false, and leaves title1 null.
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
        // printTypeId can be null here when the PrintType row exists but holds a null value.
        if (printTypeId != null && !"".equals(printTypeId)) {
            POSTemplateBean posTemplateBean = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(printTypeId)).unique();
            // This checks for a non-empty width string rather than for the template name, so a
            // template with an empty width leaves both xmlContent and PosTempleWidth unchanged. A
            // width like "58mm" parses to 58. A width of one character, or with a non-digit among
            // its first two, throws outside the try.
            if (posTemplateBean != null && !TextUtils.isEmpty(posTemplateBean.getTemplateWidth())) {
                xmlContent = posTemplateBean.getXML();
                PosTempleWidth = Integer.valueOf(posTemplateBean.getTemplateWidth().substring(0,2));
            }
        }
        // Prints the empty string when no template has matched on this call or any earlier one.
        System.out.println(xmlContent);
        VipBean vipBean = new VipBean();
        try {
            List<String> posHeaderList = new ArrayList<>();
            posHeaderList.add(title1);
            posHeaderList.add(title2);
            posHeaderList.add(title3);

            List<String> posFooterList = new ArrayList<>();
            posFooterList.add(footer1);
            posFooterList.add(footer2);
            posFooterList.add(footer3);
            // The converter receives the width as is, which is 0 when no suitable template was
            // found.
            list = RechargePrint.VipCardDepositEntryToXml(Vip,Recharge,payList,rechargeSchemelist,vipConsumeItemList,isReturnDeposit,PosTempleWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

}
