/*
 * Reads and writes POS configuration rows through the app's greenDAO session: basic, print and
 * system settings, branches, item classes and hidden classes. A few flags are kept in shared
 * preferences instead. Most methods end by clearing the session's identity scope, so later queries
 * read fresh rows rather than cached entities; the single-flag savers do not clear. The loaders
 * for system and basic settings replace the shared list fields on each call, and several loaders
 * insert default rows when a key is missing.
 */
package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.ClassNotDisplayBean;
import com.garsavel.kmshopandroid.bean.ClassNotDisplayBeanDao;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.ItemClsBeanDao;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SettingsManager {
    List<String>names=new ArrayList<>();
    /**
     * Both loadSysSettings and loadTouchSettings assign a fresh list here and return it, so the
     * field holds whichever of them ran last.
     */
    List<SysSettingBean>sysSettings=new ArrayList<>();
    /**
     * Rebuilt from scratch by every loadPosBasicSettings call, so a list returned earlier keeps
     * its contents.
     */
    List<PosBasicSettingsBean>posBasicSettings=new ArrayList<>();

    /**
     * 保存基本设置
     */
    public String  savePosBasicSetting(PosBasicSettingsBean posBasicSettingsBean) {
        // Any exception from the insert or the clear is logged and swallowed, and the method
        // returns "" whether or not the save succeeded.
        try {
            // insertOrReplace keys on the bean's id, so saving a bean whose key already exists
            // overwrites that row.
            MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().insertOrReplace(posBasicSettingsBean);
            MyApp.getInstance().getDaoSession().clear();
        }catch (Exception e){
            Logger.logDebug("修改初始设置失败");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保存打印设置
     */
    public String  savePosSetting(PosSettingBean posSettingBean) {
        // Unlike the basic-setting save, nothing catches here, so database errors reach the
        // caller.
        MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insertOrReplace(posSettingBean);
        MyApp.getInstance().getDaoSession().clear();
        return "";
    }

    /**
     * 保存系统设置
     */
    public String  saveSysSetting(SysSettingBean sysSettingBean) {
        MyApp.getInstance().getDaoSession().getSysSettingBeanDao().insertOrReplace(sysSettingBean);
        MyApp.getInstance().getDaoSession().clear();
        return "";
    }

    /**
     * Looks up six fixed keys in order. A key is added only when its row exists with a non-null
     * value, so the result holds 0 to 6 entries in that key order.
     */
    public List<PosBasicSettingsBean>loadPosBasicSettings(){
        // These placeholder beans are replaced by the query results below; only the queried rows
        // end up in the list.
        PosBasicSettingsBean info=new PosBasicSettingsBean();
        PosBasicSettingsBean branch=new PosBasicSettingsBean();
        PosBasicSettingsBean branchStock=new PosBasicSettingsBean();
        PosBasicSettingsBean posId=new PosBasicSettingsBean();
        PosBasicSettingsBean rejectCls=new PosBasicSettingsBean();
        PosBasicSettingsBean support=new PosBasicSettingsBean();
        posBasicSettings=new ArrayList<>();
        // unique() returns null when no row matches, which is why every lookup below is
        // null-checked before use.
        info= MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("WebShopUrl")).build().unique();
        if(info!=null&&info.getValue()!=null) {
            posBasicSettings.add(info);
        }
        //branch=盘点仓库
        branch=MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_POSBanchId")).build().unique();
        if(branch!=null&&branch.getValue()!=null) {
            // The setting's value is a branch id. The matching branch name is copied into cName
            // for display; if no branch has that id, the setting is still added without a name.
            BranchBean branchBean=MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(branch.getValue())).build().unique();
            if(branchBean!=null) {
                branch.setcName(branchBean.getName());
            }
            posBasicSettings.add(branch);
        }
        //branchStock=默认仓库
        branchStock=MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_POSStorageId")).build().unique();
        if(branchStock!=null&&branchStock.getValue()!=null) {
            BranchBean branchBean=MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(branchStock.getValue())).build().unique();
            if(branchBean!=null) {
                branchStock.setcName(branchBean.getName());
            }
            posBasicSettings.add(branchStock);
        }
        //Retail_PosId=收银机ID
        posId=MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_PosId")).build().unique();
        if(posId!=null&&posId.getValue()!=null) {
            posBasicSettings.add(posId);
        }
        //rejectCls=是否不允许退货
        rejectCls=MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("System_Retail_rejectCls")).build().unique();
        if(rejectCls!=null&&rejectCls.getValue()!=null) {
            posBasicSettings.add(rejectCls);
        }
        //开启触摸点单
        support=MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Pos_ISEnabledTouch")).build().unique();
        if(support!=null&&support.getValue()!=null) {
            posBasicSettings.add(support);
        }
        // setcName only changes the in-memory entities, and nothing here writes them back;
        // clearing detaches them from the session.
        MyApp.getInstance().getDaoSession().clear();
        return posBasicSettings;
    }
    //获取盘点网点和网点仓库等
    public List<BranchBean> loadBranchWithChildren(String currentBranchId) {
        // The first element is the branch itself. If no row has that id, unique() yields null and
        // that null is still added at index 0.
        List<BranchBean> branchBeanList=new ArrayList<>();
        QueryBuilder<BranchBean> queryBuilder = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder();
        // Two builders are needed because where() adds conditions to its builder; reusing one
        // would AND the id condition into the child query.
        QueryBuilder<BranchBean>querybuilder1=MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder();
        Logger.logDebug("s="+currentBranchId);
        branchBeanList.add(querybuilder1.where(BranchBeanDao.Properties.Id.eq(currentBranchId)).build().unique());
        // Children are rows whose ParentId equals the given id and whose Property is "9", sorted
        // by Id. For example, for "001" with children "00102" and "00101", the result is the "001"
        // row, then "00101", then "00102".
        branchBeanList.addAll(queryBuilder.where(queryBuilder.and(BranchBeanDao.Properties.ParentId.eq(currentBranchId),BranchBeanDao.Properties.Property.eq("9"))).orderAsc(BranchBeanDao.Properties.Id).list());
        Logger.logDebug("branchBeanList="+branchBeanList.size());
        MyApp.getInstance().getDaoSession().clear();
        return branchBeanList;
    }
    //按级别加载商品类别，第二个级别不为空时追加其下的类别
    public List<ItemClsBean> loadItemClasses(String parentItemClsId,String itemClsId) {
        List<ItemClsBean>itemClsBeans=new ArrayList<>();
        // Both arguments are matched against the Level column, not Id. The first list is unsorted;
        // rows for the second level are sorted by Id and appended after it.
        itemClsBeans= MyApp.getInstance().getDaoSession().getItemClsBeanDao().queryBuilder().where(ItemClsBeanDao.Properties.Level.eq(parentItemClsId)).list();
        // nullToEmpty makes a null itemClsId and "" behave the same, so either one skips the
        // second query.
        if(!"".equals(StringUtil.nullToEmpty(itemClsId))){
            List<ItemClsBean>itemClsBeansNext=MyApp.getInstance().getDaoSession().getItemClsBeanDao().queryBuilder().where(ItemClsBeanDao.Properties.Level.eq(itemClsId)).orderAsc(ItemClsBeanDao.Properties.Id).list();
            itemClsBeans.addAll(itemClsBeansNext);
        }
        MyApp.getInstance().getDaoSession().clear();
        return itemClsBeans;
    }
    //保存不显示商品类别
    public void saveClassNotDisplay(ClassNotDisplayBean classNotDisplayBean){
        MyApp.getInstance().getDaoSession().getClassNotDisplayBeanDao().insertOrReplace(classNotDisplayBean);
        MyApp.getInstance().getDaoSession().clear();
    }

    //保存商品类别
    public void saveItemCls(ItemClsBean itemCls){
        MyApp.getInstance().getDaoSession().getItemClsBeanDao().insertOrReplace(itemCls);
        MyApp.getInstance().getDaoSession().clear();
    }

    /**
     * 保存商品类别列表
     */
    public void saveItemClsList(List<ItemClsBean>itemClsBeanList){
        // Rows are written one at a time with no surrounding transaction; an empty list only
        // clears the session.
        for(int i=0;i<itemClsBeanList.size();i++){
            MyApp.getInstance().getDaoSession().getItemClsBeanDao().insertOrReplace(itemClsBeanList.get(i));
        }
        MyApp.getInstance().getDaoSession().clear();
    }

    //加载打印设置，缺少的项以空值插入
    public List<PosSettingBean>loadPosSettings(){
        // Returns exactly nine settings in the order of the keys listed below, whether or not they
        // existed before the call.
        List<PosSettingBean>posSettings=new ArrayList<>();
        List<String> strings =new ArrayList<>();
        strings.add("Pos_PrintPageNum");
        strings.add("Pos_RechargePrintPageNum");
        strings.add("PrinterTitle1");
        strings.add("PrinterTitle2");
        strings.add("PrinterTitle3");
        strings.add("PrinterFooter1");
        strings.add("PrinterFooter2");
        strings.add("PrinterFooter3");
        strings.add("CutPrintNum");
        for(int i=0;i<strings.size();i++){
            PosSettingBean info=MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq(strings.get(i))).build().unique();
            // A missing key is inserted with an empty value so later loads find it. A plain insert
            // is used because absence was just checked.
            if(info==null) {
                info=new PosSettingBean();
                info.setId(strings.get(i));
                info.setValue("");
                MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(info);
            }
            posSettings.add(info);
        }
        MyApp.getInstance().getDaoSession().clear();
        return posSettings;
    }

    //根据等级加载不显示商品类别
    public List<ClassNotDisplayBean>loadClassNotDisplayByLevel(String string){
        // This is the same query as loadClassNotDisplays: rows whose CLevel equals the argument.
        List<ClassNotDisplayBean>classNotDisplayBeans=MyApp.getInstance().getDaoSession().getClassNotDisplayBeanDao().queryBuilder().where(ClassNotDisplayBeanDao.Properties.CLevel.eq(string)).build().list();
        MyApp.getInstance().getDaoSession().clear();
        return classNotDisplayBeans;
    }

    /**
     * 保存不显示的类别
     */
    public void saveClassNotDisplayList(List<ClassNotDisplayBean>classNotDisplayBeans){
        for(int i=0;i<classNotDisplayBeans.size();i++){
            MyApp.getInstance().getDaoSession().getClassNotDisplayBeanDao().insertOrReplace(classNotDisplayBeans.get(i));
        }
        MyApp.getInstance().getDaoSession().clear();
    }

    public List<SysSettingBean>loadSysSettings(){
        sysSettings=new ArrayList<>();
        // Null results from unique() are added as they are, so the first four entries are always
        // present by position but may be null.
        sysSettings.add(MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("branch_no")).build().unique());
        //branch_name当前完整网点名称
        sysSettings.add(MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("branch_name")).build().unique());
        //main_branch_no当前网点所属的公司号
        sysSettings.add(MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("main_branch_no")).build().unique());
        //xdd_refund_password`退货是否需要密码
        sysSettings.add(MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("xdd_refund_password")).build().unique());
        //默认付款码显示方式，缺失或为空时写入默认值
        SysSettingBean defaultPayType = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("default_pay_type")).build().unique();
        // A missing row or a null or empty value is replaced by a saved default with value "0".
        // The fifth entry is therefore never null.
        if (defaultPayType == null || "".equals(StringUtil.nullToEmpty(defaultPayType.getValue()))) {
            defaultPayType = new SysSettingBean();
            defaultPayType.setId("default_pay_type");
            defaultPayType.setName("显示条码");
            defaultPayType.setValue("0");
            defaultPayType.setDescription("0:条码 1:二维码");
            MyApp.getInstance().getDaoSession().getSysSettingBeanDao().insertOrReplace(defaultPayType);
        }
        sysSettings.add(defaultPayType);
        MyApp.getInstance().getDaoSession().clear();
        return sysSettings;
    }

    //根据级别查询不显示的商品类别
    public List<ClassNotDisplayBean> loadClassNotDisplays(String cLevel) {
        List<ClassNotDisplayBean> classNotDisplayBeans=MyApp.getInstance().getDaoSession().getClassNotDisplayBeanDao().queryBuilder().where(ClassNotDisplayBeanDao.Properties.CLevel.eq(cLevel)).build().list();
        MyApp.getInstance().getDaoSession().clear();
        return classNotDisplayBeans;
    }

    /**
     * 编码，空串返回空串
     */
    public String encodeValue(String text) {
        // Null or empty input returns "" without calling ConfigUtils.encode.
        String result = "";
        if (!TextUtils.isEmpty(text)) {
            result = ConfigUtils.encode(text);
        }
        return result;
    }

    /**
     * 加载启用的网点
     */
    public List<BranchBean>loadEnabledBranches(){
        List<BranchBean>branchBeans=new ArrayList<>();
        QueryBuilder<BranchBean>queryBuilder=MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder();
        // Keeps branches whose Property is not "9" (the kind listed as children in
        // loadBranchWithChildren), whose POSFlag is not "0" and whose UseFlag is "1", sorted by
        // Id. Rows with NULL in these columns fail the SQL comparisons and are left out.
        branchBeans=queryBuilder.where(queryBuilder.and(BranchBeanDao.Properties.Property.notEq("9"),BranchBeanDao.Properties.POSFlag.notEq("0"),BranchBeanDao.Properties.UseFlag.eq("1"))).orderAsc(BranchBeanDao.Properties.Id).list();
        MyApp.getInstance().getDaoSession().clear();
        return branchBeans;
    }
    //加载触摸点单的设置
    public List<SysSettingBean>loadTouchSettings(){
        // Always six entries in this fixed order, with null for each key that has no row.
        // Reassigning the field leaves a list returned earlier by loadSysSettings unchanged.
        sysSettings=new ArrayList<>();
        //是否启用触摸点单标
        sysSettings.add(MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_ISEnabledTouch")).build().unique());
        //是否显示大类标
        sysSettings.add(MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Big_Class")).build().unique());
        //是否显示小类标
        sysSettings.add(MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Litte_Class")).build().unique());
        //是否显示图片标
        sysSettings.add(MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Pic")).build().unique());
        //默认显示大类还是小类标
        sysSettings.add(MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Default_Show_Class")).build().unique());
        //商品条码显示不显示标
        sysSettings.add(MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build().unique());
        MyApp.getInstance().getDaoSession().clear();
        return sysSettings;
    }
    //是否开启扫码式或触摸式
    public void saveSaleTouchMode(String s){
        // Only null is ignored; an empty string is stored as the value.
        if(s==null){
            return;
        }

        PosBasicSettingsBean posBasicSettingsBean = new PosBasicSettingsBean();
        posBasicSettingsBean.setId("sale_touch_mode");
        posBasicSettingsBean.setValue(s);
        posBasicSettingsBean.setName("触摸点单");
        // Unlike most savers in this class, the session is not cleared after this write.
        MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().insertOrReplace(posBasicSettingsBean);
    }

    //加载所有商品类别
    public List<ItemClsBean>loadAllItemCls(){
        List<ItemClsBean>itemClsBeanList=new ArrayList<>();
        List<String>ids=new ArrayList<>();
        // loadAll returns every item class row with no ordering applied.
        itemClsBeanList=MyApp.getInstance().getDaoSession().getItemClsBeanDao().loadAll();
        MyApp.getInstance().getDaoSession().clear();
        return itemClsBeanList;
    }
    //自助式收银是否开启扫码式收银或触摸式收银
    public void saveSelfHelpTouchMode(String s){
        if(s==null){
            return;
        }
        PosBasicSettingsBean posBasicSettingsBean = new PosBasicSettingsBean();
        posBasicSettingsBean.setId("self_help_touch_mode");
        posBasicSettingsBean.setValue(s);
        posBasicSettingsBean.setName("自助收银");
        MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().insertOrReplace(posBasicSettingsBean);
    }
    public String loadPrintTemplateName(){
        // The PrintType value is a template id. The name stays "" when either the setting or the
        // template row is missing, and this method does not clear the session.
        PosSettingBean printType=MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrintType")).build().unique();
       String name="";
        if(printType!=null){
            String id=printType.getValue();
            POSTemplateBean posTemplateBean=MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(id)).build().unique();
            if(posTemplateBean!=null){
                name=posTemplateBean.getName();
            }
        }
        return name;
    }

    //销售界面是否要显示小类或者大类标
    public void saveShowChildBrand(String s){
        if(s==null){
            return;
        }
        PosBasicSettingsBean posBasicSettingsBean = new PosBasicSettingsBean();
        posBasicSettingsBean.setId("Show_Child_Brand");
        posBasicSettingsBean.setValue(s);
        posBasicSettingsBean.setName("显示多级品牌类别");
        MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().insertOrReplace(posBasicSettingsBean);
    }
    //加载触摸点单类型
    public String loadSaleTouchMode(){
        // Returns the stored value, which can itself be null; "" is returned only when the row is
        // absent.
        PosBasicSettingsBean posBasicSettingsBean=MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("sale_touch_mode")).unique();
        if(posBasicSettingsBean!=null){
            return posBasicSettingsBean.getValue();
        }
        return "";
    }
    //销售时不显示的类别不能销售
    public void saveClsNotSell(String s){
        if(s==null){
            return;
        }
        PosBasicSettingsBean posBasicSettingsBean = new PosBasicSettingsBean();
        posBasicSettingsBean.setId("Cls_Not_Sell");
        posBasicSettingsBean.setValue(s);
        posBasicSettingsBean.setName("不显示的类别不销售");
        MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().insertOrReplace(posBasicSettingsBean);
    }
    //加载自助式收银
    public String loadSelfHelpTouchMode(){
        PosBasicSettingsBean posBasicSettingsBean=MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("self_help_touch_mode")).unique();
        if(posBasicSettingsBean!=null){
            return posBasicSettingsBean.getValue();
        }
        return "";
    }
    //登录时显示颜色尺码
    public void saveShowColorSize(String s){
        if(s==null){
            return;
        }
        // Kept in shared preferences rather than the database, so loadShowColorSize reads it from
        // there.
        SharedPrefUtil.putString(MyApp.getInstance(),"showcolorsize_enable",s);
    }
    //销售时是否显示小类还是大类
    public String loadShowChildBrand(){
        PosBasicSettingsBean posBasicSettingsBean=MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Show_Child_Brand")).unique();
        if(posBasicSettingsBean!=null){
            return posBasicSettingsBean.getValue();
        }
        return "";
    }
    //加载不显示的类别不能销售
    public String loadClsNotSell(){
        PosBasicSettingsBean posBasicSettingsBean=MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Cls_Not_Sell")).unique();
        if(posBasicSettingsBean!=null){
            return posBasicSettingsBean.getValue();
        }
        return "";
    }
    //加载登录时显示颜色尺码
    public String loadShowColorSize(){
        // Concatenating with "" turns a null from getString into the text "null".
        return ""+SharedPrefUtil.getString(MyApp.getInstance(),"showcolorsize_enable");
    }

    //加载电子秤类型
    public String loadSysSettingValue() {
        // The value found in the database is also mirrored into shared preferences under the same
        // key. On an exception the method returns whatever value held, "" if the query itself
        // failed.
        String value = "";
        try {
            SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq(SettingKeys.barScaleWeightcodeType)).unique();
            if (sysSettingBean != null) {
                value = sysSettingBean.getValue();
                SharedPrefUtil.putString(MyApp.getInstance(), SettingKeys.barScaleWeightcodeType, value);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    //加载电子秤识别码
    public String loadBarScaleIdentification() {
        try {
            // Returns the row's value, which may be null, and mirrors it into shared preferences.
            // A missing row or any exception yields "".
            SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq(SettingKeys.barScaleIdentification)).unique();

            if (sysSettingBean != null) {
                String value = sysSettingBean.getValue();
                SharedPrefUtil.putString(MyApp.getInstance(), SettingKeys.barScaleIdentification, value);
                return value;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    //加载电子秤金额精度
    public String loadBarScaleMoneyAccuracy() {
        try {
            // Same pattern as the identification loader: the found value is copied into shared
            // preferences under the same key, and "" is returned when the row is missing or the
            // query fails.
            SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq(SettingKeys.barScaleMoneyAccuracy)).unique();
            if (sysSettingBean != null) {
                String value = sysSettingBean.getValue();
                SharedPrefUtil.putString(MyApp.getInstance(), SettingKeys.barScaleMoneyAccuracy, value);
                return value;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
