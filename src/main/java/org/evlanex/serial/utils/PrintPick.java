/*
 * Builds the printable rows for an online order pick list. parseXml reads three titles, three
 * footers and PrintType from the settings, and from the matching POSTemplateBean takes the XML
 * layout and width. It looks up the branch name from the order's branch id and calls
 * PickPrint.RetailXmlToEntry with all of these. Unlike the delivery builder, that call is not
 * gated by the template. It runs with whatever XML and width the object holds, and only a null XML
 * skips it.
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
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndent;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class PrintPick {
    /**
     * Read when the object is constructed, so the application singleton must already hold its
     * session by then.
     */
    DaoSession daoSession= MyApp.getInstance().getDaoSession();
    /**
     * These fields persist across calls. A later parseXml that finds no template reuses the XML
     * and width set by an earlier call, while a first call without a template uses "" and 0.
     */
    String xmlContent = "";
    int PosTempleWidth=0;
    OnLineRetailIndent PosRetail;
    public PrintPick(OnLineRetailIndent PosRetail) {
        this.PosRetail = PosRetail;
    }

    public ArrayList<RetailResModel> parseXml() {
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
        // With an empty or null PrintType, or no template of that id, the fields are left as they
        // are and the rows are still built below.
        if(PrintType!=null&&!"".equals(PrintType)){
            POSTemplateBean POSTemplate = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(PrintType)).unique();
            if (POSTemplate != null) {
                xmlContent = POSTemplate.getXML();
                String POSTemplateName = POSTemplate.getName();
                // A template named 不打印 still supplies its XML, and rows are still built, with the
                // width left at its previous value.
                if (!POSTemplateName.equals("不打印")) {
                    // Only the first two characters are parsed: "58mm" gives 58. A shorter or
                    // non-numeric width throws here, outside the try, and the exception reaches
                    // the caller.
                    String TemplateWidth = POSTemplate.getTemplateWidth().substring(0, 2);
                    PosTempleWidth = Integer.valueOf(TemplateWidth);
                }
            }
        }

        // The order's branch id is trimmed before matching, and this lookup sits outside the try.
        // When no branch matches, BranchName stays "".
        BranchBean branch = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(PosRetail.getBranchId().trim())).unique();
        String BranchName = "";
        if (branch != null) {
            BranchName = branch.getName();
        }
        try {
            // Titles and footers are always passed as three entries in fixed order, empty or null
            // ones included.
            List<String> titlePosSettings=new ArrayList<String>();
            titlePosSettings.add(PrinterTitle1);
            titlePosSettings.add(PrinterTitle2);
            titlePosSettings.add(PrinterTitle3);
            List<String> footerPosSettings=new ArrayList<String>();
            footerPosSettings.add(PrinterFooter1);
            footerPosSettings.add(PrinterFooter2);
            footerPosSettings.add(PrinterFooter3);
            // Only a template whose XML is null skips the build; an empty XML string is still
            // passed on.
            if(xmlContent!=null){
                // The third argument is always false for pick lists.
                list =PickPrint.RetailXmlToEntry(PosRetail,xmlContent,false,PosTempleWidth,titlePosSettings,footerPosSettings ,BranchName);
            }
        }catch (Exception ex) {
            // A failure while building rows is printed, and the list stays empty.
            ex.printStackTrace();
        }
        return list;
    }
}
