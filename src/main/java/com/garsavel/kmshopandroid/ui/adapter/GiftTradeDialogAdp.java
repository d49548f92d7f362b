/*
 * Builds the list of gifts a customer can pick in a gift dialog, keeping each gift's selection and
 * quantity in ItemBean copies. The constructor hands the caller's list to the base adapter, and
 * initData then refills that same list with one cloned ItemBean per GetListResultBean. Because of
 * this, data and list stay index-aligned, and bindData reads both by position. presentFlag and
 * presentChooseNum, taken from the results, choose the selection mode: "0" is single choice, "1"
 * is free toggling, and any other value allows picks up to presentChooseNum, with tag counting
 * them. The row click, add and subtract handlers change the beans and then ask the adapter to
 * rebind.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 选择赠品对话框Adp
 */
public class GiftTradeDialogAdp extends SimpleRecyclerAdapter<ItemBean>{
    private List<GetListResultBean> list = new ArrayList<GetListResultBean>();
    /**
     * Upper bound on picks in capped mode. It is parsed from the first result and stays 0 when
     * that value is empty.
     */
    private int  presentChooseNum;
    /**
     * Selection mode. initData overwrites it for each result, so it ends up as the last result's
     * flag.
     */
    private String presentFlag;
    /**
     * Running count of selected gifts. initData uses it to preselect only the first in-stock gift
     * in mode "0" and the first presentChooseNum in mode "2". The capped click handler raises and
     * lowers it.
     */
    private int tag;
    /**
     * True only while bindData runs; the click handlers skip their refresh when it is set.
     */
    private boolean onBind;
    private     List<ItemBean> data = new ArrayList<>();

    /**
     * The same list object goes to the base adapter and is kept here, so initData's
     * clear-and-refill changes what the adapter shows. list must not be empty, because initData
     * reads list.get(0).
     */
    public GiftTradeDialogAdp(Context context, List<ItemBean> data, List<GetListResultBean> list) {
        super(context, data);
        this.data = data;
        this.list = list;
        initData();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_gift_trade;
    }

    /**
     * Binds one gift row. position indexes both list and this adapter's data, which initData
     * builds one-to-one. The handlers use GiftTradeDialogAdp.this.data because the data parameter
     * shadows the field.
     */
    @Override
    public void bindData(final CommonViewHolder holder, final int position, final ItemBean data) {
        if(data == null)
            return;
        onBind = true;
        // Rows with no user quantity have the row and both buttons disabled, and a red bracketed
        // marker is appended to the name.
        if(list.get(position).getUserQty()>0){
            holder.getConvertView().setEnabled(true);
            holder.getTextView(R.id.item_substract).setEnabled(true);
            holder.getTextView(R.id.item_add).setEnabled(true);
            holder.getTextView(R.id.item_name).setText(data.getName());
        }else {
            holder.getConvertView().setEnabled(false);
            holder.getTextView(R.id.item_substract).setEnabled(false);
            holder.getTextView(R.id.item_add).setEnabled(false);
            try {
                SpannableString str = new SpannableString(data.getName()+"[库存不足]");
                // The appended bracketed marker is six characters long, so the span from length-6
                // to length colours only the marker.
                str.setSpan(new ForegroundColorSpan(Color.RED),str.length()-6,str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.getTextView(R.id.item_name).setText(str);

            }catch (Exception e){
                e.printStackTrace();
                // Fallback if building the span throws: plain text is shown with the whole name in
                // red.
                holder.getTextView(R.id.item_name).setText(data.getName()+"[库存不足]");
                holder.getTextView(R.id.item_name).setTextColor(Color.RED);
            }
        }
            // An empty listener replaces any listener left from an earlier bind of this recycled
            // view, so setChecked below triggers nothing.
            holder.getCheckBox(R.id.item_ck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            holder.getCheckBox(R.id.item_ck).setChecked(data.isSelected());

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: every selection is cleared, then the clicked row is selected
                    // and all rows are refreshed.
                    if("0".equals(presentFlag)){
                        Observable.from(GiftTradeDialogAdp.this.data).subscribe(new Action1<ItemBean>() {
                            @Override
                            public void call(ItemBean itemBean) {
                                itemBean.setSelected(false);

                            }
                        });
                        GiftTradeDialogAdp.this.data.get(position).setSelected(true);
                            if(!onBind)
                            notifyDataSetChanged();
                    } else if("1".equals(presentFlag)){
                        if(GiftTradeDialogAdp.this.data.get(position).isSelected()){
                            GiftTradeDialogAdp.this.data.get(position).setSelected(false);
                        }else {
                            GiftTradeDialogAdp.this.data.get(position).setSelected(true);
                        }
                        if(onBind)
                            return;
                        notifyItemChanged(position);
                    }else {
                        if(GiftTradeDialogAdp.this.data.get(position).isSelected()){
                            GiftTradeDialogAdp.this.data.get(position).setSelected(false);
                            tag--;
                        }else {
                            if(tag+1>presentChooseNum){
                                ToastManager.getInstance().showToast(mContext,"最多可选"+presentChooseNum+"个赠品");

                                return;
                            }
                            GiftTradeDialogAdp.this.data.get(position).setSelected(true);
                            tag++;
                        }if(onBind)
                            return;
                        notifyItemChanged(position);
                    }

                }
            });

        holder.getTextView(R.id.item_barcode).setText(data.getBarcode());
        holder.getTextView(R.id.item_unitName).setText(MathUtil.formatSmart(data.getItemSellprice())+"/"+data.getUnitName());
        // The position is stored on the quantity view so the add and subtract handlers can find
        // the beans for the row currently bound to this holder.
        holder.getTextView(R.id.item_num).setTag(position);
        // A valuation flag of "1" shows the quantity with three decimals; otherwise the quantity
        // is truncated to an int.
        if("1".equals(data.getValuationFlag())){
            holder.getTextView(R.id.item_num).setText(MathUtil.formatThreeDecimal(data.getItemQty()));
        }else {
            holder.getTextView(R.id.item_num).setText(((int)data.getItemQty())+"");
        }


        holder.getTextView(R.id.item_substract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvNum = holder.getTextView(R.id.item_num);
                try {
                    double qty;
                    int pos = (int) tvNum.getTag();
                    qty = Double.parseDouble(tvNum.getText().toString().trim());
                    ItemBean mItemBean = GiftTradeDialogAdp.this.data.get(pos);
                    GetListResultBean bean = list.get(pos);
                    // The quantity cannot drop below 1: a shown value of 1 gives 1 - 1 = 0, which
                    // is refused. Errors from the tag or from parsing are caught and only logged.
                    if (qty - 1 <= 0) {
                        ToastManager.getInstance().showToast(mContext, "数量必须大于0");
                        return;
                    }
                    // The bean is changed and all rows are rebound, so the shown text follows the
                    // bean rather than the other way round.
                    mItemBean.setItemQty(mItemBean.getItemQty() - 1);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        holder.getTextView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvNum = holder.getTextView(R.id.item_num);
                try {
                    double qty;
                    int pos = (int) tvNum.getTag();
                    qty = Double.parseDouble(tvNum.getText().toString().trim());
                    ItemBean mItemBean = GiftTradeDialogAdp.this.data.get(pos);
                    GetListResultBean bean = list.get(pos);
                    // The quantity cannot exceed the result's user quantity. With userQty 3 and 3
                    // shown, 4 > 3 is refused, and the maximum is toasted in the row's own number
                    // format.
                    if (qty + 1 > bean.getUserQty()) {
                        if("1".equals(mItemBean.getValuationFlag())){
                            ToastManager.getInstance().showToast(mContext, "最大数量为" + MathUtil.formatThreeDecimal(bean.getUserQty()));
                        }else {
                            ToastManager.getInstance().showToast(mContext, "最大数量为" + (int) bean.getUserQty());
                        }
                        return;
                    }
                    mItemBean.setItemQty(mItemBean.getItemQty() + 1);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Cleared at the end so that clicks arriving after binding do refresh the list.
        onBind = false;
    }

    /**
     * 初始化
     */
    public void initData(){
        // Empties the shared list before it is refilled from list.
        data.clear();
        presentFlag = list.get(0).getPresentFlag();
        // presentChooseNum is set only when the first result's value is non-empty; Integer.valueOf
        // throws on non-numeric text.
        if(!StringUtils.isEmpty(list.get(0).getPresentChooseNum())){
            presentChooseNum = Integer.valueOf(list.get(0).getPresentChooseNum()) ;
        }
        // Observable.from with no scheduler runs map and subscribe synchronously, so data is
        // filled in list order before initData returns.
        Observable.from(list).map(new Func1<GetListResultBean, ItemBean>() {
            @Override
            public ItemBean call(GetListResultBean getListResultBean) {
                ItemQueryDao itemQueryDao = new ItemQueryDao();
                ItemBean itemBean = Cache.getInstance().queryItem(getListResultBean.getItemId(), getListResultBean.getBarcode());
                try {
                    // Cloning keeps selection and quantity edits off the cached ItemBean. If clone
                    // throws, the cached instance itself is used.
                    itemBean=itemBean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                presentFlag = getListResultBean.getPresentFlag();
                // Results without user quantity are never preselected. Among in-stock results,
                // mode "0" selects only the first, "1" selects all, "2" selects the first
                // presentChooseNum, and any other flag selects none.
                if(getListResultBean.getUserQty()>0) {
                    if ("0".equals(presentFlag)) {
                        if (tag > 0) {
                            itemBean.setSelected(false);
                        } else {
                            itemBean.setSelected(true);
                            tag++;
                        }
                    } else if ("1".equals(presentFlag)) {
                        itemBean.setSelected(true);
                    } else if ("2".equals(presentFlag)) {
                        if (tag < presentChooseNum) {
                            itemBean.setSelected(true);
                            tag++;
                        } else {
                            itemBean.setSelected(false);
                        }
                    } else {
                        itemBean.setSelected(false);
                    }
                }else {
                    itemBean.setSelected(false);
                }
                // The starting quantity is the result's threshold quantity.
                itemBean.setItemQty(getListResultBean.getThresholdQty());
                itemBean.setItemSellprice(itemBean.getRetailPrice());
                // This second call overwrites the retail price, so the promotion price becomes the
                // sell price shown.
                itemBean.setItemSellprice(getListResultBean.getPromotionPrice());
                return itemBean;
            }
        }).subscribe(new Action1<ItemBean>() {
            @Override
            public void call(ItemBean itemBean) {
                data.add(itemBean);
            }
        });
    }
}
