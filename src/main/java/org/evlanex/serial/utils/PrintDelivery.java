/*
 * Builds the printable rows for an online delivery note from the stored receipt settings. parseXml
 * reads three title lines, three footer lines and the PrintType setting from PosSettingBean rows.
 * It uses PrintType as the id of a POSTemplateBean and takes the template's XML layout and column
 * width. It then looks up the branch named by the note, writes that branch name onto the note, and
 * hands everything to DeliverPrint.RetailXmlToEntry. Rows are produced only when a template is
 * found and its name is not 不打印; in every other case the returned list is empty.
 */
package org.evlanex.serial.utils;

import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNote;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class PrintDelivery {
    /**
     * Read when the object is constructed, so the application singleton must already hold its
     * session before a PrintDelivery is created.
     */
    DaoSession daoSession= MyApp.getInstance().getDaoSession();
    /**
     * Both fields are filled by parseXml from the matched template; until then they hold "" and 0.
     */
    String xmlContent = "";
    int PosTempleWidth=0;
    OnLineDeliveryNote PosRetail;
    public PrintDelivery(OnLineDeliveryNote PosRetail) {
        this.PosRetail = PosRetail;
    }

    /**
     * Each setting is fetched by its own query, and unique() gives null when no row has that id,
     * so the local keeps "". A row whose value is null passes the empty-string test and copies
     * null into the local, so titles or footers can reach the row builder as null.
     */
    public ArrayList<RetailResModel> parseXml() {
        ArrayList<RetailResModel> list=new ArrayList<RetailResModel>();
        //设置里面的标题、脚注1 脚注2 脚注3
        String PrinterTitle1="";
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

        // An empty PrintType, or a null one copied from a setting row, selects no template, and
        // the empty list is returned.
        if(PrintType!=null&&!"".equals(PrintType)){
            POSTemplateBean POSTemplate = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(PrintType)).unique();
            if (POSTemplate != null) {
                xmlContent = POSTemplate.getXML();
                String POSTemplateName = POSTemplate.getName();
                // A template named 不打印 ("do not print") is matched but produces no rows.
                if (!POSTemplateName.equals("不打印")) {
                    // Only the first two characters of the stored width are parsed: for example
                    // "80mm" gives "80" and then 80. A width shorter than two characters throws
                    // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
                    // Both lines sit outside the try, so these errors reach the caller.
                    String TemplateWidth = POSTemplate.getTemplateWidth().substring(0, 2);
                    PosTempleWidth = Integer.valueOf(TemplateWidth);
                    //写入门店名称
                    BranchBean branch = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(PosRetail.getBranchId().trim())).unique();
                    String BranchName = "";
                    if (branch != null) {
                        BranchName = branch.getName();
                    }
                    if (PosRetail != null) {
                        // The name goes onto the note as well as being passed as the last argument
                        // below, so the row builder can take it from either place.
                        PosRetail.setBranchName(BranchName);
                    }
                    try {
                        // Titles and footers are always passed as three entries in fixed order,
                        // empty ones included, so each keeps its position 0 to 2.
                        List<String> titlePosSettings = new ArrayList<String>();
                        titlePosSettings.add(PrinterTitle1);
                        titlePosSettings.add(PrinterTitle2);
                        titlePosSettings.add(PrinterTitle3);
                        List<String> footerPosSettings = new ArrayList<String>();
                        footerPosSettings.add(PrinterFooter1);
                        footerPosSettings.add(PrinterFooter2);
                        footerPosSettings.add(PrinterFooter3);
                        // A template whose XML is null yields no rows.
                        if (xmlContent != null) {
                            list= DeliverPrint.RetailXmlToEntry(PosRetail, xmlContent, false, PosTempleWidth, titlePosSettings, footerPosSettings, BranchName);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        }
        return list;
    }
}
