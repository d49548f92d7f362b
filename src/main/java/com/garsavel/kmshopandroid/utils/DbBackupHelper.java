/*
 * Once a month, on a background thread, copies the app's database file into a year-month folder
 * under the app's backup directory on external storage, then deletes transferred sales, recharge
 * and settlement rows older than 90 days. backupDatabase decides whether a backup is due, using
 * the month folder as a "done" marker, the first-install time plus backupMonths, and the install
 * day of the month. copyFileChannel does the copy. executeCleanupSql runs the cleanupSql
 * statements only after a successful copy, so the deleted rows remain in the backup. The detail
 * deletes come before the Retail and VipRecharge deletes because they find their rows through
 * subqueries on those parent tables.
 */
package com.garsavel.kmshopandroid.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.config.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Date;

public class DbBackupHelper {
    /**
     * Number of months after first install before any backup is allowed; it is added to the
     * install date before comparing with today.
     */
    private static int backupMonths = 3; // 备份间隔月数
    /**
     * 清除销售重要记录表的sql
     */
    private static String[] cleanupSql = new String[]{
            // 删除会员结算日志 ： 删除90天之前的记录
            "delete from VipSettle where OperDate < date('now','-90 day')",

            //删除90天前的支付结算流水
            "delete from PayAndCheckAccountFlow where TransFlag = '1' and PayOperDate < date('now','-90 day')",
            //删除之前的销售记录
            //删除这些流水单的员工销售记录
            "delete from RetailCustomer where SheetId in (select Id from Retail where TransFlag='1' " +
                    "and OperDate <  date('now','-90 day'))",
            //会员现金流表
            "delete from VipCashFlow where RechargeSchemeId in (select Id from Retail " +
                    "where TransFlag='1' and OperDate <  date('now','-90 day'))",
            //删除该销售流水单的支付方式明细
            "delete from RetailPay where SheetId in (select Id from Retail where TransFlag='1' and OperDate <  date('now','-90 day'))",
            //删除该销售流水单的商品明细
            "delete from RetailEntry where SheetId in (select Id from Retail where TransFlag='1' and OperDate <  date('now','-90 day'))",
            //删除该销售流水单
            "delete from Retail where TransFlag = '1' and OperDate < date('now','-90 day')",
            //充值流水明细
            "delete from VipRechargeEntry where SheetId in (select Id from VipRecharge where TransFlag = '1' and OperDate< date('now','-90 day'))",

            //删除会员充值流水
            "delete from VipRecharge where TransFlag = '1' and OperDate < date('now','-90 day')",
    };

    /**
     * Returns at once; all work runs on a new thread, and any exception there is printed and
     * dropped. A null context ends the thread without doing anything.
     */
    public static void backupDatabase(final Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (context == null) {
                        return;
                    }
                    sleep(3 * 1000);
                    // Backup root is <external storage>/<app_name string>/backup; failing to
                    // create it aborts this run.
                    String SdpPath = Environment.getExternalStorageDirectory().getPath() + "/"
                            + context.getString(R.string.app_name) + "/backup";
                    File backupFile = new File(SdpPath);
                    if (!backupFile.exists()) {
                        if (!backupFile.mkdirs()) {
                            return;
                        }
                    }
                    // 当前日期
                    Calendar calendar = Calendar.getInstance();
                    // One folder per month, so an existing folder for the current month means this
                    // month's backup already ran.
                    String folderName = DateUtil.formatCalendar(calendar, DateUtil.yearMonthFormat);
                    File userDirFile = new File(SdpPath + File.separator + folderName);
                    if (userDirFile.exists()) {
                        return;
                    }
                    // 判断是否已满备份间隔
                    // 获取首次安装时间
                    PackageInfo packageInfo = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0);
                    long firstInstallTime = packageInfo.firstInstallTime;
                    Calendar fClendar = Calendar.getInstance();
                    fClendar.setTime(new Date(firstInstallTime));
                    // Earliest backup date is the install date shifted by backupMonths; both dates
                    // are formatted with the same dateFormat and compared as strings.
                    fClendar.add(Calendar.MONTH, backupMonths);
                    String installDate = DateUtil.formatCalendar(fClendar, DateUtil.dateFormat);
                    String currentTime = DateUtil.formatCalendar(calendar, DateUtil.dateFormat);
                    if (installDate.compareTo(currentTime) > 0) {
                        return;
                    }
                    // Within an allowed month the backup waits until today's day of month reaches
                    // the install day, e.g. installed on day 20, a run on day 10 returns and a run
                    // on day 20 or later proceeds.
                    if (fClendar.get(Calendar.DAY_OF_MONTH) > calendar.get(Calendar.DAY_OF_MONTH)) {
                        // 如果首次安装日期的日比当前日要大 则不备份
                        return;
                    }
                    // The month folder is created before copying, so if the copy then fails, later
                    // runs this month see the folder and skip.
                    boolean fileDir = userDirFile.mkdirs();
                    if (!fileDir) {
                        return;
                    }
                    // Source is the live database file at the path reported by the app's open
                    // database; the copy keeps its file name.
                    File db = new File(MyApp.getInstance().getDb().getPath());
                    File dstFile = new File(userDirFile.getAbsolutePath() + File.separator + db.getName());
                    // Cleanup runs only when the copy reports success, so nothing is deleted
                    // without a backup.
                    if (copyFileChannel(db, dstFile)) {
                        //  执行清除销售重要记录表的数据,备份完之后再删除
                        executeCleanupSql();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 使用FileChannel复制文件
     */
    private static boolean copyFileChannel(File src, File dst) {
        boolean isSuccess = false;
        FileChannel inChannel = null, outChannel = null;
        // A null source or target is reported as failure without opening anything.
        if (null == src || null == dst) {
            return false;
        }
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            // Success is set only after transferTo returns without throwing.
            isSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both channels are closed in finally even when the copy failed; close errors are
            // printed and do not change the result.
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != outChannel) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }


    /**
     * 执行数据库操作 删除销售重要记录表的数据
     */
    private static void executeCleanupSql() {
        // Statements run in array order on the app database; an exception stops the remaining
        // statements and reaches the thread's catch in backupDatabase.
        for (String aCleanupSql : cleanupSql) {
            MyApp.getInstance().getDb().execSQL(aCleanupSql);
        }
    }
}
