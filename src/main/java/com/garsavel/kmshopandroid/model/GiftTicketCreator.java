/*
 * Issues numbered gift tickets for promotion certificates and records them in the local database
 * for printing and upload. A running ticket number is kept in shared preferences under
 * "newGiftId". syncGiftIdFromServer seeds it from the larger of the local database maximum and
 * either the server's latest number or the last number saved in config. nextGiftId then advances
 * it by one for each ticket. createGiftTickets and createGiftTicketsWithNumber read validity rules
 * through loadGiftTables or loadGiftTablesWithNumber, draw numbers, insert one row per number, and
 * save the last number issued back to config under "Pos_GiftId".
 */
package com.garsavel.kmshopandroid.model;

import android.database.Cursor;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.GiftTicketActivityEntryBean;
import com.garsavel.kmshopandroid.bean.PromotionCertificate;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetIdReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetIdRespBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.DataTable;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.service.DataSyncService;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Has no fields: all state lives in shared preferences, config values and the DAO session, so
 * separate instances share the same ticket counter.
 */
public class GiftTicketCreator {
    /**
     * Function: 获取最新单号
     */
    private String nextGiftId() {
        // An empty cached value means no seed has been stored yet, so a fresh number is built;
        // otherwise the cached number is advanced.
        if (StringUtils.isEmpty(SharedPrefUtil.getString(MyApp.getInstance(), "newGiftId"))) {
            String nowDate = DateUtil.formatNow("");
            String branchId = "";
            // 查找当前门店
            BranchItemHelper helper = new BranchItemHelper();
            BranchBean branch = helper.getCurrentBranch();
            if (branch != null) {
                branchId = branch.getSystemId();
            }
            // Keeps only the last three characters of the branch system id, so "ABC1234" becomes
            // "234"; ids shorter than three characters are used whole, and a missing branch leaves
            // it empty.
            branchId = branchId.length() >= 3 ? branchId.substring(branchId.length() - 3, branchId.length()) : branchId;
            SharedPrefUtil.putString(MyApp.getInstance(), "newGiftId",
                    String.format("", branchId, nowDate, ConfigUtils.getValue("Retail_PosId")));
        } else {
            String id = SharedPrefUtil.getString(MyApp.getInstance(), "newGiftId");
            // The last five characters are read as the sequence counter, so the stored id must be
            // at least five characters long and end in digits, or substring or Integer.valueOf
            // throws.
            String newNumber = id.substring(id.length() - 5, id.length());
            // For example, a suffix of "00042" parses to 42, becomes 43, and is left-padded back
            // to a width of five before being spliced onto the unchanged prefix.
            newNumber = Integer.toString(Integer.valueOf(newNumber) + 1);
            newNumber = StringUtils.padLeft(newNumber, 5, "");
            SharedPrefUtil.putString(MyApp.getInstance(), "newGiftId",
                    id.substring(0, id.length() - 5) + newNumber);
        }
        // Reads the value back from preferences so the caller gets exactly what was stored, and
        // the next call continues from it.
        return SharedPrefUtil.getString(MyApp.getInstance(), "newGiftId");
    }

    /**
     * Function: 获取当前数据库最新GiftTicketId
     *
     * @param systemId
     * @param nowDate
     * @param posId
     */

    public String findLastGiftTicketId(String systemId, String posId, String nowDate) {
        // Used as the WHERE part of a greenDAO raw query on the entry table; the LIKE prefix joins
        // '0', systemId, nowDate and posId in that order, matching the bind order in the call
        // below.
        String findMaxNoSql = " where GiftTicketId = (SELECT max(GiftTicketId) FROM GiftTicketActivityEntry WHERE giftticketid like '0' || ? || ? || ? || '%' ";
        // The length filter depends on the pos id width: a one-character pos id means 16-character
        // ticket ids and a two-character one means 17, so only ids of the current layout take part
        // in max().
        if (posId.length() == 1) {
            findMaxNoSql = findMaxNoSql + "and length(trim(GiftTicketId))==16  )";
        }
        if (posId.length() == 2) {
            findMaxNoSql = findMaxNoSql + "and length(trim(GiftTicketId))==17 )";
        }

        GiftTicketActivityEntryBean giftBean = null;
        try {
            // unique() expects at most one row; duplicate rows that share the maximum id, or any
            // SQL error, land in the catch and yield an empty string.
            giftBean = MyApp.getInstance().getDaoSession().getGiftTicketActivityEntryBeanDao().queryRawCreate(findMaxNoSql, systemId, nowDate, posId).unique();
        } catch (Exception e) {
            com.elvishew.xlog.XLog.d(e.toString());
            return "";
        }

        // With no matching ticket the query gives null and an empty string comes back, which the
        // callers then compare against other ids with compareTo.
        return (giftBean != null) ? giftBean.getGiftTicketId() : "";
    }

    /**
     * Function: 获取单据再对应档期
     *
     * @param sheetId
     */

    public List<DataTable> loadGiftTables(String sheetId) {

        // The first two characters of sheetId pick the query, so sheetId must be at least two
        // characters long, and this line is outside the try. One query reads the newest
        // RechargeSchemeManage row for the scheme, by flowid; the other reads the promotion row.
        // Either single row is joined to every GiftTicketCls row, keeping classes whose Id appears
        // in the row's semicolon-separated list. For example, the list "3;7" becomes ";3;7;",
        // which matches ";7;" for class 7 but not ";17;". The doubled %% turns into a single %
        // once String.format runs.
        String sql = sheetId.substring(0, 2).equals("") ? String.format(
                " select a.Id as GiftTicketClsId, t.GiftValidPeriodFlag, t.GiftBeginDate, t.GiftEndDate, t.GiftValidDays, a.Memo,  t.GiftBeginValidDays from GiftTicketCls a " +
                        "left join( SELECT a.GiftValidPeriodFlag, a.GiftBeginDate,  a.GiftEndDate, a.GiftValidDays, a.GiftTicketClsId, a.GiftBeginValidDays  FROM  RechargeSchemeManage a where a.schemeid = ? order by flowid desc Limit 1 ) as t on 1=1  where ';'||t.GiftTicketClsId||';' like '%%;'||a.Id||';%%' ",
                sheetId) :
                String.format(Locale.getDefault(), "select a.Id as GiftTicketClsId, t.GiftValidPeriodFlag, t.GiftBeginDate, t.GiftEndDate, t.GiftValidDays, a.Memo, t.GiftBeginValidDays  from GiftTicketCls a " +
                        " left join( SELECT a.GiftValidPeriodFlag, a.GiftBeginDate, a.GiftEndDate, a.GiftValidDays, a.GiftTicketClsId, a.GiftBeginValidDays  FROM  promotion a where a.Id = ? ) as t on 1=1 where ';'||t.GiftTicketClsId||';' like '%%;'||a.Id||';%%' ", sheetId);

        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        Cursor cursor = null;
        List<DataTable> dataTables = new ArrayList<>();
        try {
            // The same sheetId is bound to the single ? in whichever query was chosen.
            cursor = daoSession.getDatabase().rawQuery(sql, new String[]{sheetId});
            if (cursor != null) {
                int giftValidPeriodFlag = cursor.getColumnIndex("GiftValidPeriodFlag");
                int giftBeginDate = cursor.getColumnIndex("GiftBeginDate");
                int giftEndDate = cursor.getColumnIndex("GiftEndDate");
                int giftValidDays = cursor.getColumnIndex("GiftValidDays");
                int memo = cursor.getColumnIndex("Memo");
                int giftBeginValidDays = cursor.getColumnIndex("GiftBeginValidDays");
                int giftTicketClsId = cursor.getColumnIndex("GiftTicketClsId");

                // One DataTable per matching class; a column missing from the result gives an
                // index of -1 and an empty string rather than a cursor error.
                while (cursor.moveToNext()) {
                    DataTable dataTable = new DataTable();
                    dataTable.setGiftBeginDate(giftBeginDate != -1 ? cursor.getString(giftBeginDate) : "");
                    dataTable.setGiftEndDate(giftEndDate != -1 ? cursor.getString(giftEndDate) : "");
                    dataTable.setGiftValidDays(giftValidDays != -1 ? cursor.getString(giftValidDays) : "");
                    dataTable.setGiftValidPeriodFlag(giftValidPeriodFlag != -1 ? cursor.getString(giftValidPeriodFlag) : "");
                    dataTable.setMemo(memo != -1 ? cursor.getString(memo) : "");
                    dataTable.setGiftBeginValidDays(giftBeginValidDays != -1 ? cursor.getString(giftBeginValidDays) : "");
                    dataTable.setGiftTicketClsId(giftTicketClsId != -1 ? cursor.getString(giftTicketClsId) : "");
                    dataTables.add(dataTable);
                }
            }
            return dataTables;
        } catch (Exception e) {
            // On a query error the rows read so far are still returned, so callers cannot tell a
            // failure from fewer matches; the cursor is closed in finally either way.
            e.printStackTrace();
            return dataTables;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // 从服务器刷新礼品券自增号,并写入本地缓存
    public void syncGiftIdFromServer() {
        // Pos id, today's date and the pos branch id together make up the prefix that ticket ids
        // share.
        String posId = ConfigUtils.getValue("Retail_PosId"); // 当前PosId
        String currentDate = DateUtil.formatNow("");
        final String posBanchId = ConfigUtils.getValue("Retail_POSBanchId"); // 当前PosbanchId
        String systemId = "";
        try {
            // The branch is looked up by the configured pos branch id; a missing branch, which
            // makes branch null, or a system id shorter than three characters falls into the catch
            // and leaves systemId empty.
            BranchBean branch = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(posBanchId)).unique();
            systemId = branch.getSystemId();
            systemId = systemId.substring(systemId.length() - 3, systemId.length());
        } catch (Exception e) {
            e.printStackTrace();
            systemId = "";
        }
        String systemId1 = systemId;
        // Taken before any network call, so both the online and offline branches compare against
        // the same local maximum.
        final String lastGiftId = findLastGiftTicketId(systemId, posId, currentDate);// 获取本地数据库中最大礼品券单号
        if (NetworkUtils.isConnectedToInternet()) {// 在连网的情况下
            final GetSheetIdReqBean sheetIdReqBean = new GetSheetIdReqBean();
            sheetIdReqBean.Func = ApiPaths.nowMaxGiftIdApi;
            sheetIdReqBean.setNowDate(currentDate);
            sheetIdReqBean.setPosId(posId);
            sheetIdReqBean.setSystemId(systemId1);
            GsonSubscriber<GetSheetIdRespBean> subscriber = new GsonSubscriber<>(new SubscriberOnNextListener<GetSheetIdRespBean>() {

                // Runs when the response arrives, not during this method, so nextGiftId calls made
                // before then still see the earlier cached value.
                @Override
                public void onNext(GetSheetIdRespBean resp) {
                    String newId = "";
                    // The server's number is saved to config even when the local one is larger,
                    // which keeps the offline branch's fallback current.
                    if (!StringUtils.isEmpty(resp.SheetId)) {// 获取到了服务器最新礼品券单号
                        newId = resp.SheetId != null ? resp.SheetId : "";
                        ConfigUtils.setValue("Pos_GiftId", newId); // 将服务器返回的最大礼品券单号存储到配置文件
                        // Plain string comparison works because both ids share a prefix and a
                        // fixed-width counter: "…00012" beats "…00009", so the larger of local and
                        // server is cached.
                        newId = lastGiftId.compareTo(newId) > 0 ? lastGiftId : newId;
                    } else {
                        // Without a server number, a fresh seed is built from the system id, date
                        // and pos id, and it is used only if it sorts above the local maximum;
                        // otherwise the local maximum is cached.
                        newId = String.format("", systemId1, currentDate, ConfigUtils.getValue("Retail_PosId"));
                        if (newId.compareTo(lastGiftId) <= 0) {
                            SharedPrefUtil.putString(MyApp.getInstance(), "newGiftId", lastGiftId);
                            return;
                        }
                    }
                    SharedPrefUtil.putString(MyApp.getInstance(), "newGiftId", newId);
                }
            }, new TypeToken<GetSheetIdRespBean>() {
            }.getType());

            // The request is posted through ApiClient and this method returns at once; the
            // subscriber above writes the cache later.
            ApiClient.getInstance().postRequest(subscriber, sheetIdReqBean);
        } else {// 在没有网络的情况下
            // 获取本地存储的最大礼品券单号
            String localId = ConfigUtils.getStoredValue("Pos_GiftId");
            // Offline, the larger of the local database maximum and the last number saved in
            // config becomes the cached counter.
            String newId = lastGiftId.compareTo(localId) > 0 ? lastGiftId : localId;
            SharedPrefUtil.putString(MyApp.getInstance(), "newGiftId", newId);
        }
    }

    /**
     * Issues gift tickets for each certificate and returns false if any row insert failed;
     * failures in printing or upload do not change the result.
     */
    public boolean createGiftTickets(List<PromotionCertificate> lstCertificates, String vipId) {
        boolean success = true;
        List<GiftTicketActivityEntryBean> giftBeans = new ArrayList<>();
        for (PromotionCertificate certificate : lstCertificates) {
            String sheetid = certificate.getGiftCertificateSheetId();
            int giftCount = certificate.getGiftCertificateCount();
            // Each class row returned for the sheet gives one entry bean; a sheet with no matching
            // classes gives no tickets at all.
            List<DataTable> dataTables = loadGiftTables(sheetid);

            String id = "";
            String giftValidPeriodFlag = "";
            String giftBeginDate = "";
            String giftEndDate = "";
            String giftValidDays = "";
            String giftBeginValidDays = "";
            String memo = "";
            for (DataTable dataTable : dataTables) {
                if (dataTable != null) {
                    // The variables are declared per certificate, so a null row keeps the values
                    // from the previous row, or empty strings for the first row.
                    giftValidPeriodFlag = (StringUtils.isEmpty(dataTable.getGiftValidPeriodFlag()) ? "" : dataTable.getGiftValidPeriodFlag());
                    giftBeginDate = (StringUtils.isEmpty(dataTable.getGiftBeginDate()) ? "" : dataTable.getGiftBeginDate());
                    giftEndDate = (StringUtils.isEmpty(dataTable.getGiftEndDate()) ? "" : dataTable.getGiftEndDate());
                    giftValidDays = (StringUtils.isEmpty(dataTable.getGiftValidDays()) ? "" : dataTable.getGiftValidDays());
                    giftBeginValidDays = (StringUtils.isEmpty(dataTable.getGiftBeginValidDays()) ? "" : dataTable.getGiftBeginValidDays());
                    memo = (StringUtils.isEmpty(dataTable.getMemo()) ? "" : dataTable.getMemo());
                    id = (StringUtils.isEmpty(dataTable.getGiftTicketClsId()) ? "" : dataTable.getGiftTicketClsId());
                }

                //对时间进行赋值
                Date now = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String giftBeginDate1 = dateFormat.format(now);
                // Flag "1" maps to fixed dates (0) and "2" to relative days (1); any other flag
                // stays at -1, leaving the begin date as today and the end date empty.
                int giftValidPeriodFlag1 = -1;
                switch (giftValidPeriodFlag) {
                    case "1":
                        giftValidPeriodFlag1 = 0;
                        break;
                    case "2":
                        giftValidPeriodFlag1 = 1;
                        break;
                }
                String giftEndDate1 = "";
                switch (giftValidPeriodFlag1) {
                    case 0:
                        // Fixed period: the begin and end dates are taken as stored on the scheme
                        // or promotion row.
                        giftBeginDate1 = giftBeginDate;
                        giftEndDate1 = giftEndDate;
                        break;
                    case 1:
                        try {
                            Logger.logDebug("注意这里的时间是否是数组！！！！！！====" + giftValidDays);
                            Calendar calendar = new GregorianCalendar();
                            calendar.setTime(new Date());
                            // Relative period: the begin date is today plus (GiftBeginValidDays -
                            // 1). If that value is empty or not a number, Integer.valueOf throws
                            // before either date is set, leaving today as the begin date and an
                            // empty end date.
                            calendar.add(Calendar.DATE, Integer.valueOf(giftBeginValidDays) - 1);//整数往后推,负数往前移动
                            giftBeginDate1 = dateFormat.format(calendar.getTime());

                            calendar.setTime(new Date());
                            // The end date is today plus begin days plus valid days minus 2. For
                            // example, with begin days 1 and valid days 30, the ticket runs from
                            // today to today+29, which is 30 days inclusive.
                            calendar.add(Calendar.DATE, StringUtil.toInt(giftBeginValidDays) + StringUtil.toInt(giftValidDays) - 2);//整数往后推,负数往前移动
                            giftEndDate1 = dateFormat.format(calendar.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }

                // 创建count张代金券
                List<String> giftTicketIds = new ArrayList<>();
                // Numbers are drawn before any insert, so the counter moves on by giftCount even
                // if the inserts below fail.
                for (int i = 0; i < giftCount; i++) {
                    String giftId = nextGiftId();
                    giftTicketIds.add(giftId);
                }
                GiftTicketActivityEntryBean giftTicketActivityEntryBean = new GiftTicketActivityEntryBean();
                // One bean holds all the numbers for this class; it is expanded into one database
                // row per number below.
                giftTicketActivityEntryBean.setGiftIdList(giftTicketIds);

                giftTicketActivityEntryBean.setGiftEndDate(giftEndDate1);
                giftTicketActivityEntryBean.setSheetid(sheetid);
                giftTicketActivityEntryBean.setSendDate(dateFormat.format(now));
                giftTicketActivityEntryBean.setGiftBeginDate(giftBeginDate1);
                giftTicketActivityEntryBean.setTransflag(0);
                giftTicketActivityEntryBean.setVipId(vipId);
                giftTicketActivityEntryBean.setMemo(memo);
                giftTicketActivityEntryBean.setGiftTicketClsId(id);

                giftBeans.add(giftTicketActivityEntryBean);
            }
        }

        // 将礼品券号码存入数据库
        for (GiftTicketActivityEntryBean giftTicketActivityEntryBean : giftBeans) {
            // The same bean object is reused: its GiftTicketId is overwritten before each insert,
            // so each row gets one number from the list.
            for (String giftTicketId : giftTicketActivityEntryBean.getGiftIdList()) {
                giftTicketActivityEntryBean.setGiftTicketId(giftTicketId);
                try {
                    // Each number is inserted in its own transaction; a failed insert is logged,
                    // marks the result false, and the loop goes on with the remaining numbers.
                    MyApp.getInstance().getDaoSession().getGiftTicketActivityEntryBeanDao().insertInTx(giftTicketActivityEntryBean);
                } catch (Exception e) {
                    com.elvishew.xlog.XLog.d("" + e.toString());
                    e.printStackTrace();
                    success = false;
                }
            }
        }

        // 调用打印并更新礼品券号码
        try {
            // The beans, with their full number lists, are handed to SaleHelper for printing.
            SaleHelper.getInstance().setPrintGiftCertificateInfo(giftBeans);
            if (giftBeans.size() > 0) {
                // The last number of the last bean is the highest one issued in this call. It is
                // saved as Pos_GiftId, which syncGiftIdFromServer uses when offline.
                List<String> idList = giftBeans.get(giftBeans.size() - 1).getGiftIdList();
                if(idList!=null&&idList.size()>0){
                    ConfigUtils.setValue("Pos_GiftId",idList.get(idList.size()-1));
                }

                // Upload happens only when a connection is present; rows stay in the table with
                // transflag 0 otherwise.
                if(NetworkUtils.isConnectedToInternet()) {
                    DataSyncService syncService = new DataSyncService();
                    syncService.uploadGiftTickets();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Works like createGiftTickets, but reads rows through loadGiftTablesWithNumber, and the
     * ticket count can come from each row instead of the certificate.
     */
    public boolean createGiftTicketsWithNumber(List<PromotionCertificate> lstCertificates, String vipId,String clskey) {
        boolean success = true;
        List<GiftTicketActivityEntryBean> giftBeans = new ArrayList<>();
        for (PromotionCertificate certificate : lstCertificates) {

            String sheetid = certificate.getGiftCertificateSheetId();
            int giftCount = certificate.getGiftCertificateCount();
            List<DataTable> dataTables = loadGiftTablesWithNumber(sheetid);
            String id = "";
            String giftValidPeriodFlag = "";
            String giftBeginDate = "";
            String giftEndDate = "";
            String giftValidDays = "";
            String giftBeginValidDays = "";
            String memo = "";
            for (DataTable dataTable : dataTables) {
                if (dataTable != null) {
                    // Unless clskey matches the literal it is compared with, the row's GiftNumber
                    // replaces the certificate count. The replaced count carries over to later
                    // rows of the same certificate, and a non-numeric GiftNumber throws out of
                    // this method uncaught.
                    if(!"".equals(clskey)){
                        giftCount=Integer.parseInt(dataTable.getGiftNumber());
                    }
                    giftValidPeriodFlag = (StringUtils.isEmpty(dataTable.getGiftValidPeriodFlag()) ? "" : dataTable.getGiftValidPeriodFlag());
                    giftBeginDate = (StringUtils.isEmpty(dataTable.getGiftBeginDate()) ? "" : dataTable.getGiftBeginDate());
                    giftEndDate = (StringUtils.isEmpty(dataTable.getGiftEndDate()) ? "" : dataTable.getGiftEndDate());
                    giftValidDays = (StringUtils.isEmpty(dataTable.getGiftValidDays()) ? "" : dataTable.getGiftValidDays());
                    giftBeginValidDays = (StringUtils.isEmpty(dataTable.getGiftBeginValidDays()) ? "" : dataTable.getGiftBeginValidDays());
                    memo = (StringUtils.isEmpty(dataTable.getMemo()) ? "" : dataTable.getMemo());
                    id = (StringUtils.isEmpty(dataTable.getGiftTicketClsId()) ? "" : dataTable.getGiftTicketClsId());
                }

                //对时间进行赋值
                Date now = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String giftBeginDate1 = dateFormat.format(now);
                int giftValidPeriodFlag1 = -1;
                switch (giftValidPeriodFlag) {
                    case "1":
                        giftValidPeriodFlag1 = 0;
                        break;
                    case "2":
                        giftValidPeriodFlag1 = 1;
                        break;
                }
                String giftEndDate1 = "";
                switch (giftValidPeriodFlag1) {
                    case 0:
                        giftBeginDate1 = giftBeginDate;
                        giftEndDate1 = giftEndDate;
                        break;
                    case 1:
                        try {
                            Logger.logDebug("注意这里的时间是否是数组！！！！！！====" + giftValidDays);
                            Calendar calendar = new GregorianCalendar();
                            calendar.setTime(new Date());
                            calendar.add(Calendar.DATE, Integer.valueOf(giftBeginValidDays) - 1);//整数往后推,负数往前移动
                            giftBeginDate1 = dateFormat.format(calendar.getTime());

                            calendar.setTime(new Date());
                            calendar.add(Calendar.DATE, StringUtil.toInt(giftBeginValidDays) + StringUtil.toInt(giftValidDays) - 2);//整数往后推,负数往前移动
                            giftEndDate1 = dateFormat.format(calendar.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

                // 创建count张代金券
                List<String> giftTicketIds = new ArrayList<>();
                // As in createGiftTickets, each ticket here draws and advances the shared
                // preference counter.
                for (int i = 0; i < giftCount; i++) {
                    String giftId = nextGiftId();
                    giftTicketIds.add(giftId);
                }
                GiftTicketActivityEntryBean giftTicketActivityEntryBean = new GiftTicketActivityEntryBean();
                giftTicketActivityEntryBean.setGiftIdList(giftTicketIds);

                giftTicketActivityEntryBean.setGiftEndDate(giftEndDate1);
                giftTicketActivityEntryBean.setSheetid(sheetid);
                giftTicketActivityEntryBean.setSendDate(dateFormat.format(now));
                giftTicketActivityEntryBean.setGiftBeginDate(giftBeginDate1);
                giftTicketActivityEntryBean.setTransflag(0);
                giftTicketActivityEntryBean.setVipId(vipId);
                giftTicketActivityEntryBean.setMemo(memo);
                giftTicketActivityEntryBean.setGiftTicketClsId(id);

                giftBeans.add(giftTicketActivityEntryBean);
            }
        }
        // 将礼品券号码存入数据库
        for (GiftTicketActivityEntryBean giftTicketActivityEntryBean : giftBeans) {
            for (String giftTicketId : giftTicketActivityEntryBean.getGiftIdList()) {
                giftTicketActivityEntryBean.setGiftTicketId(giftTicketId);
                try {
                    MyApp.getInstance().getDaoSession().getGiftTicketActivityEntryBeanDao().insertInTx(giftTicketActivityEntryBean);
                } catch (Exception e) {
                    com.elvishew.xlog.XLog.d("" + e.toString());
                    e.printStackTrace();
                    success = false;
                }
            }
        }

        // 调用打印并更新礼品券号码
        try {
            SaleHelper.getInstance().setPrintGiftCertificateInfo(giftBeans);
            if (giftBeans.size() > 0) {
                List<String> idList = giftBeans.get(giftBeans.size() - 1).getGiftIdList();
                if(idList!=null&&idList.size()>0){
                    ConfigUtils.setValue("Pos_GiftId",idList.get(idList.size()-1));
                }

                if(NetworkUtils.isConnectedToInternet()) {
                    DataSyncService syncService = new DataSyncService();
                    syncService.uploadGiftTickets();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }
    /**
     * Same row mapping as loadGiftTables, plus a GiftNumber column; sheetId must again be at least
     * two characters, since the substring call sits outside the try.
     */
    public List<DataTable> loadGiftTablesWithNumber(String sheetId) {

        String sql;

        if("".equals(sheetId.substring(0, 2))) {
            // Scheme query: joins each class to every active (EffectFlag '1') RechargeSchemeManage
            // row of the scheme, groups away duplicate configurations, and orders by flowid
            // descending. One scheme can therefore give several rows, each with its own
            // GiftNumber.
            sql = "SELECT b.GiftValidPeriodFlag,\n" +
                    "            b.GiftBeginDate,\n" +
                            "                    b.GiftEndDate,\n" +
                            "                    b.GiftValidDays,\n" +
                            "                    b.GiftBeginValidDays,\n" +
                            "                    b.giftticketclsid,\n" +
                            "                    b.GiftNumber,\n" +
                            "                    a.memo\n" +
                            "            FROM giftticketcls A\n" +
                            "            INNER JOIN RechargeSchemeManage B ON A.Id = B.giftticketclsid\n" +
                            "            where b.schemeid = ? and b.EffectFlag = '1'\n" +
                            "            group by b.schemeid, b.GiftValidPeriodFlag, b.GiftBeginDate,\n" +
                            "                    b.GiftEndDate,\n" +
                            "                    b.GiftValidDays,\n" +
                            "                    b.GiftBeginValidDays,\n" +
                            "                    b.giftticketclsid,\n" +
                            "                    b.GiftNumber\n" +
                            "            order by flowid desc";
        } else {
            // Promotion query: keeps classes whose Id occurs anywhere inside the promotion's
            // GiftTicketClsId text, using INSTR instead of the semicolon-delimited match. It has
            // no GiftNumber column.
            sql = "  select a.Id as GiftTicketClsId,\n" +
                    "            t.GiftValidPeriodFlag,\n" +
                    "                    t.GiftBeginDate,\n" +
                    "                    t.GiftEndDate,\n" +
                    "                    t.GiftValidDays,\n" +
                    "                    a.Memo,\n" +
                    "                    t.GiftBeginValidDays\n" +
                    "            from GiftTicketCls a\n" +
                    "            left join (\n" +
                    "                    SELECT a.GiftValidPeriodFlag,\n" +
                    "                    a.GiftBeginDate,\n" +
                    "                    a.GiftEndDate,\n" +
                    "                    a.GiftValidDays,\n" +
                    "                    a.GiftTicketClsId,\n" +
                    "                    a.GiftBeginValidDays\n" +
                    "            FROM promotion a\n" +
                    "            where a.Id = ?\n" +
                    "                                       )as t on 1 = 1\n" +
                    "            where INSTR(t.GiftTicketClsId, a.Id)>0 ";
        }

        // Neither query text holds a format specifier, so String.format returns it unchanged;
        // sheetId reaches SQLite only through the ? parameter.
        sql = String.format(sql, sheetId);

        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        Cursor cursor = null;
        List<DataTable> dataTables = new ArrayList<>();
        try {
            cursor = daoSession.getDatabase().rawQuery(sql, new String[]{sheetId});
            if (cursor != null) {
                int giftValidPeriodFlag = cursor.getColumnIndex("GiftValidPeriodFlag");
                int giftBeginDate = cursor.getColumnIndex("GiftBeginDate");
                int giftEndDate = cursor.getColumnIndex("GiftEndDate");
                int giftValidDays = cursor.getColumnIndex("GiftValidDays");
                int memo = cursor.getColumnIndex("Memo");
                int giftBeginValidDays = cursor.getColumnIndex("GiftBeginValidDays");
                int giftTicketClsId = cursor.getColumnIndex("GiftTicketClsId");
                // Gives -1 for the promotion query, so GiftNumber is set to an empty string for
                // those rows.
                int giftNumber = cursor.getColumnIndex("GiftNumber");
                while (cursor.moveToNext()) {
                    DataTable dataTable = new DataTable();
                    dataTable.setGiftBeginDate(giftBeginDate != -1 ? cursor.getString(giftBeginDate) : "");
                    dataTable.setGiftEndDate(giftEndDate != -1 ? cursor.getString(giftEndDate) : "");
                    dataTable.setGiftValidDays(giftValidDays != -1 ? cursor.getString(giftValidDays) : "");
                    dataTable.setGiftValidPeriodFlag(giftValidPeriodFlag != -1 ? cursor.getString(giftValidPeriodFlag) : "");
                    dataTable.setMemo(memo != -1 ? cursor.getString(memo) : "");
                    dataTable.setGiftBeginValidDays(giftBeginValidDays != -1 ? cursor.getString(giftBeginValidDays) : "");
                    dataTable.setGiftTicketClsId(giftTicketClsId != -1 ? cursor.getString(giftTicketClsId) : "");
                    dataTable.setGiftNumber(giftNumber != -1 ? cursor.getString(giftNumber) : "");
                    dataTables.add(dataTable);
                }
            }
            return dataTables;
        } catch (Exception e) {
            e.printStackTrace();
            return dataTables;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
