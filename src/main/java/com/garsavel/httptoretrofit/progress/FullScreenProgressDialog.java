/*
 * A ProgressDialog styled by R.style.progress_dialog that keeps the host Activity's system bars
 * hidden while it is shown and after it closes. The constructor and the dismiss listener hand the
 * Activity's window to Configure's virtual-key helpers. show() hides the dialog window's own
 * navigation bar and reapplies the immersive flags whenever the bars reappear. The Context must be
 * an Activity, since it is cast both in the constructor and on dismiss.
 */
package com.garsavel.httptoretrofit.progress;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.httptoretrofit.R;

public class FullScreenProgressDialog extends ProgressDialog {


    private Context context;
    private Window window;

    public FullScreenProgressDialog(Context context) {
        super(context, R.style.progress_dialog);
        this.context = context;
        Configure.setHideVirtualKey(((Activity) this.context).getWindow());
        // window is the dialog's own window, the one show() changes flags on.
        window = this.getWindow();
    }

    private void setNotFocusable(Window window){
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void clearNotFocusable(Window window){
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    public void hideNavigationBar(final Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏导航栏
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {

                // Runs each time the system UI visibility changes, for example when a swipe
                // reveals the bars, and hides both bars again with a stable full-screen layout.
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // On API 19 and above immersive sticky mode is added; below that, low-profile
                    // mode is used instead.
                    uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

                } else {
                    uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                window.getDecorView().setSystemUiVisibility(uiOptions);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Configure.setHideVirtualKeyDelay(((Activity) context).getWindow());
            }
        });
    }

    @Override
    public void show() {
        // The window stays non-focusable while it appears and hides its bars, then focus is
        // allowed again so the dialog can take input.
        setNotFocusable(window);
        super.show();
        this.getWindow().setGravity(Gravity.CENTER);
        hideNavigationBar(window);
        clearNotFocusable(window);
    }
}
