/*
 * Provides a dialog base that runs full screen and keeps the navigation bar hidden. The
 * constructors set the theme and the full-screen flag. show() then applies optional no-focus,
 * subclass inflation, centring and bar hiding in a fixed order, and cancel, dismiss and focus
 * changes apply the hiding again through Configure. Subclasses plug in through inflateDialogView,
 * dealFocus, onCancelDialog and onDismissDialog, and each dismiss call posts a DialogDismissEvent
 * on the default EventBus. The isVirtualkeyHint flag, set fluently before the first show, adds
 * hiding at creation and on each focus gain.
 */
package com.garsavel.basemoudle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garsavel.basemoudle.R;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.event.DialogDismissEvent;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;

import org.simple.eventbus.EventBus;

public class BaseDialog extends Dialog {
    /**
     * Cached at construction; show() and its helpers work on this reference.
     */
    private Window window;
    public Context context;
    /**
     * Read in onCreate and onWindowFocusChanged; set it through setVirtualkeyHint before the first
     * show, because onCreate runs only once, during that show.
     */
    private boolean isVirtualkeyHint = false;//是否隐藏虚拟按键

    public BaseDialog(Context context) {
        super(context, R.style.myDialog2);//在全屏下隐藏虚拟按键
        // applyCompat must follow super(), since it uses the window that the Dialog constructor
        // creates.
        applyCompat();
        this.context=context;
        window=getWindow();
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        applyCompat();
        this.context=context;
        window=getWindow();
    }

    private void applyCompat()
    {
        // Below KitKat the dialog keeps only its theme's flags and is not made full screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int Itheme=WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(Itheme, Itheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("--------" + this.getClass().getSimpleName() + " onCreate() --------");
        // These listeners replace any cancel or dismiss listener a caller set before the first
        // show, because onCreate runs during that show; override onCancelDialog and
        // onDismissDialog instead.
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Configure.setHideVirtualKeyDelay(getWindow());
                onCancelDialog(dialog);
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Configure.setHideVirtualKeyDelay(getWindow());
                onDismissDialog(dialog);
            }
        });
        if(isVirtualkeyHint) {
            Configure.setHideVirtualKey(getWindow());
        }
    }

    /**
     * Empty hook, called from the dismiss listener after Configure.setHideVirtualKeyDelay;
     * override it to react to the dialog closing.
     */
    public void onDismissDialog(DialogInterface dialog) {
    }

    public void onCancelDialog(DialogInterface dialog) {
    }

    @Override
    public void cancel() {
        // The platform cancel also dismisses the dialog through the overridden dismiss(), so a
        // cancel posts a DialogDismissEvent too.
        super.cancel();
        Configure.setHideVirtualKeyDelay(getWindow());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Posted on every call, even when the dialog was not showing, so a subscriber cannot
        // assume a visible dialog has just closed.
        EventBus.getDefault().post(new DialogDismissEvent());
        Configure.setHideVirtualKeyDelay(getWindow());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides again only when the flag is set and the window gains focus; losing focus does
        // nothing here.
        if (isVirtualkeyHint && hasFocus) {
            Configure.setHideVirtualKeyDelay(getWindow());
        }
    }

    /**
     * Returns this so it chains before show(), e.g. new
     * BaseDialog(ctx).setVirtualkeyHint(true).show().
     */
    public  BaseDialog setVirtualkeyHint(boolean virtualkeyHint) {
        isVirtualkeyHint=virtualkeyHint;
        return this;
    }

     @Override
    public void show() {
        // When dealFocus() is true, the window is made non-focusable before super.show() so it
        // does not take focus while appearing, and the flag is cleared as the last step.
        focusNotAle(window);
        super.show();
        // Runs after super.show(), so onCreate has already run on the first show; it is called
        // again on every later show.
        inflateDialogView();
        window.setGravity(Gravity.CENTER);
        // Installs a new visibility listener on each show, replacing the one set before.
        hideNavigationBar(window);
        clearFocusNotAle(window);
    }

    public void inflateDialogView(){//加载实例

    }

    /**
     * 返回true时，窗口在显示过程中不获取焦点
     */
    public boolean dealFocus(){
        return false;
    }

    /**
     * Pairs with clearFocusNotAle; both read dealFocus(), so an override must return the same
     * value throughout one show or FLAG_NOT_FOCUSABLE stays set.
     */
    protected void focusNotAle(Window window) {

        if (dealFocus()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    protected void clearFocusNotAle(Window window) {
        if (dealFocus()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }


    /**
     * Uses the context passed to the constructor.
     */
    public void showToast(String content) {
        ToastManager.getInstance().showToast(context,content);
    }
    public void showToast(int resId) {
        ToastManager.getInstance().showToast(context,resId);
    }

    /**
     * 隐藏虚拟按键
     *
     * @param window
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void hideNavigationBar(final Window window) {
        // Hides the bar at once; the listener below applies the full immersive set again each time
        // the system changes UI visibility, such as when the user reveals the bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiflags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                // IMMERSIVE_STICKY exists from KitKat on; older releases fall back to LOW_PROFILE,
                // which dims the bars rather than hiding them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiflags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    uiflags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                window.getDecorView().setSystemUiVisibility(uiflags);
            }
        });

    }


}
