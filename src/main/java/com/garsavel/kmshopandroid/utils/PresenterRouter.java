/*
 * Sends item selections to whichever sale presenter the POS settings table selects. On the first
 * getInstance call, the private constructor reads the self_help_touch_mode and sale_touch_mode
 * rows and stores the chosen presenter class in a static field. selectItem packs its arguments
 * into a SelectItemEvent and hands it to the listener that ListenerManager holds for that class.
 * Calling initPresenterClass again re-reads the settings.
 */
package com.garsavel.kmshopandroid.utils;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.callback.SelectItemCallback;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.SelectItemEvent;
import com.garsavel.kmshopandroid.presenter.impl.ConciseSalePresenter;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainLeftPresenter;
import com.garsavel.kmshopandroid.selfhelp.presenter.SelfHelpMainPresenter;
import com.garsavel.basemoudle.event.DialogDismissEvent;
import com.garsavel.basemoudle.util.Logger;
import org.simple.eventbus.EventBus;

public class PresenterRouter {

    private PresenterRouter(){
        initPresenterClass();
    }

    /**
     * This field is static, so every caller uses the class chosen by the most recent
     * initPresenterClass call.
     */
    private static Class<?> presenterClass;


    private static PresenterRouter instance;

    public static PresenterRouter getInstance() {
        if (instance == null) {
            synchronized (PresenterRouter.class) {
                if (instance == null) {
                    instance = new PresenterRouter();
                }
            }
        }
        return instance;
    }

    /**
     * A self-help mode of "1" wins. Otherwise an empty or "1" sale mode picks
     * SaleMainLeftPresenter, and any other value picks ConciseSalePresenter. Example: self help
     * "0" with sale "2" gives ConciseSalePresenter; self help "" with sale "" gives
     * SaleMainLeftPresenter. The method also refreshes the two public mode fields.
     */
    private Class<?> resolvePresenterClass(){
        saleTouchMode = getSaleTouchMode();
        selfHelpTouchMode = getSelfHelpTouchMode();
        if("1".equals(selfHelpTouchMode)){
            return SelfHelpMainPresenter.class;
        }else if (TextUtils.isEmpty(saleTouchMode) || "1".equals(saleTouchMode)) {
            return SaleMainLeftPresenter.class;
        } else{
            return ConciseSalePresenter.class;
        }
    }


    public void selectItem(String itemId, String itemBarcodeUnitBarcode, String searchCode, String giftNum, String giftFlowId, String giftType, String colorId, String sizeId, VipConsumeItemBean vipConsumeItemBean) {
        // While MyApp.isXddPaying is set, the selection is dropped: a toast is shown and a
        // DialogDismissEvent is posted instead.
        if (MyApp.isXddPaying) {
            com.blankj.utilcode.util.ToastUtils.showShort("select_享多多支付未结束,请等待");
            EventBus.getDefault().post(new DialogDismissEvent());
            return;
        }
        SelectItemEvent event = new SelectItemEvent();
        event.itemId = itemId;
        event.itemBarcodeUnitBarcode = itemBarcodeUnitBarcode;
        event.searchCode = searchCode;
        event.giftNum = giftNum;
        event.giftFlowId = giftFlowId;
        event.giftType = giftType;
        event.colorId = colorId;
        event.sizeId = sizeId;
        event.vipConsumeItemBean = vipConsumeItemBean;
        // The listener is cast to SelectItemCallback, so whatever ListenerManager registered for
        // this class must implement it. When no listener is registered, the event is discarded.
        SelectItemCallback listener = (SelectItemCallback) ListenerManager.getInstance().getListener(presenterClass);
        if (listener != null) {
            Logger.logWarn("ListenManager_SelectItemListener: " + listener.getClass().getName() + " || listener.getClass().hashCode" + listener.getClass().hashCode());
            listener.selectItem(event);
        }
    }

    public void initPresenterClass() {
        presenterClass = resolvePresenterClass();
    }


    /**
     * Both mode fields hold the values read by the last resolvePresenterClass call.
     */
    public String saleTouchMode;
    public String selfHelpTouchMode;

    /**
     * With no matching row, the method returns "". A row with a null value returns null, which
     * TextUtils.isEmpty also treats as empty.
     */
    public String getSaleTouchMode() {
        String saleTouchMode = "";
        PosBasicSettingsBean posBasicSettingsBean = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder()
                .where(PosBasicSettingsBeanDao.Properties.Id.eq("sale_touch_mode")).unique();
        if (posBasicSettingsBean != null) {
            saleTouchMode = posBasicSettingsBean.getValue();
        }
        return saleTouchMode;
    }

    /**
     * 查询该机器自助模式
     */
    public String getSelfHelpTouchMode() {
        // This is the same lookup, keyed on self_help_touch_mode. With no row it returns "", which
        // never selects self-help.
        String touchMode = "";
        PosBasicSettingsBean posBasicSettingsBean = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder()
                .where(PosBasicSettingsBeanDao.Properties.Id.eq("self_help_touch_mode")).unique();
        if (posBasicSettingsBean != null) {
            touchMode = posBasicSettingsBean.getValue();
        }
        return touchMode;
    }

}
