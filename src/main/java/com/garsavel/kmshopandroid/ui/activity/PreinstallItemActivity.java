/*
 * Activity for preset items that hosts a fragment at R.id.fragment_fast_check_stock_right and
 * sizes its left pane. initView sets the layout, binds linLeft, widens the pane, then sets the
 * fragment's type to TYPE_PREINSTALL and calls setPreinstallItemBtnOld. Every touch goes first to
 * the fragment's onActivityTouch, which can consume it. Every key-down is handed to the fragment
 * before the activity's normal handling.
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
import com.garsavel.kmshopandroid.ui.fragment.PreinstallItemRightFragment;
import com.garsavel.kmshopandroid.utils.ScreenUtils;

/**
 * 预设项目.
 */
public class PreinstallItemActivity extends BaseNoTitleAty {

    @Bind(R.id.lin_left)
    LinearLayout linLeft;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PreinstallItemRightFragment fastCheckStockRightFragment = (PreinstallItemRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if (fastCheckStockRightFragment != null) {
            // A true result ends dispatch here, so no view in the activity receives that touch.
            if (fastCheckStockRightFragment.onActivityTouch(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initView() {
        super.initView();
        // setContentView must come before ButterKnife.bind, which looks up lin_left in the layout
        // just set.
        setContentView(R.layout.aty_preinstall_item);
        ButterKnife.bind(this);
        setLeftWidth();

        FastCheckStockRightFragment fastCheckStockRightFragment = (FastCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if (fastCheckStockRightFragment != null) {
            // The type is assigned before setPreinstallItemBtnOld is called, so that call already
            // sees TYPE_PREINSTALL.
            fastCheckStockRightFragment.type = FastCheckStockRightFragment.TYPE_PREINSTALL;
            fastCheckStockRightFragment.setPreinstallItemBtnOld();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FastCheckStockRightFragment fastCheckStockRightFragment = (FastCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if (fastCheckStockRightFragment != null) {
            // The fragment's return value is ignored; the default key handling always runs
            // afterwards, so keys such as Back still reach the activity.
            fastCheckStockRightFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置左边的宽度.
     */
    public void setLeftWidth() {
        // The pane gets the full screen width from ScreenUtils and a match-parent height; for
        // example, a width of 1280 px gives a 1280 px pane. RelativeLayout params require
        // linLeft's parent to be a RelativeLayout.
        int leftWidth = ScreenUtils.getScreenWidth(this);

        RelativeLayout.LayoutParams FLP = new RelativeLayout.LayoutParams(leftWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        linLeft.setLayoutParams(FLP);
    }
}
