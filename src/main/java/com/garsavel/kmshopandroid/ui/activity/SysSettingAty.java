package com.garsavel.kmshopandroid.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.PhotoPickEvent;
import com.garsavel.kmshopandroid.ui.fragment.BasicsSettingFragment;
import com.garsavel.kmshopandroid.ui.fragment.SettingCategoryFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 系统设置: the category menu (SettingCategoryFragment) on the left and the chosen settings page in
 * frame_setting_right, starting with the basic settings. Touches are passed to the registered
 * listeners so the pages can hide their own keyboards, and the gallery result of the double
 * screen photo pick is handed on as a PhotoPickEvent.
 */
public class SysSettingAty extends BaseAty {
    FrameLayout frameSettingLeft;
    public FrameLayout frameSettingRight;

    private List<MyTouchListener> myTouchListeners = new ArrayList<>();

    public interface MyTouchListener {
        void onTouchEvent(MotionEvent event);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_sys_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        frameSettingLeft = (FrameLayout) findViewById(R.id.frame_setting_left);
        frameSettingRight = (FrameLayout) findViewById(R.id.frame_setting_right);
        setTitle("系统设置");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_setting_left, new SettingCategoryFragment(), "settingCategoryFragment");
        ft.replace(R.id.frame_setting_right, new BasicsSettingFragment(), "basicsSettingFragment");
        ft.commit();
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        if (!myTouchListeners.contains(listener)) {
            myTouchListeners.add(listener);
        }
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyTouchListener listener : new ArrayList<>(myTouchListeners)) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoPickEvent event = new PhotoPickEvent();
        event.requestCode = requestCode;
        event.resultCode = resultCode;
        event.data = data;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        myTouchListeners.clear();
        super.onDestroy();
    }
}
