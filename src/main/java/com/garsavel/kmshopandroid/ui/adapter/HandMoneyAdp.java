/*
 * Shows one editable row per payment way, holding an amount and a card count, and writes every
 * edit straight back into that row's HandInMonePayWayBean. Each EditText keeps its current
 * TextWatcher in a view tag keyed by its own id. This lets a recycled row remove the watcher tied
 * to its previous bean before the new values are set. getDatas returns the same list, which by
 * then holds the typed values.
 */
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
        Object oldMoneyWatcher = etMoney.getTag(R.id.et_hand_money);
        if (oldMoneyWatcher instanceof TextWatcher) {
            etMoney.removeTextChangedListener((TextWatcher) oldMoneyWatcher);
        }
        Object oldCardNumWatcher = etCardNum.getTag(R.id.et_hand_card_num);
        if (oldCardNumWatcher instanceof TextWatcher) {
            etCardNum.removeTextChangedListener((TextWatcher) oldCardNumWatcher);
        }
        // The text is set while no watcher is attached, so filling the fields writes nothing back
        // to any bean.
        etMoney.setText(data.getPayAmt());
        etCardNum.setText(data.getCardCount());
        // The watchers from the previous bind are removed above, so only this row's bean is written.
        TextWatcher moneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is stored, so clearing the field stores an empty string.
                data.setPayAmt(etMoney.getText().toString());
            }
        };
        etMoney.addTextChangedListener(moneyWatcher);
        // Keeping the watcher in the tag is what lets the next bind of this view find and remove
        // it.
        etMoney.setTag(R.id.et_hand_money, moneyWatcher);
        TextWatcher cardNumWatcher = new TextWatcher() {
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
        };
        etCardNum.addTextChangedListener(cardNumWatcher);
        etCardNum.setTag(R.id.et_hand_card_num, cardNumWatcher);
    }

    /**
     * Returns the list the adapter was built with, not a copy.
     */
    public List<HandInMonePayWayBean> getDatas() {
        return mList;
    }
}
