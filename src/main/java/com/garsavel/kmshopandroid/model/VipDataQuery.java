/*
 * Runs member-related reads and writes against the local database. It uses greenDAO lookups for
 * member classes, members and branch grants, and hand-built SQL for recharge schemes, sales
 * history and member cash flow. Each of the three SQL methods builds a query string from optional
 * filters and escapes every caller value with DatabaseUtils.sqlEscapeString. It then reads the
 * rows through the shared cursor field into beans and closes the cursor in finally. Most methods
 * end by clearing the session, so later greenDAO reads load fresh objects instead of cached ones.
 */
package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.RechargePackagesBean;
import com.garsavel.kmshopandroid.bean.RetailEntityS;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipBeanDao;
import com.garsavel.kmshopandroid.bean.VipCashFlowEntityBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipClsBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsBranchGrantBean;
import com.garsavel.kmshopandroid.bean.VipClsBranchGrantBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class VipDataQuery {


    /**
     * Shared by the three raw-query methods. Each one assigns it, reads it and closes it within
     * one call, so it carries nothing needed between calls.
     */
    private Cursor cursor;


    /**
     * unique() yields null when no row has this id.
     */
    public VipClsBean getVipCls(String vipClsId) {

        VipClsBean vipClsBean = new VipClsBean();
        vipClsBean = MyApp.getInstance().getDaoSession().getVipClsBeanDao().queryBuilder()
                .where(VipClsBeanDao.Properties.Id.eq(vipClsId)).build().unique();

        // Clearing drops greenDAO's identity cache, so the next load of any entity reads the
        // database again instead of returning this same object.
        MyApp.getInstance().getDaoSession().clear();

        return vipClsBean;
    }

    /**
     * 按会员等级、新旧卡类型和分店号查询当前有效的充值方案
     */
    public List<RechargePackagesBean> getRechargePackages(String vipCls, String vipClsCardFlage, String branchId) {

        List<RechargePackagesBean> list = new ArrayList<RechargePackagesBean>();

        // Selects recharge schemes in effect today (BeginDate up to today, EndDate from today,
        // EffectFlag '1') for the given branch or for all branches ('*'). PresentTypeName and
        // PresentAmtTxt join one part for each set flag, each prefixed with a backslash, and
        // substr(...,2) drops the first backslash, so cash plus gift ticket gives label\label.
        // Gift-ticket names come from GiftTicketCls rows whose Id appears between semicolons:
        // 'G1;G2' becomes ';G1;G2;' and matches '%;G2;%'. A null flag falls back to PresentType:
        // '0' for cash, '1' for gift ticket, '2' for integral.
        String query = " select rtrim(a.SchemeId) as Id, rtrim(a.SchemeName) as Name, b.Name as VipCls, a.RechargeAmt, a.PresentType as PresentTypeId, " +
                "substr(((case when a.CashFlag = '1' then '\\\u91d1\u989d' else '' end) " +
                " || (case when a.IntegralFlag = '1' then '\\\u79ef\u5206' else '' end) " +
                " || (case when a.GiftTicketFlag= '1' then '\\\u793c\u5238' else '' end)),2) as PresentTypeName, " +

                "substr(((case when a.CashFlag = '1' then  '\\'||cast(a.PresentAmt as text) else '' end) " +
                "  || (case when a.IntegralFlag = '1' then cast('\\'||a.PresentIntegral as text)  else '' end) " +
                " || (case when a.GiftTicketFlag = '1' then (select '\\'||GROUP_CONCAT(Name) as Name from GiftTicketCls where ';' || a.GiftTicketClsId || ';' LIKE '%%;' || Id || ';%%') else '' end)),2) as PresentAmtTxt, " +

                "a.VipClsCardFlag, '0' as IsOnline, case when a.CashFlag is null then case when a.PresentType='0' then '1' else '0' end  else a.CashFlag  end as CashFlag," +

                "case when a.IntegralFlag is null then case when a.PresentType='2' then '1' else '0' end else a.IntegralFlag end as IntegralFlag," +

                "case when a.GiftTicketFlag is null then case when a.PresentType='1' then '1' else '0' end else a.GiftTicketFlag end as GiftTicketFlag," +

                "cast(a.PresentAmt as text) as PresentAmt, cast(a.PresentIntegral as text)  as PresentIntegral,(select GROUP_CONCAT(Name) as Name from GiftTicketCls where ';' || a.GiftTicketClsId || ';' LIKE '%%;' || Id || ';%%') as GiftTicketClsList " +

                " from RechargeSchemeManage a left join vipcls  b on b.Id=a.vipclsid where datetime(a.BeginDate) <= datetime(current_date) and datetime(a.EndDate) >= datetime(current_date) and a.EffectFlag='1'" +
                " and (rtrim(a.BranchId)=" + DatabaseUtils.sqlEscapeString(String.valueOf(branchId)) + " or  rtrim(a.BranchId)='*')";


        // With no member class given, schemes are not filtered by class. Otherwise a scheme
        // applies when its VipClsIdStr is empty or null. It also applies when the class sits
        // between semicolons once a ';' is added in front: 'A;B;' becomes ';A;B;' and matches
        // '%;B;%'.
        if (StringUtils.isNotEmpty(vipCls)) {
            query += " and (length(a.VipClsIdStr)=0 or a.VipClsIdStr is null or ';' || a.VipClsIdStr like " + DatabaseUtils.sqlEscapeString("%;" + vipCls + ";%") + ")";
        }

        // An empty card flag leaves card type unfiltered. Any other value must equal
        // VipClsCardFlag, and a null flag is passed through String.valueOf as the text "null".
        if (!"".equals(vipClsCardFlage)) {
            query += " and a.VipClsCardFlag=" + DatabaseUtils.sqlEscapeString(String.valueOf(vipClsCardFlage));
        }

        // Collapses the result to one row per scheme, so a scheme joined to more than one VipCls
        // row is still listed once.
        query += " group by a.SchemeId";

        DaoSession daoSession = MyApp.getInstance().getDaoSession();

        try {
            cursor = daoSession.getDatabase().rawQuery(query, null);

            // Column indexes are resolved once from the SELECT aliases and then reused for every
            // row.
            int columnIndex_id = cursor.getColumnIndex("Id");
            int columnIndex_Name = cursor.getColumnIndex("Name");
            int columnIndex_vipClssName = cursor.getColumnIndex("VipCls");
            int columnIndex_RechargeAmt = cursor.getColumnIndex("RechargeAmt");
            int columnIndex_PresentTypeId = cursor.getColumnIndex("PresentTypeId");
            int columnIndex_PresentTypeName = cursor.getColumnIndex("PresentTypeName");

            int columnIndex_PresentAmt = cursor.getColumnIndex("PresentAmt");
            int columnIndex_CashFlag = cursor.getColumnIndex("CashFlag");
            int columnIndex_GiftTicketFlag = cursor.getColumnIndex("GiftTicketFlag");
            int columnIndex_IntegralFlag = cursor.getColumnIndex("IntegralFlag");
            int columnIndex_PresentAmtTxt = cursor.getColumnIndex("PresentAmtTxt");
            int columnIndex_PresentIntegral = cursor.getColumnIndex("PresentIntegral");
            int columnIndex_GiftTicketClsList = cursor.getColumnIndex("GiftTicketClsList");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    RechargePackagesBean rb = new RechargePackagesBean();

                    rb.setId(cursor.getString(columnIndex_id));
                    rb.setName(cursor.getString(columnIndex_Name));
                    rb.setVipCls(cursor.getString(columnIndex_vipClssName));
                    rb.setRechargeAmt(cursor.getDouble(columnIndex_RechargeAmt));
                    rb.setPresentType(cursor.getString(columnIndex_PresentTypeId));
                    rb.setPresentTypeName(cursor.getString(columnIndex_PresentTypeName));
                    rb.setPresentAmt(cursor.getString(columnIndex_PresentAmt));
                    rb.setCashFlag(cursor.getString(columnIndex_CashFlag));
                    rb.setGiftTicketFlag(cursor.getString(columnIndex_GiftTicketFlag));
                    rb.setIntegralFlag(cursor.getString(columnIndex_IntegralFlag));
                    rb.setPresentAmtTxt(cursor.getString(columnIndex_PresentAmtTxt));
                    // PresentIntegral was cast to text in the query and is read back here as a
                    // double.
                    rb.setPresentIntegral(cursor.getDouble(columnIndex_PresentIntegral));
                    rb.setGiftTicketClsList(cursor.getString(columnIndex_GiftTicketClsList));
                    list.add(rb);
                }
            }

        } catch (Exception e) {
            // A failure while reading is only logged, and the method then returns whatever rows
            // were added before it.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        // Clears cached entities as in getVipCls; the returned beans were built here with new.
        MyApp.getInstance().getDaoSession().clear();

        return list;
    }



    /**
     * Returns one bean per sale line, joined with item, branch, sell-way name and cashier. Every
     * argument must be non-null because each one is trimmed. An empty value skips its filter, and
     * operDateE is used only when operDateB is set.
     */
    public List<RetailEntityS> getRetailSheets(String vipId, String operDateB, String operDateE, String branchID,String cashierId) {

        List<RetailEntityS> mSheetList = new ArrayList<>();
        // Base query for when no branch is given; 'WHERE 1=1' lets each later condition start with
        // 'and'. The inner joins keep a sale line only when its item, branch and sell-way rows
        // exist. Member and cashier may be missing, which leaves those columns null.
        String query = "select Retail.Id as SheetId," +
                " Retail.VipId as VipId," +
                " Retail.BranchId as BranchId," +
                "Branch.Name as BranchName," +
                "Retail.OperDate as OperDate," +
                " Retail.Memo as Memo," +
                " DictTable.OptionName as SellWayName," +
                "RetailEntry.ItemId as ItemId," +
                " Item.Barcode as Barcode," +
                " Item.Name as ItemName," +
                " RetailEntry.ActualQty as ActualQty," +
                "RetailEntry.ActualPrice as ActualPrice," +
                " RetailEntry.SubAmt as SubAmt," +
                " Cashier.Name as CashierName " +
                "FROM Retail " +
                "INNER JOIN RetailEntry " +
                " ON Retail.ID=RetailEntry.SHEETID " +
                "INNER JOIN ITEM " +
                "ON RetailEntry.ITEMID = ITEM.ID " +
                "INNER JOIN Branch " +
                "ON Retail.BRANCHID = Branch.ID " +
                "INNER JOIN dicttable " +
                "ON dicttable.OptionId=Retail.SellWay " +
                "LEFT JOIN Vip " +
                "ON Retail.VIPID = Vip.ID " +
                "LEFT JOIN Operator as Cashier " +
                "ON Retail.OPERID =Cashier.ID " +
                "WHERE 1=1 ";

        // The branch filter starts the WHERE clause after the LEFT JOIN Operator. The later
        // conditions are appended to that WHERE clause, so they filter the sales rows.
        if (!"".equals(StringUtil.nullToEmpty(branchID.trim()))) {
            // Replaces the whole base query rather than appending to it, swapping 'WHERE 1=1' for
            // the branch condition. BranchId is trimmed on both sides before the comparison.
            query = "select Retail.Id as SheetId," +
                    " Retail.VipId as VipId," +
                    " Retail.BranchId as BranchId," +
                    "Branch.Name as BranchName," +
                    "Retail.OperDate as OperDate," +
                    " Retail.Memo as Memo," +
                    " DictTable.OptionName as SellWayName," +
                    "RetailEntry.ItemId as ItemId," +
                    " Item.Barcode as Barcode," +
                    " Item.Name as ItemName," +
                    " RetailEntry.ActualQty as ActualQty," +
                    "RetailEntry.ActualPrice as ActualPrice," +
                    " RetailEntry.SubAmt as SubAmt," +
                    " Cashier.Name as CashierName " +
                    "FROM Retail " +
                    "INNER JOIN RetailEntry " +
                    " ON Retail.ID=RetailEntry.SHEETID " +
                    "INNER JOIN ITEM " +
                    "ON RetailEntry.ITEMID = ITEM.ID " +
                    "INNER JOIN Branch " +
                    "ON Retail.BRANCHID = Branch.ID " +
                    "INNER JOIN dicttable " +
                    "ON dicttable.OptionId=Retail.SellWay " +
                    "LEFT JOIN Vip " +
                    "ON Retail.VIPID = Vip.ID " +
                    "LEFT JOIN Operator as Cashier " +
                    "ON Retail.OPERID =Cashier.ID " +
                    " where  ltrim(rtrim(Retail.BranchId)) = " + DatabaseUtils.sqlEscapeString(branchID.trim()) + " ";
        }
        // Like the branch filter, this is appended to the WHERE clause.
        if (!"".equals(StringUtil.nullToEmpty(cashierId.trim()))) {
            // OperId is trimmed on both sides, so padded ids still match.
            query += " and  ltrim(rtrim(Retail.OperId)) = " + DatabaseUtils.sqlEscapeString(cashierId.trim()) + " ";
        }

        if (!"".equals(StringUtil.nullToEmpty(vipId.trim()))) {
            query += " and (Retail.VipId = " + DatabaseUtils.sqlEscapeString(vipId.trim()) + ")";
        }
        if (!"".equals(StringUtil.nullToEmpty(operDateB.trim()))) {
            // Both bounds pass through SQLite date(), so the range is given as day strings.
            // operDateE must be set whenever operDateB is.
            query += " and Retail.OperDate between date(" + DatabaseUtils.sqlEscapeString(operDateB.trim()) + ") and date(" + DatabaseUtils.sqlEscapeString(operDateE.trim()) + ")";

        }


        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        Logger.logDebug("query - " + query);

        try {
            cursor = daoSession.getDatabase().rawQuery(query, null);

            int columnIndex_vipId = cursor.getColumnIndex("VipId");
            int columnIndex_sheetId = cursor.getColumnIndex("SheetId");
            int columnIndex_operDate = cursor.getColumnIndex("OperDate");
            int columnIndex_sellWayName = cursor.getColumnIndex("SellWayName");
            int columnIndex_ItemId = cursor.getColumnIndex("ItemId");
            int columnIndex_ItemName = cursor.getColumnIndex("ItemName");
            int columnIndex_ActualQty = cursor.getColumnIndex("ActualQty");
            int columnIndex_ActualPrice = cursor.getColumnIndex("ActualPrice");
            int columnIndex_SubAmt = cursor.getColumnIndex("SubAmt");
              int columnIndex_CashierName = cursor.getColumnIndex("CashierName");


            if (cursor != null) {
                Logger.logDebug("mCursor.getCount()=" + cursor.getCount());
                while (cursor.moveToNext()) {

                    // Each row is one sale line, so a sheet with several items yields several
                    // beans that share the same SheetId.
                    RetailEntityS sheetBean = new RetailEntityS();
                    sheetBean.setVipId(cursor.getString(columnIndex_vipId));
                    sheetBean.setSheetId(cursor.getString(columnIndex_sheetId));
                    sheetBean.setOperDate(cursor.getString(columnIndex_operDate));
                    sheetBean.setSellWayName(cursor.getString(columnIndex_sellWayName));


                    sheetBean.setItemId(cursor.getString(columnIndex_ItemId));
                    sheetBean.setItemName(cursor.getString(columnIndex_ItemName));
                    sheetBean.setActualQty(cursor.getString(columnIndex_ActualQty));
                    sheetBean.setActualPrice(cursor.getString(columnIndex_ActualPrice));
                    sheetBean.setSubAmt(cursor.getString(columnIndex_SubAmt));
                    sheetBean.setCashierName(cursor.getString(columnIndex_CashierName));
                    Logger.logDebug("setVipId=======" + cursor.getString(columnIndex_vipId));

                    mSheetList.add(sheetBean);

                }
            }
        } catch (Exception e) {
            // Handled the same way as in getRechargePackages: the error is logged and the rows
            // read so far are returned.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        MyApp.getInstance().getDaoSession().clear();


        return mSheetList;
    }

    /**
     * insertOrReplace overwrites any stored member with the same key, so it serves both new and
     * changed members. Clearing afterwards keeps later reads from getting a cached copy.
     */
    public void saveVip(VipBean vipBean) {

        // update local db
        MyApp.getInstance().getDaoSession().getVipBeanDao().insertOrReplace(vipBean);
        MyApp.getInstance().getDaoSession().clear();


    }


    /**
     * Returns member balance movements of Type '0'. The comma join with Vip keeps only flows whose
     * member exists in Vip. Arguments follow the same rules as in getRetailSheets: non-null, an
     * empty value skips its filter, and operDateE is used only with operDateB.
     */
    public List<VipCashFlowEntityBean> getVipCashFlows(String operDateB, String operDateE, String vipId) {

        List<VipCashFlowEntityBean> mEntitys = new ArrayList<>();
        String query = "select " +
                        "rtrim(a.VipId) as VipId," +
                        " datetime(a.OperDate) as OperDate," +
                        " rtrim(a.OperId) as OperId," +
                        " a.AcqtualAmt," +
                        " a.PayAmt," +
                        " a.BalanceAmt," +
            "rtrim(a.Memo) as Memo"+
                        " from VipCashFlow a,Vip b " +
                        "where a.Type='0' " +

                        " and a.VipId = b.Id ";

        if (!"".equals(StringUtil.nullToEmpty(vipId.trim()))) {
            // Like the branch filter in getRetailSheets, this rebuilds the whole base query with
            // the member condition added. The date range is then appended to whichever version was
            // chosen.
            query = "select " +
                    "rtrim(a.VipId) as VipId," +
                    " datetime(a.OperDate) as OperDate," +
                    " rtrim(a.OperId) as OperId," +
                    " a.AcqtualAmt," +
                    " a.PayAmt," +
                    " a.BalanceAmt," +
                    "rtrim(a.Memo) as Memo"+
                    " from VipCashFlow a,Vip b " +
                    "where a.Type='0' " +
                    " and a.VipId = b.Id " +
                    " and  ltrim(rtrim(a.vipId)) = " + DatabaseUtils.sqlEscapeString(vipId.trim()) + " ";
        }
        if (!"".equals(StringUtil.nullToEmpty(operDateB.trim()))) {
            // Unlike getRetailSheets, the bounds are not wrapped in date(), so OperDate is
            // compared as raw text against the given strings.
            query = query+" and a.OperDate between " + DatabaseUtils.sqlEscapeString(operDateB.trim()) + " and " + DatabaseUtils.sqlEscapeString(operDateE.trim());

        }



        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        Logger.logDebug("query - " + query);

        try {
            cursor = daoSession.getDatabase().rawQuery(query, null);

            int columnIndex_vipId = cursor.getColumnIndex("VipId");
            int columnIndex_OperDate = cursor.getColumnIndex("OperDate");
            int columnIndex_OperId = cursor.getColumnIndex("OperId");
            int columnIndex_AcqtualAmt = cursor.getColumnIndex("AcqtualAmt");
            int columnIndex_PayAmt = cursor.getColumnIndex("PayAmt");
            int columnIndex_BalanceAmt = cursor.getColumnIndex("BalanceAmt");
            int columnIndex_memo = cursor.getColumnIndex("Memo");


            if (cursor != null) {
                Logger.logDebug("mCursor.getCount()=" + cursor.getCount());
                while (cursor.moveToNext()) {

                    VipCashFlowEntityBean entityBean = new VipCashFlowEntityBean();
                    entityBean.setVipId(cursor.getString(columnIndex_vipId));
                    entityBean.setOperDate(cursor.getString(columnIndex_OperDate));
                    entityBean.setOperId(cursor.getString(columnIndex_OperId));
                    // Amounts are read as text and converted with StringUtil.parseAmount instead
                    // of cursor.getDouble.
                    entityBean.setAcqtualAmt(StringUtil.parseAmount(cursor.getString(columnIndex_AcqtualAmt)));
                    entityBean.setPayAmt(StringUtil.parseAmount(cursor.getString(columnIndex_PayAmt)));
                    entityBean.setBalanceAmt(StringUtil.parseAmount(cursor.getString(columnIndex_BalanceAmt)));
                    entityBean.setMemo(cursor.getString(columnIndex_memo));
                    mEntitys.add(entityBean);

                }
            }
        } catch (Exception e) {
            // The error is logged and the partial list is returned.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }


        MyApp.getInstance().getDaoSession().clear();
        return mEntitys;
    }

    /**
     * True when at least one grant row ties this member class to the logged-in operator's POS
     * branch. An id that StringUtils.isEmpty accepts returns false without a query.
     */
    public boolean hasVipClsGrant(String vipClsId) {
        if (StringUtils.isEmpty(vipClsId))
            return false;
        List<VipClsBranchGrantBean> list = MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().queryBuilder()
                        .where(VipClsBranchGrantBeanDao.Properties.VipClsId.eq(vipClsId),VipClsBranchGrantBeanDao.Properties.BranchId.eq(MyApp.getInstance().getLoginOperator().posBranchId)).list();

        if(list!=null && list.size()>0)
            return true;
        else
            return false;
    }

    /**
     * Same pattern as getVipCls: returns null when no member has this id, and clears the session
     * cache before returning.
     */
    public VipBean getVip(String vipId) {

        VipBean vipClsBean = new VipBean();
        vipClsBean = MyApp.getInstance().getDaoSession().getVipBeanDao().queryBuilder()
                .where(VipBeanDao.Properties.Id.eq(vipId)).build().unique();

        MyApp.getInstance().getDaoSession().clear();

        return vipClsBean;
    }
}
