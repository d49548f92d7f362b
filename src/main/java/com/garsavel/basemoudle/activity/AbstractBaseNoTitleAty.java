/*
 * Base activity for screens without the shared title frame: it runs the same hook order as the
 * titled base but sets no content view itself, so any layout comes from the subclass hooks.
 * onCreate calls initIntentParam and beforeInitView, then super.onCreate, then may hide the
 * virtual keys. It then listens for the system bars reappearing, and finally calls initView and
 * setViewStatus. The loading helpers share one ProgressDialog created on first use.
 * isLoaddingPending links the deferred show in showLoadding(int) to dismissLoadding, so a dismiss
 * that comes first cancels the queued show.
 */
package com.garsavel.basemoudle.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ActivityTitles;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;
import com.umeng.analytics.MobclickAgent;

public abstract class AbstractBaseNoTitleAty extends AppCompatActivity {
    public ProgressDialog loaddingDialog = null;
    /**
     * Volatile because it is set by callers of showLoadding and dismissLoadding and read inside a
     * runnable that the main looper runs later.
     */
    private volatile boolean isLoaddingPending = false;// 已投递但尚未显示的加载框
    private boolean isVirtualkeyHint = true;// 是否控制虚拟键显示与隐藏

    protected abstract void initIntentParam(Intent intent);

    protected abstract void initView();

    protected abstract void setViewStatus();
    protected abstract void beforeInitView();


    public void showToast(String msg) {
        ToastManager.getInstance().showToast(this, msg);
    }

    public void showToast(int resid) {
        ToastManager.getInstance().showToast(this, resid);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.logDebug("--------" + getClass().getSimpleName() + " onCreate() --------");

        MobclickAgent.onEvent(this, "aty_name", ActivityTitles.getInstance().getTitle(getClass().getSimpleName()));
        initIntentParam(getIntent());
        beforeInitView();
        super.onCreate(savedInstanceState);
        // Unlike the titled base, the hide here comes after super.onCreate; the flag can still
        // have been turned off in beforeInitView.
        if (isVirtualkeyHint) Configure.setHideVirtualKey(getWindow());
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    Configure.setHideVirtualKeyDelay(getWindow());
                }
            }
        });
        initView();
        setViewStatus();

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Configure.setHideVirtualKeyDelay(getWindow());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isVirtualkeyHint) Configure.setHideVirtualKeyDelay(getWindow());
        return super.dispatchTouchEvent(ev);
    }


    public void setVirtualkeyHint(boolean virtualkeyHint) {
        isVirtualkeyHint = virtualkeyHint;
    }

    public void showLoadding() {
        // Hides the virtual keys again before the dialog appears, since showing a dialog can bring
        // the system bars back.
        if(isVirtualkeyHint)Configure.setHideVirtualKey(getWindow());
        if (loaddingDialog == null) {
            loaddingDialog = new ProgressDialog(this);
            loaddingDialog.setCancelable(false);
            loaddingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loaddingDialog.isShowing()) {
            loaddingDialog.show();
        }
    }
    public void showLoadding(String str) {
        if(isVirtualkeyHint)Configure.setHideVirtualKey(getWindow());
        if (loaddingDialog == null) {
            loaddingDialog = new ProgressDialog(this);
            loaddingDialog.setCancelable(false);
            loaddingDialog.setCanceledOnTouchOutside(false);
        }
        // Sets the message every time, including when the dialog is already showing, so a second
        // call updates the text in place.
        loaddingDialog.setMessage(str);
        if (!loaddingDialog.isShowing()) {
            loaddingDialog.show();
        }
    }

    public void showLoadding(int resid) {
        if(isVirtualkeyHint)Configure.setHideVirtualKey(getWindow());
        if (loaddingDialog == null) {
            loaddingDialog = new ProgressDialog(this);
            loaddingDialog.setCancelable(false);
            loaddingDialog.setCanceledOnTouchOutside(false);
        }
        loaddingDialog.setMessage(getString(resid));
        if (!loaddingDialog.isShowing()) {
            // Only this overload defers the show. Trace: showLoadding(resid) sets the flag and
            // posts; if dismissLoadding runs before the post, it clears the flag and the runnable
            // skips show(). If several calls post before any runs, the first runnable shows the
            // dialog and clears the flag, and the rest do nothing.
            isLoaddingPending = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isLoaddingPending) {
                        isLoaddingPending = false;
                        loaddingDialog.show();
                    }
                }
            });

        }
    }

    public void dismissLoadding() {
        // Cleared before the isShowing check, so a show that is still queued is cancelled even
        // though the dialog is not showing yet.
        isLoaddingPending = false;
        if ((loaddingDialog != null) && loaddingDialog.isShowing()) {
            loaddingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadding();
        Logger.logDebug("--------" + getClass().getSimpleName() + " onDestroy() --------");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
