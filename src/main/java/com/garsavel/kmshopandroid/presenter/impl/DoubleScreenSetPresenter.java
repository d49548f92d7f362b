/*
 * Stores the customer-display settings (display on or off, whether it shows the order, and the
 * photo list) in SysSettingModel and pushes stored values back to a DoubleScreenView. Turning the
 * display on or off takes one of three paths chosen by DeviceModel: SunmiDoubleScreenUtils on a
 * T1, LandiDoubleScreenUtils on a Landi device, and otherwise the DoubleSceenService overlay
 * service. Saving photos or the show-order flag also posts an EventBus event for subscribers. The
 * set* methods only read stored values and hand them to the view.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.garsavel.kmshopandroid.view.DoubleScreenView;
import com.garsavel.kmshopandroid.events.DoubleScreenOrderIsOpenEvent;
import com.garsavel.kmshopandroid.events.PhotoChangeEvent;
import com.garsavel.kmshopandroid.model.SysSettingModel;
import com.garsavel.kmshopandroid.utils.sunmi.SunmiDoubleScreenUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.evlanex.serial.doublescreen.LianDiDoubleScreenActivity;
import org.evlanex.serial.service.DoubleSceenService;
import org.evlanex.serial.utils.DeviceModel;
import org.evlanex.serial.utils.LandiDoubleScreenUtils;

public class DoubleScreenSetPresenter {
    private DoubleScreenView view;
    private SysSettingModel model;
    private Context context;
    private ArrayList<String> photos;

    public DoubleScreenSetPresenter(Context context,DoubleScreenView view) {
        this.view = view;
        this.context=context;
        this.model = new SysSettingModel(context);
        // The Landi helper is initialised once here, because setLianDiDualScreenOpen and
        // setLiandiDualScreenClose call getInstance() without init and rely on it being done.
        if (DeviceModel.isLANDI()) {
            LandiDoubleScreenUtils.getInstance().init(context);
        }
    }


    private void setLianDiDualScreenOpen() {
        // The flag passed to setLianDiDualScreen is the inverse of the requested state: false
        // before starting the activity on open, true on close.
        LandiDoubleScreenUtils.getInstance().setLianDiDualScreen(false);
        LandiDoubleScreenUtils.getInstance().startLianDiDualScreen(LianDiDoubleScreenActivity.class);
    }




    private void setLiandiDualScreenClose() {
        LandiDoubleScreenUtils.getInstance().setLianDiDualScreen(true);
    }

    public void saveDoubleScreenIsOpen(boolean isOpen) {
        // The flag is stored before the device switch, so it stays saved as on even when the
        // overlay service below is not started.
        model.setDoubleScreen(isOpen);
        if (isOpen) {
            //如果打开的话，判断一下是否为商米 若是 开启商米双屏
            if (DeviceModel.isSUNMI_T1()) {
                SunmiDoubleScreenUtils.getInstance().init(this.context);
            }else if(DeviceModel.isLANDI()) {
                setLianDiDualScreenOpen();
            }else {
                // 开启悬浮窗
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above the service starts only if overlay permission is already
                    // granted; otherwise nothing starts and nothing is shown to the user.
                    if (Settings.canDrawOverlays(context)) {
                        context.startService(new Intent(context, DoubleSceenService.class));
                    }
                } else {
                    context.startService(new Intent(context, DoubleSceenService.class));
                }
            }

        } else {
            //否则 判断一下是否为商米  若是 则 关闭双屏
            if(DeviceModel.isSUNMI_T1()){
                SunmiDoubleScreenUtils.getInstance().stop(this.context);
            }else if(DeviceModel.isLANDI()) {
                setLiandiDualScreenClose();
            }else {
                // 关闭悬浮窗
                context.stopService(new Intent(context, DoubleSceenService.class));
            }
        }
    }

    public void savePhotos(ArrayList<String> photos) {
        model.saveStringList(photos);
        EventBus.getDefault().post(new PhotoChangeEvent());
    }

    public void saveShowOrderIsOpen(boolean isOpen) {
        this.model.setShowOrder(isOpen);
        EventBus.getDefault().post(new DoubleScreenOrderIsOpenEvent(isOpen));

    }
    
    public void setDoubleScreenIsOpen() {
        boolean isOpen = this.model.isDoubleScreen();
        this.view.setDoubleScreenIsOpen(isOpen);
    }

    public void setPhotos() {
        // The loaded list is kept in the photos field as well as passed to the view.
        photos = model.loadStringList();
        this.view.setPhotos(photos);
    }

    public void setShowOrderIsOpen() {
        boolean isOpen = this.model.isShowOrder();
        this.view.setShowOrderIsOpen(isOpen);
    }


}
