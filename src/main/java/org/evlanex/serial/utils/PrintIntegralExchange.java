/*
 * Builds the printable rows for a points-for-gift exchange receipt. The constructor stores the
 * points used, member id, mobile number, chosen gift items, exchange response and gift-certificate
 * flag. parseXml reads the same title, footer and PrintType settings as the other receipt
 * builders, looks up the POSTemplateBean named by PrintType, and keeps only its width.
 * IntegralExchangePrint.WriteVipIntegral receives the stored values and that width and returns the
 * rows. Unlike the template-gated builders, the rows are requested even when no template is found
 * or the template is named 不打印.
 */
package org.evlanex.serial.utils;

import com.garsavel.kmshopandroid.bean.GiftItemBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.http.resp.GiftExchangeResp;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class PrintIntegralExchange {
    String xmlContent = "";
    /**
     * Filled by parseXml from the template width; it stays 0 when no usable template is found, and
     * 0 is then what the row builder gets.
     */
    int PosTempleWidth = 0;
    /**
     * The points value is handed to the row builder unchanged.
     */
    double Integral = 0;
    String vipId = "";
    String mobile = "";
    List<GiftItemBean>  giftItemBeanList;
    /**
     * Passed as the last argument to WriteVipIntegral.
     */
    boolean isSelectGiftCert;
    GiftExchangeResp giftExchangeResp;

    /**
     * All arguments are kept by reference, and none is checked here.
     */
    public PrintIntegralExchange(double Integral, String vipId, String mobile, List<GiftItemBean> giftItemBeanList, GiftExchangeResp giftExchangeResp, boolean isSelectGiftCert) {
        this.Integral = Integral;
        this.vipId = vipId;
        this.mobile = mobile;
        this.giftItemBeanList = giftItemBeanList;
        this.isSelectGiftCert=isSelectGiftCert;
        this.giftExchangeResp=giftExchangeResp;
    }
    public ArrayList<RetailResModel> parseXml(){
        ArrayList<RetailResModel> list=new ArrayList<RetailResModel>();
        //设置里面的标题、脚注1 脚注2 脚注3
        String PrinterTitle1="";
        // Each setting is fetched by its own query, and unique() gives null when no row has that
        // id, so the local keeps "". A row holding a null value copies null into the local.
        PosSettingBean PosSetting1 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle1")).unique();
        if(PosSetting1!=null){
            //标题1 value
            if(!"".equals(PosSetting1.getValue())){
                PrinterTitle1=PosSetting1.getValue();
            }
        }
        String PrinterTitle2="";
        PosSettingBean PosSetting2 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle2")).unique();
        if(PosSetting2!=null){
            //标题2 value
            if(!"".equals(PosSetting2.getValue())){
                PrinterTitle2=PosSetting2.getValue();
            }
        }
        String PrinterTitle3="";
        PosSettingBean PosSetting3= MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle3")).unique();
        if(PosSetting3!=null){
            //标题3 value
            if(!"".equals(PosSetting3.getValue())){
                PrinterTitle3=PosSetting3.getValue();
            }
        }
        String PrinterFooter1="";
        PosSettingBean FooterPosSetting1 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter1")).unique();
        if(FooterPosSetting1!=null){
            //脚注1 value
            if(!"".equals(FooterPosSetting1.getValue())){
                PrinterFooter1=FooterPosSetting1.getValue();
            }
        }
        String PrinterFooter2="";
        PosSettingBean FooterPosSetting2 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter2")).unique();
        if(FooterPosSetting2!=null){
            //脚注2 value
            if(!"".equals(FooterPosSetting2.getValue())){
                PrinterFooter2=FooterPosSetting2.getValue();
            }
        }
        String PrinterFooter3="";
        PosSettingBean FooterPosSetting3 = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter3")).unique();
        if(FooterPosSetting3!=null){
            //脚注3 value
            if(!"".equals(FooterPosSetting3.getValue())){
                PrinterFooter3=FooterPosSetting3.getValue();
            }
        }
        String PrintType="";
        PosSettingBean PrintTypePosSettings = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrintType")).unique();
        if(PrintTypePosSettings!=null){
            if(!"".equals(PrintTypePosSettings.getValue())){
                PrintType=PrintTypePosSettings.getValue();
            }
        }
        // When PrintType is empty or null, or no template has that id, the width stays 0, but the
        // receipt is still built below.
        if(PrintType!=null&&!"".equals(PrintType)){
            POSTemplateBean POSTemplate = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(PrintType)).unique();
            if (POSTemplate != null) {
                xmlContent=POSTemplate.getXML();
                String POSTemplateName=POSTemplate.getName();
                // A template named 不打印 does not stop this receipt; it only leaves the width at 0.
                if(!POSTemplateName.equals("不打印")){
                    // Only the first two characters are parsed, so "58mm" becomes 58. A shorter or
                    // non-numeric width throws here, outside the try, and the exception reaches
                    // the caller.
                    String TemplateWidth=POSTemplate.getTemplateWidth().substring(0,2);
                    PosTempleWidth=Integer.valueOf(TemplateWidth);
                }
            }
        }
        // Runs on every path through the method, whether or not a template was found.
        try {
            List<String> titlePosSettings=new ArrayList<String>();
            titlePosSettings.add(PrinterTitle1);
            titlePosSettings.add(PrinterTitle2);
            titlePosSettings.add(PrinterTitle3);
            List<String> footerPosSettings=new ArrayList<String>();
            footerPosSettings.add(PrinterFooter1);
            footerPosSettings.add(PrinterFooter2);
            footerPosSettings.add(PrinterFooter3);
            //得到要打印的数据
            //本地积分兑换打印方法
            list=IntegralExchangePrint.WriteVipIntegral(Integral, vipId, mobile, giftItemBeanList, giftExchangeResp,PosTempleWidth, isSelectGiftCert);
        }catch (Exception ex) {
            // A failure while building rows is printed, and the list stays empty.
            ex.printStackTrace();
        }
        return list;
    }
}
