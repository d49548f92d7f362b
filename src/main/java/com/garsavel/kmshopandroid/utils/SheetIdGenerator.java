/*
 * Builds a new VipRecharge sheet id from the last three characters of the branch SystemId, a
 * formatted date, the POS id and a four-digit serial. fetchSheetId acts only when the network is
 * connected. It posts a GetVipPrintService request, and on a response with status 0 it hands the
 * server's SheetId to generateSheetId. generateSheetId picks the greater of that id and the
 * largest matching local Id, computes the next serial with computeNextSerial and passes the full
 * id to the callback. Without network, on a null response or on a non-zero status, the callback is
 * never called.
 */
package com.garsavel.kmshopandroid.utils;

import android.database.Cursor;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.http.req.GetVipPrintReq;
import com.garsavel.kmshopandroid.bean.http.resp.TestRespBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SheetIdGenerator {
    /**
     * Read once at construction; generateSheetId uses these fields, while fetchSheetId reads fresh
     * local copies.
     */
    private String posBranchId = ConfigUtils.getValue("Retail_POSBanchId");
    private String posId = ConfigUtils.getValue("Retail_PosId");
    /**
     * Shared between queries; each call to queryMaxSheetId reassigns and closes it.
     */
    private Cursor cursor;

    public void fetchSheetId(SheetIdCallback callback) {
        // 获取配置信息
        String posBranchId = ConfigUtils.getValue("Retail_POSBanchId");
        String posId = ConfigUtils.getValue("Retail_PosId");
        String nowDate = new SimpleDateFormat("").format(new Date());
        // Requires exactly one branch row whose Id equals the configured branch id, and a SystemId
        // of at least three characters for the substring below.
        String systemId = MyApp.getInstance().getDaoSession()
                .getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(posBranchId))
                .build().unique().getSystemId();
        // Keeps the last three characters, e.g. "1000123" gives "123".
        final String Stm = systemId.substring(systemId.length() - 3, systemId.length());
        // 判断是否有网络
        if (NetworkUtils.isConnectedToInternet()) {
            GetVipPrintReq reqBean = new GetVipPrintReq();
            reqBean.Func = "GetVipPrintService";
            reqBean.SystemId = Stm;
            reqBean.PosId = posId;
            reqBean.nowDate = nowDate;
            ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<TestRespBean>() {
                @Override
                public void onNext(TestRespBean testRespBean) {
                    handleResponse(testRespBean);
                }

                public void handleResponse(TestRespBean respBean) {
                    // Only a non-null response with status 0 continues to id generation.
                    if (respBean != null && respBean.status == 0) {
                        generateSheetId(respBean.SheetId, callback);
                    }
                }
            }, new TypeToken<TestRespBean>() {
            }.getType()), reqBean);
        }
    }

    private void generateSheetId(String remoteSheetId, SheetIdCallback callback) {
        Date date = new Date();
        SimpleDateFormat time = new SimpleDateFormat("");
        String nowDate = time.format(date);
        String systemId = MyApp.getInstance().getDaoSession()
                .getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(posBranchId))
                .build().unique().getSystemId();
        final String Stm = systemId.substring(systemId.length() - 3, systemId.length());
        // 查询本地最大值
        final String lmax = queryMaxSheetId(Stm + nowDate + posId, posId);
        String sheetValueNew;
        // Both ids empty starts at "0001". A larger local id, compared as strings, or a remote
        // "null" continues from the local one; otherwise the remote one is used. For example, with
        // local ending 0007 and remote ending 0005, the result is "0008".
        if ("".equals(StringUtil.nullToEmpty(lmax)) && ("".equals(StringUtil.nullToEmpty(remoteSheetId)) || "null".equals(StringUtil.nullToEmpty(remoteSheetId).trim()))) {
            sheetValueNew = computeNextSerial(nowDate, "");
        } else if (lmax.compareTo(StringUtil.nullToEmpty(remoteSheetId)) > 0 || "null".equals(StringUtil.nullToEmpty(remoteSheetId).trim())) {
            sheetValueNew = computeNextSerial(nowDate, lmax);
        } else {
            sheetValueNew = computeNextSerial(nowDate, remoteSheetId);
        }
        com.elvishew.xlog.XLog.d("sheetValueNew==" + sheetValueNew);
        // Only the last four characters come from the serial; the rest is rebuilt from the current
        // suffix, date and posId.
        String shetId = "" + Stm + nowDate + posId.trim() + sheetValueNew;
        com.elvishew.xlog.XLog.d("" + shetId);
        callback.onComplete(shetId);
    }

    /**
     * 查询一流水单号的最大值
     */
    private String queryMaxSheetId(String Splid, String ZserialNu) {
        String max = "";
        String sql = "select max(Id) Id from VipRecharge where Id like ? ";
        // ZserialNu receives posId; a one-character posId restricts matches to 16-character Ids,
        // two characters to 17, and other lengths add no restriction.
        if (ZserialNu.length() == 1) {
            sql += " and length(trim(Id))==16 ";
        }
        if (ZserialNu.length() == 2) {
            sql += " and length(trim(Id))==17 ";
        }
        List<String> maxs = new ArrayList<>();
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            cursor = daoSession.getDatabase().rawQuery(sql, new String[]{"VR" + Splid + "%"});
            int ZdetlIndex = cursor.getColumnIndex("Id");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    maxs.add(StringUtil.nullToEmpty(cursor.getString(ZdetlIndex)));
                }
            }
            // Clears the DaoSession's cached entities after the raw query.
            MyApp.getInstance().getDaoSession().clear();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // max() gives one row; with no match its null becomes "" through nullToEmpty, so "" is
        // returned.
        return maxs.size() > 0 && maxs.get(0) != null && !"".equals(maxs.get(0)) ? maxs.get(0) : max;
    }

    /**
     * Takes the last four characters of the previous id as the serial and increments it, wrapping
     * 9999 to "0001", e.g. "...0042" gives "0043".
     */
    private String computeNextSerial(String nowDate, String lmax) {
        if ("".equals(lmax)) {
            return "0001";
        }
        String IsReset = ConfigUtils.getParamValue("Retail_Retail_IdReset");
        int Series = StringUtil.toInt(lmax.substring(lmax.length() - 4, lmax.length()));
        String nextSeries;
        if (Series != 9999) {
            Series++;
            nextSeries = padLeft(StringUtil.intToString(Series), 4);
        } else {
            nextSeries = "0001";
        }
        // Characters 5 to 10 of a stored Id follow "VR" (2) and the three-character suffix (3);
        // when reset is configured and they differ from nowDate, numbering restarts at "0001".
        if ("1".equals(IsReset) && !nowDate.equals(lmax.substring(5, 11))) {
            nextSeries = "0001";
        }
        return nextSeries;
    }

    /**
     * Left-pads with '0' bytes to length, e.g. ("43", 4) gives "0043"; a source longer than length
     * makes arraycopy throw.
     */
    public String padLeft(String oriString, int length) {
        byte[] dest = new byte[length];
        byte[] src = oriString.getBytes();
        Arrays.fill(dest, (byte) '0');
        System.arraycopy(src, 0, dest, length - src.length, src.length);
        return new String(dest);

    }

    /**
     * Receives the complete sheet id once generation finishes; it is called on the thread that
     * delivers the network response.
     */
    public interface SheetIdCallback {
        void onComplete(String sheetId);
    }
}
