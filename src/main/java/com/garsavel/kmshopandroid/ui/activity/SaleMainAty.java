package com.garsavel.kmshopandroid.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.garsavel.basemoudle.activity.BaseNoTitleAty;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.presenter.UpLoadAppImpl;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainPresenter;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintOneBtnDialog;
import com.garsavel.kmshopandroid.ui.fragment.SaleMainRightFragment;
import com.garsavel.kmshopandroid.utils.PresenterRouter;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.sunmi.SunmiDoubleScreenUtils;
import com.garsavel.kmshopandroid.view.SqlVersionView;
import com.jalsafen.pay.xddPay;

import java.util.ArrayList;

import org.evlanex.serial.service.DoubleSceenService;
import org.evlanex.serial.service.SerialScaleService;

/**
 * 销售主界面（触摸点单）
 * 左侧：标题栏 SaleLeftTtitleFragment、购物车 SaleMainLeftFragemt、功能栏 SaleLeftFuctionFrament；
 * 右侧：商品分类与商品 SaleMainRightFragment（内含结算 SaleSettleAccountFragment）
 */
public class SaleMainAty extends BaseNoTitleAty implements SqlVersionView {

    private SaleMainPresenter saleMainPresenter;

    /**
     * SaleHelper must exist before the layout is set, because the fragments in the layout read it
     * while they are created.
     */
    @Override
    protected void initView() {
        super.initView();
        SaleHelper.create(getClass().getSimpleName());
        // 销售模式 "A"：普通销售
        PrefsHelper.getInstance(this).put("sales_mode", "A");
        setContentView(R.layout.aty_sale_main);

        saleMainPresenter = new SaleMainPresenter(this, this);
        saleMainPresenter.onCreate(null);
        //初始化秤的波特率和型号
        saleMainPresenter.setDefaultBaudRate();
        saleMainPresenter.setDefaultWeighScaleType();
        //检查后台版本
        saleMainPresenter.getSqlVersionService();

        //设置了电子秤时启动串口称服务
        String weighScaleType = ConfigUtils.getConfig("Retail_WeighScale_Type");
        if (!TextUtils.isEmpty(weighScaleType) && !"无".equals(weighScaleType)) {
            startService(new Intent(this, SerialScaleService.class));
        }

        // The secondary screen starts only when the stored DoubleScreen setting is "1".
        if (getDoubleScreenIsOpen()) {
            if ("SUNMI".equals(Build.MANUFACTURER) && "t1host".equals(Build.MODEL)) {
                SunmiDoubleScreenUtils.getInstance().init(this);
            } else {
                Intent intent;
                if (Build.VERSION.SDK_INT >= 23) {//android 6.0以上需要申请该权限
                    if (Settings.canDrawOverlays(this)) {
                        intent = new Intent(this, DoubleSceenService.class);
                        startService(intent);
                    }
                } else {
                    intent = new Intent(this, DoubleSceenService.class);
                    startService(intent);
                }
            }
        }

        //获取绑定
        PresenterRouter.getInstance().initPresenterClass();
    }

    /**
     * 获取副屏显示是否选择打开的状态
     */
    private boolean getDoubleScreenIsOpen() {
        SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("DoubleScreen")).unique();
        return sysSettingBean != null && "1".equals(sysSettingBean.getValue());
    }

    /**
     * 后台版本与APP版本前两位不同时提示，确定后检查APP更新
     */
    @Override
    public void sqlVersionService(boolean isSuccess, String sqlVersion, String imgVersion) {
        if (isSuccess && !isFinishing()) {
            new HintOneBtnDialog(this).setMsg("当前后台版本：" + sqlVersion + "\nAPP版本：" + imgVersion + "\n版本不一致，请升级APP").setPositiveLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new UpLoadAppImpl(SaleMainAty.this).checkAppVersion();
                }
            }).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.logDebug("--------" + this.getClass().getSimpleName() + " onRestart() --------");
        saleMainPresenter.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logDebug("--------" + this.getClass().getSimpleName() + " onDestroy() --------");
        saleMainPresenter.onDestroy();
        SaleHelper.destroy(getClass().getSimpleName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.logDebug("--------" + this.getClass().getSimpleName() + " onSaveInstanceState() --------");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SaleMainRightFragment rightFragment = (SaleMainRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_sale_main_right);
        if (rightFragment != null && rightFragment.onActivityTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SaleMainRightFragment rightFragment = (SaleMainRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_sale_main_right);
        if (rightFragment != null) {
            rightFragment.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 有未处理的挂单时不能退出
            ArrayList mArraySav = (ArrayList) PrefsHelper.getInstance(SaleMainAty.this).get(SettingKeys.salesOrderKey);
            if (mArraySav != null && mArraySav.size() > 0) {
                ToastManager.getInstance().showToast(SaleMainAty.this, "当前有" + mArraySav.size() + "项未处理销售挂单,不能退出");
                return false;
            }
            HintDialog hintDialog = new HintDialog(this);
            hintDialog.setMsg("确认退出?").setPositiveLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    xddPay.getInstance().stopService();
                    finish();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(0);
                        }
                    }, 100);
                }
            }).setHideX(true).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
