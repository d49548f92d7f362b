/*
 * Finds members in the local VipBean table by id, or by mobile number when no id matches,
 * comparing case-insensitively. observeVips runs the lookup on the io scheduler and delivers the
 * single result on the Android main thread.
 */
package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipSearcher {
    /**
     * A null or empty id result falls through to the mobile lookup; empty input returns null.
     */
    private List<VipBean> findVipsByIdOrMobile(String memberInfo) {
        if (TextUtils.isEmpty(memberInfo)) {
            return null;
        }

        List<VipBean> vips = this.findVipsById(memberInfo);
        return vips != null && vips.size() > 0 ? vips : this.findVipsByMobile(memberInfo);
    }

    private List<VipBean> findVipsById(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return null;
        }

        // Upper-casing both the column and the bound parameter makes this an exact
        // case-insensitive match: "ab12" finds "AB12".
        String sql = "upper(Id)=?";
        List<VipBean> list = MyApp.getInstance().getDaoSession().getVipBeanDao().queryBuilder().where(new WhereCondition.StringCondition(sql, memberId.toUpperCase())).list();
        return list;
    }

    private List<VipBean> findVipsByMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return null;
        }

        String sql = "upper(Mobile)=?";
        List<VipBean> list = MyApp.getInstance().getDaoSession().getVipBeanDao().queryBuilder().where(new WhereCondition.StringCondition(sql, mobile.toUpperCase())).list();
        return list;
    }

    public Observable<List<VipBean>> observeVips(final String memberInfo) {
        return Observable.create(new Observable.OnSubscribe<List<VipBean>>() {
            @Override
            public void call(Subscriber<? super List<VipBean>> subscriber) {
                // Emits one list, which is null when memberInfo is empty.
                subscriber.onNext(VipSearcher.this.findVipsByIdOrMobile(memberInfo));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
