/*
 * Reports on operator actions recorded in the userLog table of the app database, which it reaches
 * through the DaoSession held by MyApp. A caller registers a CashLogListener with setListener and
 * then calls queryCashLogs. A LogQueryTask reads the matching rows on a background thread and
 * passes the resulting UserLogBean list to the listener on the main thread. The count and sum
 * methods instead run one aggregate query each, synchronously on the calling thread, for a single
 * FunId: DeleteItem, RetailCancel, OpenBox, ItemRemovePi or ItemHold. All queries share the same
 * day-range filter, the same optional operator filter and the same FunId prefix list, and they
 * close any cursor they open.
 */
package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.UserLogBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state is the listener field, which the outer class and its query task share; the
 * aggregate methods touch no fields, so they can be called in any order and any number of times.
 */
public class UserLogReporter {

    /**
     * 日志查询回调
     */
    private CashLogListener listener;

    /**
     * 日志查询回调接口
     */
    public interface CashLogListener {
        /**
         * Called from onPostExecute, so it runs on the main thread. The list is never null; it is
         * empty when no row matches or when the query throws before reading any row.
         */
        public abstract void getCashLogData(List<UserLogBean> list);
    }

    /**
     * 设置回调接口
     */
    public void setListener(CashLogListener listener) {
        // Only one listener is kept, and each call replaces the previous one. The task reads this
        // field when its result arrives, not when it starts. A listener set after queryCashLogs
        // but before the query finishes still gets that result, and setting null drops it.
        this.listener = listener;
    }

    /**
     * 查询日志任务
     */
    private class LogQueryTask extends AsyncTask<String, Integer, List<UserLogBean>> {

        /**
         * ·在后台子线程中执行，
         * · 接收的参数类型对应 AsyncTask{@link #execute(Object[])}
         */
        @Override
        protected List<UserLogBean> doInBackground(String... strings) {
            // Expects exactly the three values queryCashLogs passes, in order: start date, end
            // date, and operator id or null. Indexes 0 to 2 are read before the try block, so a
            // shorter array throws here instead of producing an empty list.
            return this.queryUserLogs(strings);
        }

        /**
         * 查询用户操作记录
         */
        private List<UserLogBean> queryUserLogs(String... strings){
            String sql = "";
            String[] args;
            // A null operator id selects the query that has two placeholders and covers all
            // operators. Otherwise operId=? is added and a third argument is bound, so args must
            // match the ? marks in count and order.
            if (strings[2] == null) {
                // The LEFT JOIN keeps log rows whose operid has no OPERATOR row, and ifnull turns
                // the missing name into an empty string. Operator 7 with no matching row therefore
                // shows as "[7]", and with a row as "[7]" followed by the name. The seeds 1=1 and
                // 1=2 let every filter clause begin with the same keyword. Rows come back newest
                // first.
                sql = "select FlowId,FunId,'[' ||operid || " +
                        "']' ||  ifnull(b.name,'')  as operid,operdate,loginfo,Sum,Sole from userLog A " +
                        "LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  and date(operDate)>=date(?) " +
                        "and date(OperDate)<=date(?)  " +
                        "and  ( 1=2  or FunId like 'DeleteItem%'  or FunId like 'RetailCancel%'  " +
                        "or FunId like 'ItemHold%'  or FunId like 'OpenBox%'  or FunId like 'ItemRemovePi%' )  order by operdate desc";
                // The times are appended and both sides are wrapped in date(), so the comparison
                // is by whole day. date() of "D 00:00:00" is just D, so records from the start of
                // day D through the end of day E are included. If SQLite's date() cannot parse an
                // input it returns NULL, and then no row passes.
                args = new String[]{strings[0] + " 00:00:00", strings[1] + " 23:59:59"};
            } else {
                // Same text as the query above, plus the operId=? condition. Both strings must
                // stay in step when the selected columns or the FunId list change.
                sql = "select FlowId,FunId,'[' ||operid || " +
                        "']' ||  ifnull(b.name,'')  as operid,operdate,loginfo,Sum,Sole from userLog A " +
                        "LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  and date(operDate)>=date(?) " +
                        "and date(OperDate)<=date(?)  and operId=? " +
                        "and  ( 1=2  or FunId like 'DeleteItem%'  or FunId like 'RetailCancel%'  " +
                        "or FunId like 'ItemHold%'  or FunId like 'OpenBox%'  or FunId like 'ItemRemovePi%' )  order by operdate desc";
                // The operator id is bound as the third argument because operId=? is the third
                // placeholder in this string.
                args = new String[]{strings[0] + " 00:00:00", strings[1] + " 23:59:59", strings[2]};
            }
            // Only the SQL text is logged at info level; the bound date and operator values are
            // not.
            Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>sql>>>>25>>" + sql);
            List<UserLogBean> logList = new ArrayList<>();
            // The database comes from the app-wide DaoSession and is read here on the AsyncTask
            // background thread.
            DaoSession daoSession = MyApp.getInstance().getDaoSession();
            Cursor cursor = null;
            try {
                // rawQuery binds every element of args as a string into the ? marks, in order.
                cursor = daoSession.getDatabase().rawQuery(sql, args);
                // The indexes are looked up once before the loop and reused for every row.
                // getColumnIndex returns -1 for a name that is not in the result set.
                int FlowId = cursor.getColumnIndex("FlowId");
                int FunId = cursor.getColumnIndex("FunId");
                int OperId = cursor.getColumnIndex("operid");
                int OperDate = cursor.getColumnIndex("operDate");
                int LogInfo = cursor.getColumnIndex("LogInfo");
                int Sum = cursor.getColumnIndex("Sum");
                int Sole = cursor.getColumnIndex("Sole");
                if (cursor != null) {
                    // moveToNext returns false on an empty result, so the loop body never runs and
                    // logList stays empty.
                    while (cursor.moveToNext()) {
                        UserLogBean userLogBean = new UserLogBean();

                        userLogBean.setFlowId(cursor.getLong(FlowId));
                        userLogBean.setFunId(cursor.getString(FunId));
                        // Stores the bracketed id-plus-name string built in the SQL alias, not the
                        // bare operator id from userLog.
                        userLogBean.setOperId(cursor.getString(OperId));
                        userLogBean.setOperDate(cursor.getString(OperDate));
                        userLogBean.setLogInfo(cursor.getString(LogInfo));
                        // Sum is read as a double, the same column the sum methods below add up.
                        userLogBean.setSum(cursor.getDouble(Sum));
                        userLogBean.setSole(cursor.getString(Sole));

                        // Each field is read again from the current row only for logging; the bean
                        // already holds the values.
                        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>>>FlowId>>>>>>>" + cursor.getLong(FlowId));
                        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>>>FunId>>>>>>>" + cursor.getString(FunId));
                        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>>>operId>>>>>>>" + cursor.getString(OperId));
                        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>>>operDate>>>>>>>" + cursor.getString(OperDate));
                        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>>>LogInfo>>>>>>>" + cursor.getString(LogInfo));
                        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>>>Sum>>>>>>>" + cursor.getDouble(Sum));
                        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>>>Sole>>>>>>>" + cursor.getString(Sole));

                        // Rows are appended in cursor order, so the list keeps the SQL ordering
                        // with the newest operdate first.
                        logList.add(userLogBean);
                    }
                }
            } catch (Exception e) {
                // Any exception, such as an SQL or database error, is printed and swallowed. Rows
                // added before the failure stay in logList, so the caller may receive a partial
                // list instead of an error.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    // Runs on both the success and the failure path. The null check covers the
                    // case where rawQuery itself threw before assigning cursor.
                    cursor.close();
                }
            }
            // Always returns a list, never null, so the listener does not need a null check.
            return logList;
        }

        /**
         * 执行分发查询结果
         */
        protected void deliverResult(List<UserLogBean> logList) {
            // Reached only through onPostExecute, so this code and the listener call below run on
            // the main thread.
            super.onPostExecute(logList);
            // The field is read at delivery time, so a listener changed while the task was running
            // receives this result.
            if (listener != null)
                listener.getCashLogData(logList);
        }

        /**
         * 在主线程中执行
         * 获取doInBackground中return值
         * 接受返回值，更新UI等操作
         *
         * @param logList return of {@link LogQueryTask#doInBackground(String...)}
         */
        @Override
        protected void onPostExecute(List<UserLogBean> logList) {
            // AsyncTask calls this on the main thread once doInBackground has returned, passing
            // the list it built.
            deliverResult(logList);
        }

    }

    /**
     * 执行查询任务
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param operId    操作人员
     */
    public void queryCashLogs(String startDate, String endDate, String operId) {
        // A new task is created on each call because one AsyncTask instance can be executed only
        // once. Each call delivers its own list to the current listener, so overlapping calls
        // produce separate callbacks.
        new LogQueryTask().execute(startDate, endDate, operId);
    }

    /**
     * 查询以下五个方面的数据
     */

    /**
     * 1.删除
     */
    public int getDeleteItemCount(String start, String end, String operId) {
        // Unlike queryCashLogs, this runs the query on the caller's thread and blocks it until the
        // count is read. The extra Funid='DeleteItem' equality limits the count to that exact
        // FunId, which the prefix list also admits, so other entries in the DeleteItem family are
        // not counted.
        String sql = "";
        String[] args;
        // A null operId drops the operator filter and binds two arguments; a non-null operId adds
        // a third placeholder and a third argument.
        if (operId == null) {
            sql = "select count(1) deletecount from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  " +
                    "and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='DeleteItem' order by operdate desc";
            // Same whole-day range as the list query: date() strips the appended times, so both
            // end days are included.
            args = new String[]{start + " 00:00:00", end + " 23:59:59"};
        } else {
            sql = "select count(1) deletecount from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  and operId=" +
                    "? and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='DeleteItem' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59", operId};
        }
        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>sql>>>>91>>" + sql);
        int deleteCount = 0;
        Cursor cursor = null;
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            // The alias deletecount given in the SQL must match the name looked up on the next
            // line, or the index is -1.
            cursor = daoSession.getDatabase().rawQuery(sql, args);
            int deleteCountIndex = cursor.getColumnIndex("deletecount");
            if (null != cursor) {
                // count(1) without GROUP BY always yields exactly one row, which is 0 when nothing
                // matches, so this loop runs once and the order by clause does not change the
                // result.
                while (cursor.moveToNext()) {
                    deleteCount = cursor.getInt(deleteCountIndex);
                    Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>deleteCount>>>>98>>" + deleteCount);
                }
            }
        } catch (Exception e) {
            // If the query throws, the method returns its initial 0, which looks the same as
            // having no matching rows.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return deleteCount;
    }

    /**
     * Adds up the Sum column over exact DeleteItem rows, using the same filters and argument
     * layout as getDeleteItemCount.
     */
    public double getDeleteItemSum(String start, String end, String operId) {
        String sql = "";
        String[] args;
        if (operId == null) {
            // With no matching rows, SQLite's sum() returns NULL for the single result row instead
            // of 0.
            sql = "select sum(Sum) deletesum from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  " +
                    "and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='DeleteItem' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59"};
        } else {
            sql = "select sum(Sum) deletesum from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  and OperId = " +
                    "? and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='DeleteItem' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59", operId};
        }
        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>sql>>>>126>>" + sql);
        // Returned unchanged if the query throws or never reaches the loop.
        double deleteSum = 0.00;
        Cursor cursor = null;
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            cursor = daoSession.getDatabase().rawQuery(sql, args);
            int deleteSumIndex = cursor.getColumnIndex("deletesum");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    // The aggregate gives one row, so this assignment happens at most once.
                    deleteSum = cursor.getDouble(deleteSumIndex);
                    Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>deleteSum>>>>134>>" + deleteSum);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return deleteSum;
    }

    /**
     * 2.退货
     */
    public int getRetailCancelCount(String start, String end, String operId) {
        // Counts only rows whose FunId is exactly RetailCancel, with the same day and operator
        // filters as the other counts.
        String sql = "";
        String[] args;
        if (operId == null) {
            sql = "select count(1) RetailCancelCount from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  " +
                    "and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='RetailCancel' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59"};
        } else {
            sql = "select count(1) RetailCancelCount from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  and OperId = " +
                    "? and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='RetailCancel' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59", operId};
        }
        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>sql>>>>160>>" + sql);
        int retailCancelCount = 0;
        Cursor cursor = null;
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            cursor = daoSession.getDatabase().rawQuery(sql, args);
            // Must match the RetailCancelCount alias in both SQL strings above.
            int retailCancelCountIndex = cursor.getColumnIndex("RetailCancelCount");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    retailCancelCount = cursor.getInt(retailCancelCountIndex);
                    Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>retailCancelCountIndex>>>>168>>" + retailCancelCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // 0 both when nothing matches and when the query throws.
        return retailCancelCount;
    }


    /**
     * Adds up the Sum column over exact RetailCancel rows. The result is 0.00 if the query throws.
     */
    public double getRetailCancelSum(String start, String end, String operId) {
        String sql = "";
        String[] args;
        if (operId == null) {
            sql = "select sum(Sum) RetailCancelSum from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  " +
                    "and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='RetailCancel' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59"};
        } else {
            sql = "select sum(Sum) RetailCancelSum from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  and OperId = " +
                    "? and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='RetailCancel' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59", operId};
        }
        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>sql>>>>196>>" + sql);
        double retailCancelSum = 0.00;
        Cursor cursor = null;
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            cursor = daoSession.getDatabase().rawQuery(sql, args);
            int retailCancelSumIndex = cursor.getColumnIndex("RetailCancelSum");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    retailCancelSum = cursor.getDouble(retailCancelSumIndex);
                    Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>retailCancelSum>>>>204>>" + retailCancelSum);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retailCancelSum;
    }

    /**
     * 3.开钱箱
     */
    public int getOpenBoxCount(String start, String end, String operId) {
        // Counts exact OpenBox rows. No sum is computed for this FunId here.
        String sql = "";
        String[] args;
        if (operId == null) {
            sql = "select count(1) OpenBoxCount from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  " +
                    "and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='OpenBox' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59"};
        } else {
            sql = "select count(1) OpenBoxCount from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  and OperId = " +
                    "? and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='OpenBox' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59", operId};
        }
        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>sql>>>>232>>" + sql);
        int openBoxCount = 0;
        Cursor cursor = null;
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            cursor = daoSession.getDatabase().rawQuery(sql, args);
            // Must match the OpenBoxCount alias used in both SQL variants.
            int openBoxCountIndex = cursor.getColumnIndex("OpenBoxCount");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    openBoxCount = cursor.getInt(openBoxCountIndex);
                    Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>openBoxCount>>>>240>>" + openBoxCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return openBoxCount;
    }

    /**
     * 4.称重条码
     */
    public int getRemovePiCount(String start, String end, String operId) {
        // Counts exact ItemRemovePi rows, built the same way as the other counts.
        String sql = "";
        String[] args;
        if (operId == null) {
            sql = "select count(1) RemovePiCount from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1 " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  " +
                    "and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='ItemRemovePi' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59"};
        } else {
            sql = "select count(1) RemovePiCount from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1 " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  and OperId = " +
                    "? and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='ItemRemovePi' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59", operId};
        }
        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>sql>>>>232>>" + sql);
        int removePiCount = 0;
        Cursor cursor = null;
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            cursor = daoSession.getDatabase().rawQuery(sql, args);
            // Must match the RemovePiCount alias, otherwise getInt reads index -1.
            int removePiCountIndex = cursor.getColumnIndex("RemovePiCount");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    removePiCount = cursor.getInt(removePiCountIndex);
                    Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>openBoxCount>>>>275>>" + removePiCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return removePiCount;
    }

    /**
     * Adds up the same Sum column as the other sum methods, here for exact ItemRemovePi rows. The
     * return value is that column's total, and 0.00 if the query throws.
     */
    public double getRemovePiWeight(String start, String end, String operId) {
        String sql = "";
        String[] args;
        if (operId == null) {
            sql = "select sum(Sum) RemovePiWeight from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  " +
                    "and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='ItemRemovePi' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59"};
        } else {
            sql = "select sum(Sum) RemovePiWeight from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  and OperId = " +
                    "? and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid='ItemRemovePi' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59", operId};
        }
        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>sql>>>>303>>" + sql);
        double removePiWeight = 0.00;
        Cursor cursor = null;
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            cursor = daoSession.getDatabase().rawQuery(sql, args);
            // Must match the RemovePiWeight alias in the SQL strings above.
            int removePiWeightIndex = cursor.getColumnIndex("RemovePiWeight");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    removePiWeight = cursor.getDouble(removePiWeightIndex);
                    Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>retailCancelSum>>>>311>>" + removePiWeight);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return removePiWeight;
    }

    /**
     * 5.挂单
     */
    public int getItemHoldCount(String start, String end, String operId) {
        // Counts exact ItemHold rows; this equality uses spaces around =, which does not change
        // its meaning.
        String sql = "";
        String[] args;
        if (operId == null) {
            sql = "select count(1) ItemHoldCount from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  " +
                    "and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid = 'ItemHold' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59"};
        } else {
            sql = "select count(1) ItemHoldCount from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  and OperId = " +
                    "? and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid = 'ItemHold' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59", operId};
        }
        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>sql>>>>232>>" + sql);
        int itemHoldCount = 0;
        Cursor cursor = null;
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            cursor = daoSession.getDatabase().rawQuery(sql, args);
            // Must match the ItemHoldCount alias used in both SQL variants.
            int itemHoldCountIndex = cursor.getColumnIndex("ItemHoldCount");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    itemHoldCount = cursor.getInt(itemHoldCountIndex);
                    Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>itemHoldCount>>>>346>>" + itemHoldCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return itemHoldCount;
    }

    /**
     * Adds up the Sum column over exact ItemHold rows, with the same null-operId switch between
     * two and three bound arguments.
     */
    public double getItemHoldSum(String start, String end, String operId) {
        String sql = "";
        String[] args;
        if (operId == null) {
            sql = "select sum(Sum) ItemHoldSum from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  " +
                    "and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid = 'ItemHold' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59"};
        } else {
            sql = "select sum(Sum) ItemHoldSum from userLog A LEFT JOIN OPERATOR  B ON A.operid = B.id where 1=1  " +
                    "and date(operDate)>=date(?) " +
                    "and date(OperDate)<=date(?)  and OperId = " +
                    "? and  ( 1=2  or FunId like 'DeleteItem%'  " +
                    "or FunId like 'RetailCancel%'  " +
                    "or FunId like 'ItemHold%'  " +
                    "or FunId like 'OpenBox%'  " +
                    "or FunId like 'ItemRemovePi%' )  and Funid = 'ItemHold' order by operdate desc";
            args = new String[]{start + " 00:00:00", end + " 23:59:59", operId};
        }
        Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>sql>>>>232>>" + sql);
        double itemHoldSum = 0.00;
        Cursor cursor = null;
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            cursor = daoSession.getDatabase().rawQuery(sql, args);
            // Must match the ItemHoldSum alias in both SQL strings above.
            int itemHoldSumIndex = cursor.getColumnIndex("ItemHoldSum");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    itemHoldSum = cursor.getDouble(itemHoldSumIndex);
                    Log.i(UserLogReporter.class.getSimpleName(), ">>>>>>itemHoldSum>>>>381>>" + itemHoldSum);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // 0.00 when the query throws, otherwise the value read from the single aggregate row.
        return itemHoldSum;
    }

}
