package com.garsavel.kmshopandroid.ui.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.garsavel.basemoudle.activity.BaseNoTitleAty;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.ui.fragment.RequestGoodsRightFragment;

/**
 * 请购 (request goods): aty_request_for_goods holds RequestGoodsLeftFragment (the sheet),
 * RequestGoodsRightFragment (goods search) and RequestGoodsDownFragment (save, approve, history);
 * touches and keys go to the right fragment first.
 */
public class RequestForGoodsAty extends BaseNoTitleAty {

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.aty_request_for_goods);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        RequestGoodsRightFragment rightFragment = (RequestGoodsRightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.request_goods_right);
        if (rightFragment != null && rightFragment.onActivityTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        RequestGoodsRightFragment rightFragment = (RequestGoodsRightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.request_goods_right);
        if (rightFragment != null) {
            rightFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
