/*
 * Produces printable lines for deposit records by combining, through RegisterPrint.WriteDepositC,
 * the deposit-by-ID beans and deposit response beans given to the constructor. parseXml reads the
 * title, footer and PrintType settings, then loads the POS template with that Id. Only when that
 * template exists and its name is not 不打印 does it parse the paper width and call the writer. In
 * every other case it returns an empty list without calling the writer.
 */
package org.evlanex.serial.utils;

import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.http.resp.DepositByIDBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositResponseBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class PrintRegister {
    DaoSession daoSession;
    String xmlContent = "";// 打印模板内容
    int PosTempleWidth = 0;//打印机纸张大小
    boolean isReturnDeposit = false;
    RegisterPrint registerPrint = new RegisterPrint();

    List<DepositByIDBean> depositByIDBeen;
    /**
     * Shares its name with the local result list in parseXml, so inside that method this field is
     * reached only through this.list.
     */
    List<DepositResponseBean> list;


    public PrintRegister(List<DepositByIDBean> depositByIDBeen, List<DepositResponseBean> list){
        daoSession = MyApp.getInstance().getDaoSession();
        this.depositByIDBeen=depositByIDBeen;
        this.list=list;
    }

    /**
     * Returns an empty list if the PrintType setting or the template is missing, if the template
     * is named 不打印, or if WriteDepositC throws.
     */
    public  ArrayList<RetailResModel>parseXml(){
        ArrayList<RetailResModel> list = new ArrayList<>();
        String title1 = "";
        // unique() gives null when no row matches, which keeps the empty default. A row whose
        // value is null passes the test, because "".equals(null) is false, and sets title1 to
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
        // The null test covers a PrintType row whose value is null, which the block above copies
        // into printTypeId.
        if (printTypeId != null && !"".equals(printTypeId)) {
            POSTemplateBean posTemplateBean = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(printTypeId)).unique();
            if (posTemplateBean != null) {
                xmlContent = posTemplateBean.getXML();
                // Only here is the writer reached. The first two characters of the width string
                // become the width, so "80mm" gives 80.
                if(!posTemplateBean.getName().equals("不打印")) {
                    // A width shorter than two characters, or with a non-digit prefix, throws
                    // before the try and so reaches the caller.
                    PosTempleWidth = Integer.valueOf(posTemplateBean.getTemplateWidth().substring(0, 2));
                    try {
                        List<String> posHeaderList = new ArrayList<>();
                        posHeaderList.add(title1);
                        posHeaderList.add(title2);
                        posHeaderList.add(title3);

                        List<String> posFooterList = new ArrayList<>();
                        posFooterList.add(footer1);
                        posFooterList.add(footer2);
                        posFooterList.add(footer3);

                        // Inside this method, list names the local result, so this.list is what
                        // hands the constructor's DepositResponseBean list to the writer.
                        list = registerPrint.WriteDepositC(depositByIDBeen, this.list, PosTempleWidth);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return list;
    }

}
