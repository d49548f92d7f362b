/*
 * Hosts the transfer-out screen. It sets its layout, binds the left panel and widens it to the
 * screen width, and hands touch and key events to the right-side fragment before the normal
 * handling.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.activity.BaseNoTitleAty;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.ui.fragment.FastCheckStockRightFragment;
import com.garsavel.kmshopandroid.utils.ScreenUtils;

public class TransferOutAty extends BaseNoTitleAty {
    @Bind(R.id.lin_left)
    LinearLayout linLeft;

    @Override
    protected void initView() {
        super.initView();
        // The layout is set here, after super.initView, and must be in place before
        // ButterKnife.bind and setLeftWidth look up lin_left.
        setContentView(R.layout.aty_transfer_out);
        ButterKnife.bind(this);
        setLeftWidth();
    }

    /**
     * Sizes the panel to the full screen width and the parent's height, and needs linLeft to sit
     * inside a RelativeLayout.
     */
    public void setLeftWidth() {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams
                .MATCH_PARENT);
        linLeft.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        FastCheckStockRightFragment rightFragment = (FastCheckStockRightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_fast_check_stock_right);
        if (rightFragment != null) {
            // A touch that the fragment handles is consumed here and never reaches the activity's
            // views.
            if (rightFragment.onActivityTouch(ev)) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FastCheckStockRightFragment rightFragment = (FastCheckStockRightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_fast_check_stock_right);
        if (rightFragment != null) {
            // The fragment's return value is ignored, and the normal key handling always follows.
            rightFragment.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }
}
