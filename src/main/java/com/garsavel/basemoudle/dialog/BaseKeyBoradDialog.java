/*
 * Provides a bottom-anchored dialog base that keeps the virtual keys hidden. The constructors hide
 * them straight away, and cancel, dismiss, the back key and every touch call
 * Configure.setHideVirtualKeyDelay again. show() moves the window to the bottom after the platform
 * show, and the showToast helpers use the constructor context.
 */
package com.garsavel.basemoudle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.garsavel.basemoudle.R;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ToastManager;

public class BaseKeyBoradDialog extends Dialog {
    public Context context;

    public BaseKeyBoradDialog(Context context) {
        super(context, R.style.myDialog2);//在全屏下隐藏虚拟按键
        // Called in the constructor, so hiding applies before onCreate or show run.
        Configure.setHideVirtualKey(getWindow());

        this.context=context;
    }

    public BaseKeyBoradDialog(Context context, int theme) {
        super(context, theme);
        Configure.setHideVirtualKey(getWindow());
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These replace any cancel or dismiss listener a caller set before the first show, because
        // onCreate runs during that show.
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Configure.setHideVirtualKeyDelay(getWindow());

            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Configure.setHideVirtualKeyDelay(getWindow());
            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
        Configure.setHideVirtualKeyDelay(getWindow());

    }

    @Override
    public void dismiss() {
        // The hide call runs before super.dismiss() here, unlike cancel(), where it follows
        // super.cancel().
        Configure.setHideVirtualKeyDelay(getWindow());
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Only the back key triggers the hide; the event still goes to the default handling,
            // which cancels the dialog when it is cancelable.
            Configure.setHideVirtualKeyDelay(getWindow());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        // Runs for every touch event, each move included, before normal dispatch; nothing is
        // consumed here.
        Configure.setHideVirtualKeyDelay(getWindow());
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void show() {

        super.show();
        // Applied on every show after super.show(), overriding any gravity the theme set.
        setDialogGravity();

    }

    /**
     * 设置dialog的显示位于底部
     */
    private void setDialogGravity(){
        Window window = this.getWindow();
        // Edits the current attributes and sets them back, so the other layout values are kept.
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置显示位置
        lp.gravity = Gravity.BOTTOM;
        // 将属性设置给窗体
        window.setAttributes(lp);
    }


    public void showToast(String content) {
        ToastManager.getInstance().showToast(context,content);
    }
    public void showToast(int resId) {
        ToastManager.getInstance().showToast(context,resId);
    }

}
