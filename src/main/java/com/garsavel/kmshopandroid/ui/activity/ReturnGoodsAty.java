package com.garsavel.kmshopandroid.ui.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.garsavel.basemoudle.activity.BaseNoTitleAty;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.ui.fragment.ReturnGoodsRightFragment;

/**
 * 退货 (return goods to the warehouse): aty_return_goods holds ReturnGoodsLeftFragment (the
 * sheet), ReturnGoodsRightFragment (goods search) and ReturnGoodsDownFragment (save); touches and
 * keys go to the right fragment first.
 */
public class ReturnGoodsAty extends BaseNoTitleAty {

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.aty_return_goods);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ReturnGoodsRightFragment rightFragment = (ReturnGoodsRightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.return_goods_right);
        if (rightFragment != null && rightFragment.onActivityTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ReturnGoodsRightFragment rightFragment = (ReturnGoodsRightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.return_goods_right);
        if (rightFragment != null) {
            rightFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
