/*
 * Price-adjustment screen that uses FastCheckStockRightFragment as its right-hand panel. initView
 * sets the layout, binds linLeft and stretches it to the screen width. The fragment then sees
 * every touch and key event before the activity's normal handling.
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

public class AdjustPriceAty extends BaseNoTitleAty {
    @Bind(R.id.lin_left)
    LinearLayout linLeft;

    /**
     * The fragment gets the first look at each touch; when it returns true, the event never
     * reaches the activity's views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        FastCheckStockRightFragment rightFragment = (FastCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if (rightFragment != null && rightFragment.onActivityTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.aty_adjust_price);
        ButterKnife.bind(this);
        // This must come after ButterKnife.bind, which fills linLeft.
        setLeftWidth();//设置左边商品列表宽度
    }

    /**
     * The fragment's result is ignored, so every key also goes through the default Activity
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FastCheckStockRightFragment rightFragment = (FastCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if (rightFragment != null) {
            rightFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left list width is the full screen width reported by ScreenUtils; the layout must have a
     * RelativeLayout parent for these params.
     */
    public void setLeftWidth() {
        int width = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        linLeft.setLayoutParams(layoutParams);
    }
}
