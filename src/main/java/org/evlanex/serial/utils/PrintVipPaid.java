/*
 * Builds the receipt lines for a paid VIP membership. The constructor stores the member together
 * with the deposit, vipFee, rechargeAmt and presentAmt values. parseXml reads the printer settings
 * from the local DAO session and resolves the selected POS template to get its two-digit width. It
 * then passes the member, the four amounts and that width to RechargePrint.vipPaidEntryToXml and
 * returns that list. The template XML and width live in instance fields and keep the values from
 * the last call.
 */
package org.evlanex.serial.utils;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class PrintVipPaid {
    /**
     * Template XML from the resolved template; it stays empty when no template with a non-empty
     * width is found.
     */
    String xmlContent = "";
    /**
     * Width parsed from the template, or 0 when none is resolved. The builder receives it either
     * way.
     */
    int PosTempleWidth = 0;
    private VipMEntityBean vipMEntityBean;
    /**
     * These amounts go to the builder exactly as given; nothing here rounds, checks or combines
     * them.
     */
    private double deposit;
    private double vipFee;
    private double rechargeAmt;
    private double presentAmt;

    public PrintVipPaid(VipMEntityBean vipMEntityBean, double deposit,double vipFee,double rechargeAmt,double presentAmt) {
        this.vipMEntityBean = vipMEntityBean;
        this.deposit = deposit;
        this.vipFee = vipFee;
        this.rechargeAmt = rechargeAmt;
        this.presentAmt = presentAmt;
    }

    public ArrayList<RetailResModel> parseXml() {
        ArrayList<RetailResModel> mlist = new ArrayList<>();

        String title1 = "";
        // Each lookup yields null when no setting row has the id. Then, as with an empty value,
        // the default empty string is kept.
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
        // The PrintType value is the id of the POSTemplateBean to use. When it is absent, the
        // template is not queried.
        PosSettingBean v8 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrintType")).unique();
        if (v8 != null && !"".equals(v8.getValue())) {
            PrinterType = v8.getValue();
        }
        if (PrinterType != null && !"".equals(PrinterType)) {
            POSTemplateBean templateBean = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(PrinterType)).unique();
            if (templateBean != null) {
                // Width and XML are read only when the width text is non-empty. For example, "80"
                // gives 80. A shorter or non-numeric prefix throws out of parseXml uncaught.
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
        // The builder sees only the member, the four amounts and the width.
        list =  RechargePrint.vipPaidEntryToXml(vipMEntityBean,deposit,vipFee,rechargeAmt,presentAmt
                 ,PosTempleWidth  );
        return list;
    }
}
