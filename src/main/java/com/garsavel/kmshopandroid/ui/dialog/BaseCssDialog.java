/*
 * Base for dialogs whose content view comes from a subclass through getLayout. The window is set
 * to a fixed fraction of screen width with content height. When shown, the dialog waits for its
 * first layout and caps the height if the content is too tall. Subclasses report a chosen value to
 * callers through ResultOnClickListener.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;

public abstract class BaseCssDialog extends BaseDialog {
    public Activity activity;
    public View view;

    /**
     * getLayout is called during this constructor, before the subclass's own field initializers
     * and constructor body have run, so a getLayout implementation must not rely on fields the
     * subclass sets.
     */
    public BaseCssDialog(Activity activity, int themeResId){
        super(activity,themeResId);
        this.activity = activity;
        view = getLayout();
        setContentView(view);
    }

    public BaseCssDialog(Activity activity){
        super(activity);
        this.activity = activity;
        view = getLayout();
        setContentView(view);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configure.init((Activity) context);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 7/24 of screen width, for example 560 at a width of 1920; the height
        // follows the content until show adjusts it.
        layoutParams.width = Configure.screenWidth * 7/24;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public abstract View getLayout();

    public void setListener(ResultOnClickListener listener){
        this.listener = listener;
    }

    /**
     * Set through setListener. This class never calls it, so subclasses decide when result fires
     * and what value and tag mean.
     */
    public ResultOnClickListener listener;

    public interface ResultOnClickListener{
        void result(String value, int tag);
    }

    /**
     * After the first layout pass, the listener removes itself so it runs once per show. It then
     * compares the measured content height with 8/15 of screen height. Taller content is centered
     * and capped at that limit, for example 576 at a screen height of 1080; shorter content is
     * left unchanged.
     */
    @Override
    public void show() {
        super.show();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = view.getHeight();
                int width = view.getWidth();
                if(height> Configure.screenHeight * 8 /15){
                    getWindow().setGravity(Gravity.CENTER);//超过屏幕高度的8/15时居中，并把dialog高度限制为屏幕高度的8/15
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.height = Configure.screenHeight * 8 /15;
                    getWindow().setAttributes(layoutParams);
                }
            }
        });
    }
}
