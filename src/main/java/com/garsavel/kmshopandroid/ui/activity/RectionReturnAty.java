package com.garsavel.kmshopandroid.ui.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.garsavel.basemoudle.activity.BaseNoTitleAty;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.ui.fragment.FastCheckStockRightFragment;

/**
 * 自营退货 (supplier return): aty_rection_return holds RectionReturnFragment on the left and
 * RectionReturnRightFragment on the right; touches and keys go to the right fragment first.
 */
public class RectionReturnAty extends BaseNoTitleAty {

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.aty_rection_return);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        FastCheckStockRightFragment rightFragment = (FastCheckStockRightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_fast_check_stock_right);
        if (rightFragment != null && rightFragment.onActivityTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FastCheckStockRightFragment rightFragment = (FastCheckStockRightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_fast_check_stock_right);
        if (rightFragment != null) {
            rightFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
