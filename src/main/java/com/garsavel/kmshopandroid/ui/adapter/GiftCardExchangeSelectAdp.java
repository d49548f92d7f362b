/*
 * Lists the items a gift card can be exchanged for, each with a CheckBox whose state comes from
 * the item's selected flag. Tapping a row flips that flag. With setPresnetOne(true) a tap clears
 * every other item so only the tapped one stays selected; otherwise each row toggles on its own.
 * onBind is true only while bindData runs, and the click handler skips its refresh call while it
 * is set.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class GiftCardExchangeSelectAdp extends SimpleRecyclerAdapter<CouponInfoResBean> {
    private List<CouponInfoResBean> data = new ArrayList<>();
    /**
     * Taken from the first coupon when the list is non-empty; it stays null otherwise.
     */
    private String chooseNum;
    private boolean isPresnetOne;
    private int tag;
    private boolean onBind;

    public GiftCardExchangeSelectAdp(Context context, List<CouponInfoResBean> data) {
        super(context, data);
        this.data = data;
        if(data != null && data.size() > 0){
            this.chooseNum = data.get(0).getChooseNum();
        }
    }

    @Override
    public void bindData(CommonViewHolder holder, final int position, CouponInfoResBean data) {
        if (data == null || data.getItemBean() == null)
            return;
        onBind = true;
        holder.getTextView(R.id.tv_item_name).setText(data.getItemBean().getName());
        // Setting a no-op listener replaces any listener a recycled row still carries, so the
        // setChecked call below fires nothing.
        holder.getCheckBox(R.id.cb_item_ck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        holder.getCheckBox(R.id.cb_item_ck).setChecked(data.getItemBean().isSelected());
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isPresnetOne){

                    // Observable.from walks the list synchronously on subscribe, clearing every
                    // item before the tapped one is set.
                    Observable.from(GiftCardExchangeSelectAdp.this.data).subscribe(new Action1<CouponInfoResBean>() {
                        @Override
                        public void call(CouponInfoResBean s) {
                            s.getItemBean().setSelected(false);
                        }
                    });
                    GiftCardExchangeSelectAdp.this.data.get(position).getItemBean().setSelected(true);
                    // The whole list is refreshed because other rows may have just been unchecked.
                    if (!onBind)
                        notifyDataSetChanged();
                }else {
                    // Toggles only the tapped item, so refreshing that single position is enough.
                    GiftCardExchangeSelectAdp.this.data.get(position).getItemBean().setSelected(GiftCardExchangeSelectAdp.this.data.get(position).getItemBean().isSelected() ? false : true);

                    if (!onBind)
                        notifyItemChanged(position);
                }
            }
        });



        // Every row shows a count of one.
        holder.getTextView(R.id.tv_item_num).setText("1");
        holder.getTextView(R.id.tv_item_barcode).setText(data.getItemBean().getBarcode());
        holder.getTextView(R.id.tv_item_price).setText(MathUtil.formatSmart(data.getItemBean().getItemSellprice()));

        onBind = false;

    }

    public void setPresnetOne(boolean presnetOne) {
        isPresnetOne = presnetOne;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_gift_card_exchange;
    }
}
