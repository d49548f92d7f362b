/*
 * Shows Alipay discount entries in item_favourable_list rows, one row per AlipayFavourableBean
 * with its fund channel name and amount.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.AlipayFavourableBean;

import java.util.List;

public class FavourableAdapter extends BaseQuickAdapter<AlipayFavourableBean, BaseViewHolder> {
    private int selectPos = 0;

    public FavourableAdapter(@Nullable List<AlipayFavourableBean> data) {
        super(R.layout.item_favourable_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlipayFavourableBean item) {
        // The amount is prefixed with a minus and a fullwidth yen sign, so an amount of 5 reads
        // "-￥5".
        helper.setText(R.id.tv_favourable_name, item.getFundChannelName())
                .setText(R.id.tv_favourable_amt, "-\uFFE5" + item.getAmount());
    }

    /**
     * Only stores the position; no refresh is triggered here.
     */
    public void setSelect(int pos){
        selectPos = pos;
    }

}
