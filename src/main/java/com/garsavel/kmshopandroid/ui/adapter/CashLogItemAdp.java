/*
 * Binds UserLogBean entries into item_cash_log rows, showing the operator id, the operation date
 * and the log text. Rows are read by position from the list kept at construction, not from the
 * data argument.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.UserLogBean;

import java.util.List;

public class CashLogItemAdp extends SimpleRecyclerAdapter<UserLogBean> {

    Context mContext;
    List<UserLogBean> mList;

    public CashLogItemAdp(Context context, List<UserLogBean> data) {
        super(context, data);
        mContext = context;
        mList = data;
    }

    @Override
    public void bindData(CommonViewHolder commonViewHolder, int position, UserLogBean data) {
        UserLogBean userLogBean = mList.get(position);
        commonViewHolder.getTextView(R.id.tv_log_operator).setText(userLogBean.getOperId());
        // The date is trimmed, then cut to the untrimmed length minus three characters. With no
        // surrounding spaces, a 19-character value keeps its first 16.
        commonViewHolder.getTextView(R.id.tv_log_operatedate).setText(userLogBean.getOperDate().trim().substring(0,userLogBean.getOperDate().length() - 3));
        commonViewHolder.getTextView(R.id.tv_log_detail).setText(userLogBean.getLogInfo());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_cash_log;
    }

}
