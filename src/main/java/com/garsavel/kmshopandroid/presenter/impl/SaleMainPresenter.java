/*
 * Drives the sales main screen: it checks the server version against the app version, initializes
 * scale settings through the settings manager, and relabels the statement button by sales mode.
 * onCreate registers with EventBus and onDestroy unregisters, so the two @Subcriber methods
 * receive events only between those calls. A mode switch comes either from a SalesModeEvent or
 * from the saved "sales_mode" preference on restart. The context is cast to FragmentActivity for
 * the fragment manager and the button lookup, so it must be one. The one-argument constructor
 * leaves the models and view null.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ExitToLoginEvent;
import com.garsavel.kmshopandroid.events.SalesModeEvent;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.model.ItemSearcher;
import com.garsavel.kmshopandroid.model.SysSettingManager;
import com.garsavel.kmshopandroid.presenter.AbstractPresenter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.view.SqlVersionView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Des: 销售主界面Presenter
 */
public class SaleMainPresenter extends AbstractPresenter {
    private SysSettingManager mSaleMainModel;
    private ItemSearcher searchItemModel;
    private SqlVersionView mISaleMainView;
    private Context context;
    // 用于存放fragment的管理器
    private FragmentManager fragmentManager;
    private String salesMode;


    public SaleMainPresenter(Context context, SqlVersionView mISaleMainView) {
        this.context = context;
        this.mISaleMainView = mISaleMainView;
        mSaleMainModel = new SysSettingManager();
        searchItemModel = new ItemSearcher();
    }

    public SaleMainPresenter(Context context) {
        this.context = context;
    }

    /**
     * 获取服务器端的SqlVersion Model
     */
    public void getSqlVersionService() {
        // When offline no check is made and the view is not called.
        if (NetworkUtils.isConnectedToInternet()) {
            mSaleMainModel.getSettingsObservable().subscribe(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 resp) {
                    if (resp != null && resp.status == 0) {
                        try {
                            // Only the first two dot-separated parts are compared. Server 2.3.1
                            // against app 2.3.9 means no upgrade, while 2.4.0 against 2.3.9 makes
                            // the view receive isUp true with both version strings.
                            String[] downBackGroundVersion = resp.data.split("\\.");
                            String[] downLocationVersion = MyApp.getInstance().getVersionName().split("\\.");
                            boolean isUp = false;
                            Logger.logDebug("当前后台版本：" + resp.data);
                            Logger.logDebug("APP版本：" + MyApp.getInstance().getVersionName());
                            //前两个版本号不同则升级
                            if (!(downBackGroundVersion[0].equals(downLocationVersion[0]) && downBackGroundVersion[1].equals
                                    (downLocationVersion[1]))) {
                                isUp = true;
                                mISaleMainView.sqlVersionService(isUp, resp.data, MyApp.getInstance().getVersionName());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new TypeToken<BaseResp2>() {
            }.getType()));
        }

    }


    @Subcriber()
    private void exitToLogin(ExitToLoginEvent event) {
        // Only an event carrying "exittologin" closes the host activity.
        if (event != null && "exittologin".equals(event.exittologin)) {
            ((Activity) context).finish();
        }

    }


    /**
     * 初始化设置秤的波特率
     */
    public void setDefaultBaudRate() {
        mSaleMainModel.initBaudRate();
    }

    /**
     * 初始化设置电子秤型号
     */
    public void setDefaultWeighScaleType() {
        mSaleMainModel.initWeighScaleType();
    }


    @Override
    public void onCreate(Bundle saveInstances) {
        super.onCreate(saveInstances);
        EventBus.getDefault().register(this);
        // The fragment manager is taken here because the context is only known to be an activity
        // once the screen is created.
        fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On restart the label follows the saved preference, since mode events sent while the
        // screen was stopped may not have been handled.
        switchSaleMode(PrefsHelper.getInstance(context).getString("sales_mode"));

    }

    @Subcriber()
    public void switchSalesMode(SalesModeEvent salesModeEvent) {
        // Only events whose operate type equals cancelAtyKey switch the mode, and the chosen mode
        // is also kept in salesMode.
        if (salesModeEvent != null && SettingKeys.cancelAtyKey.equals(salesModeEvent.operateType)) {
            salesMode = salesModeEvent.salesMode;
            switchSaleMode(salesMode);
        }

    }

    private void switchSaleMode(String mode) {
        // Modes "A" and "I" show the settle label, "B" the refund label and "H" the
        // exchange-confirm label. A null or any other mode leaves the button text unchanged.
        TextView v = (TextView) ((FragmentActivity) context).findViewById(R.id.btn_statement);
        if(mode != null){
        if ("A".equals(mode) || "I".equals(mode)) {
            v.setText("结算");
        } else if ("B".equals(mode)) {
            v.setText("退款");
        } else if("H".equals(mode)){
            v.setText("换货确认");
        }
        }

    }

}
