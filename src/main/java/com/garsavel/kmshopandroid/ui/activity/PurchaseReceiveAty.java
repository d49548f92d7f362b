/*
 * Hosts a receiving screen whose right-hand fragment is given the purchase type and gets the first
 * look at touch and key events. initView sets the layout, binds linLeft and widens it to the full
 * screen width. dispatchTouchEvent lets the fragment consume a touch before normal dispatch, and
 * onKeyDown passes every key to the fragment without letting it stop the activity's own handling.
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

public class PurchaseReceiveAty extends BaseNoTitleAty {
    @Bind(R.id.lin_left)
    LinearLayout linLeft;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        FastCheckStockRightFragment fragment = (FastCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        // When onActivityTouch returns true, the event stops here and no child view or activity
        // handler sees it.
        if (fragment != null && fragment.onActivityTouch(ev)) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout must be set before ButterKnife.bind, which looks up lin_left in it.
        setContentView(R.layout.aty_purchase_receive);
        ButterKnife.bind(this);
        setLeftWidth();
        FastCheckStockRightFragment fragment = (FastCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if (fragment != null) {
            // The fragment is given TYPE_PURCHASE once, right after it is found in this layout.
            fragment.type = FastCheckStockRightFragment.TYPE_PURCHASE;
        }
    }

    public void setLeftWidth() {

        int screenWidth = ScreenUtils.getScreenWidth(PurchaseReceiveAty.this);
        // The RelativeLayout params assume that linLeft's parent is a RelativeLayout; the width is
        // the screen width in pixels and the height fills the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        linLeft.setLayoutParams(params);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FastCheckStockRightFragment fragment = (FastCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if (fragment != null) {
            // The fragment's return value is ignored, so the activity's default key handling
            // always runs after it.
            fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
