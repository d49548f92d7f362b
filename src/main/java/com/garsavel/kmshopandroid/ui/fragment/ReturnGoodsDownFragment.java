/*
 * Return-goods action bar with one button. A click that passes two tap filters posts DialogEvent
 * 211 for a subscriber elsewhere. On each resume the button is tinted with the stored notification
 * color. The fragment is registered on EventBus only while its view exists.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseFragment;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.ui.dialog.ItSupplementDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import org.simple.eventbus.EventBus;

public class ReturnGoodsDownFragment extends BaseFragment {


    @Bind(R.id.btn_order_goods)
    TextView btnOrderGoods;

    ReturnGoodsPromptDialog returnGoodsPromptDialog;
    ItSupplementDialog itSupplementDialog;

    public ReturnGoodsDownFragment() {

    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_return_goods_down;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_order_goods})
    public void onClick(View view) {
        // The first filter is the general rapid-tap check.
        if (ClickFilter.isRapidTap()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_order_goods) {
            //此处再次防止快速重复点击
            if (ClickFilter.isLongRapidTap()) {
                return;
            }
            EventBus.getDefault().post(new DialogEvent(211));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 means the default colorPrimary; any other stored int is used directly as the
        // background color.
        if (SharedPrefUtil.getInt(context, "notifColor") == -1) {

            btnOrderGoods.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {

            btnOrderGoods.setBackgroundColor(SharedPrefUtil.getInt(context, "notifColor"));

        }


    }
}
