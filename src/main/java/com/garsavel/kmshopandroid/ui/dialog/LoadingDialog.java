/*
 * Full-screen dialog in the myDialog2 style that inflates the loading layout. As soon as it is
 * created, it spins its iv_loading_out image with the rotate_loading animation. The context is its
 * only state.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;

import org.simple.eventbus.EventBus;

/**
 * 加载动画对话框
 */
public class LoadingDialog extends BaseDialog {
    /**
     * Used to inflate the layout and load the animation; onCreate casts it to Activity.
     */
    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.myDialog2);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.layout_loading2, null);
        Configure.init((Activity)context);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this);


        // onCreate runs on the first show, so the rotation begins when the dialog first appears.
        View iv = view.findViewById(R.id.iv_loading_out);
        Animation circle_anim = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
        iv.startAnimation(circle_anim);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });


    }

}
