/*
 * Hosts the fast stock-check screen, made of a left panel and a right fragment found by id in the
 * layout. initView sets the layout, binds linLeft and only then sizes the panel, so binding must
 * come first. Each touch goes to the fragment's onActivityTouch first and stops there when it
 * returns true. Each key press is handed to the fragment and is then still handled by the
 * activity.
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

public class FastCheckStockAty extends BaseNoTitleAty {

    @Bind(R.id.lin_left)
    LinearLayout linLeft;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.aty_fast_check_stock);
        ButterKnife.bind(this);
        setLeftWidth();
    }

    public void setLeftWidth(){
        int width = ScreenUtils.getScreenWidth(this);
        // RelativeLayout.LayoutParams expects the panel's parent to be a RelativeLayout. The panel
        // takes the full screen width and its parent's full height.
        linLeft.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 触摸事件先交给右侧fragment处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        FastCheckStockRightFragment fragment = (FastCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if(fragment != null){
            if(fragment.onActivityTouch(event)){
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * 按键事件转给右侧fragment
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FastCheckStockRightFragment fragment = (FastCheckStockRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fast_check_stock_right);
        if(fragment != null){
            // The fragment's return value is ignored, so the activity's default key handling, such
            // as Back closing the screen, still runs.
            fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
