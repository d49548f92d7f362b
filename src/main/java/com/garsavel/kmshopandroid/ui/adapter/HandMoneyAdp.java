package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.HandInMonePayWayBean;

import java.util.List;

/**
 * Adapter for hand-in payment amounts; edits are written straight back into the row's bean, which
 * getDatas returns.
 */
public class HandMoneyAdp extends SimpleRecyclerAdapter<HandInMonePayWayBean> {
    Context mContext;
    List<HandInMonePayWayBean> mList;

    public HandMoneyAdp(Context context, List<HandInMonePayWayBean> data) {
        super(context, data);
        this.mContext = context;
        this.mList = data;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_hand_money;
    }

    @Override
    public void bindData(final CommonViewHolder holder, int position, final HandInMonePayWayBean data) {
        final EditText etMoney = holder.getEditText(R.id.et_hand_money);
        final EditText etCardNum = holder.getEditText(R.id.et_hand_card_num);
        holder.getTextView(R.id.tv_pay_way).setText(data.getPayWay());
        etMoney.setText(data.getPayAmt());
        etCardNum.setText(data.getCardCount());
        // A new watcher is added on every bind and never removed, so recycled rows keep earlier
        // watchers that still write to earlier beans.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.setPayAmt(etMoney.getText().toString());
            }
        });
        etCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.setCardCount(etCardNum.getText().toString());
            }
        });
    }

    /**
     * Returns the same list passed in, holding the values typed by the user.
     */
    public List<HandInMonePayWayBean> getDatas() {
        return mList;
    }
}
