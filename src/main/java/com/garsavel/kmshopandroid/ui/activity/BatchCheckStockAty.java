/*
 * Batch stock-check screen with a left item list and a right fragment in the
 * fragment_fast_check_stock_right container. initView sets the layout, binds linLeft and widens
 * it. Touches go to the fragment cast as BatchCheckStockRightFragment, and key presses go to it
 * cast as FastCheckStockRightFragment, before default handling.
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
import com.garsavel.kmshopandroid.ui.fragment.BatchCheckStockRightFragment;
import com.garsavel.kmshopandroid.ui.fragment.FastCheckStockRightFragment;
import com.garsavel.kmshopandroid.utils.ScreenUtils;

public class BatchCheckStockAty extends BaseNoTitleAty {
    @Bind(R.id.lin_left)
    LinearLayout linLeft;

    /**
     * Returning true once the fragment consumes a touch stops normal dispatch for that event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        BatchCheckStockRightFragment rightFragment = (BatchCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if (rightFragment != null && rightFragment.onActivityTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.aty_batch_check_stock);
        ButterKnife.bind(this);
        setLeftWidth();//设置左边商品列表宽度
    }

    /**
     * The fragment's return value is not used; the key is always passed on to super.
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
     * It uses the full screen width with RelativeLayout params, so lin_left's parent is expected
     * to be a RelativeLayout.
     */
    public void setLeftWidth() {
        int width = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        linLeft.setLayoutParams(layoutParams);
    }
}
