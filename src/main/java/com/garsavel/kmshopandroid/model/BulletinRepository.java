/*
 * Reads bulletin records and two counters from the local greenDAO database. loadBulletins keeps
 * the list it returns so that setBulletinReadState can later update an entry by its index, so it
 * must run first. The counters live in SysSetting rows keyed by id and are parsed from their text
 * values. The DAOs are taken from MyApp's session when an instance is built, so that session must
 * already exist.
 */
package com.garsavel.kmshopandroid.model;

import com.garsavel.kmshopandroid.bean.BulletinContentBean;
import com.garsavel.kmshopandroid.bean.BulletinContentBeanDao;
import com.garsavel.kmshopandroid.bean.BulletinTypeBeanDao;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.List;

public class BulletinRepository {

    private List<BulletinContentBean> bulletinList;

    private BulletinContentBeanDao bulletinContentDao =
            MyApp.getInstance().getDaoSession().getBulletinContentBeanDao();
    private BulletinTypeBeanDao bulletinTypeDao =
            MyApp.getInstance().getDaoSession().getBulletinTypeBeanDao();
    private SysSettingBeanDao sysSettingDao =
            MyApp.getInstance().getDaoSession().getSysSettingBeanDao();

    private SysSettingBean deliveryCountSetting;
    private SysSettingBean bulletinCountSetting;

    public List<BulletinContentBean> loadBulletins() {
        this.bulletinList = bulletinContentDao.queryBuilder().list();
        return bulletinList;
    }

    /**
     * Does nothing until loadBulletins has run. The position indexes the cached list, so an
     * out-of-range value throws. The change is written straight to the database.
     */
    public void setBulletinReadState(int position, boolean isQuerySuccess) {
        if (null != bulletinList) {
            bulletinList.get(position).setReadState(isQuerySuccess);
            bulletinContentDao.update(bulletinList.get(position));
        }
    }

    public int getBulletinContentCount() {
        this.bulletinCountSetting =
                sysSettingDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq
                        ("Bulletin_Content_Count")).unique();
        if (bulletinCountSetting != null) {
            // A null or non-numeric value throws NumberFormatException here, whereas
            // getDeliveryCount catches it and returns 0.
            return Integer.valueOf(bulletinCountSetting.getValue());
        }

        return 0;
    }

    public int getDeliveryCount() {
        int deliveryCount = 0;
        try {
            deliveryCountSetting =
                    sysSettingDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq
                            ("Delivery_Count")).unique();
            if (deliveryCountSetting != null && deliveryCountSetting.getValue() != null) {
                deliveryCount = Integer.valueOf(deliveryCountSetting.getValue());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return deliveryCount;
    }

    public void resetBulletinContentCount() {
        bulletinCountSetting =
                sysSettingDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq
                        ("Bulletin_Content_Count")).unique();
        // A missing row stays missing; nothing is created.
        if (bulletinCountSetting != null) {
            bulletinCountSetting.setValue("0");
            sysSettingDao.update(bulletinCountSetting);
        }
    }

}
