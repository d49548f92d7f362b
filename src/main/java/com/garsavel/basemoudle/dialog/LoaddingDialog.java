/*
 * Shows a loading dialog that cannot be cancelled and whose inner image spins: onCreate inflates
 * layout_loading under the myDialog theme and starts rotate_loading on iv_loading_out.
 */
package com.garsavel.basemoudle.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.garsavel.basemoudle.R;

/**
 * 加载动画
 */

public class LoaddingDialog extends BaseDialog {

    public LoaddingDialog(Context mContext) {
        super(mContext, R.style.myDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View loadingView = LayoutInflater.from(context).inflate(R.layout.layout_loading,null);
        setContentView(loadingView);
        // The back key and outside taps cannot close it, so callers must call dismiss(), as the
        // fragments' dismissLoadding does.
        setCancelable(false);

        View iv=loadingView.findViewById(R.id.iv_loading_out);
        iv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_loading));
    }
}
