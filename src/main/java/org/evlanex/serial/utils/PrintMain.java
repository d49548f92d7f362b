/*
 * Builds the printable rows for a retail sale receipt, with a flag that marks reprints. parseXml
 * reads three titles, three footers and PrintType, then finds the POSTemplateBean with that id and
 * takes its XML layout and width. It passes these, together with the sale and the non-empty titles
 * and footers, to PrintManager.RetailXmlToEntry. Rows are built only when a template is found and
 * its name is not 不打印. The outcome and row count are written through Logger, and an empty list
 * means nothing is to be printed.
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

public class PrintMain {
    /**
     * Read when the object is constructed, so the application singleton must already hold its
     * session by then.
     */
    DaoSession daoSession= MyApp.getInstance().getDaoSession();
    RetailBean PosRetail;
    /**
     * Passed unchanged as the third argument to the row builder, so the difference between a print
     * and a reprint is handled there.
     */
    boolean isreprint = false;
    String xmlContent = "";
    /**
     * Filled by parseXml from the matched template; it stays 0 when no template is used.
     */
    int PosTempleWidth=0;

    public PrintMain(RetailBean PosRetail,boolean isreprint) {
        this.PosRetail = PosRetail;
        this.isreprint=isreprint;
    }

    public ArrayList<RetailResModel> parseXml() {
        ArrayList<RetailResModel> list=new ArrayList<RetailResModel>();

        //设置里面的标题、脚注1 脚注2 脚注3
        String PrinterTitle1="";
        // Each setting is fetched by its own query, and unique() gives null when no row has that
        // id, so the local keeps "". A row holding a null value copies null into the local, and
        // the filters below drop it.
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
        // An empty or null PrintType skips straight to the final log and returns the empty list.
        if(PrintType!=null&&!"".equals(PrintType)){

            POSTemplateBean POSTemplate = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(PrintType)).unique();
            if(POSTemplate!=null) {
                //得到POS模板配置文件
                xmlContent = POSTemplate.getXML();
                String POSTemplateName=POSTemplate.getName();
                // A template named 不打印 ("do not print") is matched but produces no rows and no
                // per-template log line.
                if(!POSTemplateName.equals("不打印")){
                    // Only the first two characters are parsed: "80mm" gives 80. A shorter or
                    // non-numeric width throws here, outside the try, and the exception reaches
                    // the caller.
                    String TemplateWidth=POSTemplate.getTemplateWidth().substring(0,2);
                    PosTempleWidth=Integer.valueOf(TemplateWidth);
                    try {
                        List<String> titlePosSettings=new ArrayList<String>();
                        // Unlike the other receipt builders, null and empty titles are dropped, so
                        // the list holds 0 to 3 entries and the positions shift. For example, with
                        // only PrinterTitle3 set, that title becomes entry 0.
                        if(PrinterTitle1!=null&&!"".equals(PrinterTitle1)){
                            titlePosSettings.add(PrinterTitle1);
                        }
                        if(PrinterTitle2!=null&&!"".equals(PrinterTitle2)){
                            titlePosSettings.add(PrinterTitle2);
                        }
                        if(PrinterTitle3!=null&&!"".equals(PrinterTitle3)){
                            titlePosSettings.add(PrinterTitle3);
                        }
                        // Footers are filtered the same way, so an unset footer leaves no blank
                        // entry.
                        List<String> footerPosSettings=new ArrayList<String>();
                        if(PrinterFooter1!=null&&!"".equals(PrinterFooter1)){
                            footerPosSettings.add(PrinterFooter1);
                        }
                        if(PrinterFooter2!=null&&!"".equals(PrinterFooter2)){
                            footerPosSettings.add(PrinterFooter2);
                        }
                        if(PrinterFooter3!=null&&!"".equals(PrinterFooter3)){
                            footerPosSettings.add(PrinterFooter3);
                        }
                        //得到要打印的数据
                        list=PrintManager.RetailXmlToEntry(PosRetail,xmlContent,isreprint,PosTempleWidth,titlePosSettings,footerPosSettings);
                    }catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.logInfo("打印异常: " + ex.getCause());
                    }
                    // Logged after a failed build too, in which case the row count shows 0.
                    Logger.logInfo("PrintType: "+PrintType+"|| POSTemplateName: "+POSTemplateName+"|| TemplateWidth: "+TemplateWidth+"||打印总行数:"+list.size());
                }
            }
        }
        VipMEntityBean vip=new VipMEntityBean();
        // Logs the final row count on every path that returns, including when no template was
        // used.
        Logger.logInfo("新大陆12345789++++"+list.size());
        return list;
    }

}
