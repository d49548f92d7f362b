/*
 * Breakage screen built like the other stock screens: initView inflates aty_breakage, binds
 * linLeft and sets its width. The right fragment, found as FastCheckStockRightFragment, is offered
 * each touch and key event first.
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

public class BreakageAty extends BaseNoTitleAty {

    @Bind(R.id.lin_left)
    LinearLayout linLeft;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // findFragmentById returns null until the fragment is attached, hence the null check
        // before forwarding.
        FastCheckStockRightFragment rightFragment = (FastCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if (rightFragment != null && rightFragment.onActivityTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.aty_breakage);
        ButterKnife.bind(this);

        setLeftWidth();//设置左边商品列表宽度
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are forwarded to the fragment for its side effects only; default handling always
        // follows.
        FastCheckStockRightFragment rightFragment = (FastCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if (rightFragment != null) {
            rightFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the left list to the width ScreenUtils reports and to full parent height, using
     * RelativeLayout params.
     */
    public void setLeftWidth() {
        int width = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        linLeft.setLayoutParams(layoutParams);
    }
}
