/*
 * Records actions such as order deletion, item deletion, held-order changes and tare removal in
 * the local UserLogBean table. Each public method sets the function id and a readable message.
 * saveLog then adds the amount, the logged-in operator's id, a timestamp, a fresh UUID and a flag
 * of 0, and inserts the row through the app's DaoSession.
 */
package com.garsavel.kmshopandroid.utils;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.UserLogBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.Date;
import java.util.UUID;

/**
 * 功能描述: 日志
 */
public class UserLogger {

    private DaoSession daoSession;

    private static UserLogger instance;

    public UserLogger() {
        // The session is taken once here, so every log written by this instance goes through the
        // same DaoSession.
        daoSession = MyApp.getInstance().getDaoSession();
    }

    public static UserLogger getInstance() {

        if (instance == null) {
            synchronized (UserLogger.class) {
                if (instance == null) {
                    instance = new UserLogger();
                }
            }
        }

        return instance;
    }


    public void logOrderDelete(double sum) {

        UserLogBean userLogBean = new UserLogBean();
        userLogBean.setFunId("RetailCancel");
        userLogBean.setLogInfo("整单删除金额:" + sum + "元");
        saveLog(sum, userLogBean);
    }

    public void logItemDelete(String proName, double amount, double price, double sum) {
        UserLogBean userLogBean = new UserLogBean();
        userLogBean.setFunId("DeleteItem");
        userLogBean.setLogInfo("删除:" + proName + "," + "数量:" + amount + "," + "售价:" + price + "," + "小计:" + sum + "元");
        saveLog(sum, userLogBean);
    }

    public void logItemHold(double sum) {

        UserLogBean userLogBean = new UserLogBean();
        userLogBean.setFunId("ItemHold");
        userLogBean.setLogInfo("挂单金额:" + sum + "元");
        saveLog(sum, userLogBean);
    }

    public void logItemHoldDelete(double sum) {

        UserLogBean userLogBean = new UserLogBean();
        // The suffixes tell held-order events apart: ItemHold for a new hold, ItemHold1 for a
        // deleted one, ItemHold2 for one taken back.
        userLogBean.setFunId("ItemHold1");
        userLogBean.setLogInfo("(删除)挂单金额:" + sum + "元");
        saveLog(sum, userLogBean);
    }

    public void logItemHoldTaken(double sum) {
        UserLogBean userLogBean = new UserLogBean();
        userLogBean.setFunId("ItemHold2");
        userLogBean.setLogInfo("(已取)挂单金额:" + sum + "元");
        saveLog(sum, userLogBean);
    }


    public void logSkinWeightRemoval(double sum) {
        UserLogBean userLogBean = new UserLogBean();
        userLogBean.setFunId("ItemRemovePi");
        userLogBean.setLogInfo("去皮重量:" + sum + "kg");
        // Here the sum argument is a weight in kilograms, stored in the same sum field as the
        // money amounts.
        saveLog(sum, userLogBean);
    }


    private void saveLog(double sum, UserLogBean userLogBean) {
        String date = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        OperatorBean operatorBean = null;
        try {
            // If getLoginOperator throws, or returns null, operatorBean stays null and the next getId
            // call throws, so nothing is saved.
            operatorBean = MyApp.getInstance().getLoginOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        userLogBean.setSum(sum);
        userLogBean.setOperId(operatorBean.getId());
        userLogBean.setOperDate(date);
        // A new random UUID for each entry gives every row its own sole value, even for two
        // identical actions in the same second.
        userLogBean.setSole(UUID.randomUUID().toString());
        userLogBean.setFlag(0);

        daoSession.getUserLogBeanDao().insert(userLogBean);
        // Clearing after each insert empties the session's entity cache, so saved log beans are
        // not held in memory afterward.
        daoSession.clear();

    }

}
