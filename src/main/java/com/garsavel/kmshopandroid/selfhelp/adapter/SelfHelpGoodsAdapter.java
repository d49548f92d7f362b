/*
 * Shows the self-service shopping list and lets the customer change quantities in place. bindData
 * fills each row from mData: index, name, salesman, discount, quantity, subtotal, gift icon,
 * struck-through original price and pickup label. Its plus and minus listeners change the entry's
 * quantities, recompute its subtotal, redraw the row and post a RefreshRetailEntryEvent on the
 * default EventBus so that subscribers can recompute totals. Removing an entry is left to an
 * OnDeleteItemListener. selectedPos marks one highlighted row, with -1 meaning no selection.
 */
package com.garsavel.kmshopandroid.selfhelp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.events.RefreshRetailEntryEvent;
import com.garsavel.kmshopandroid.ui.adapter.PreSaleItemAdp;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import org.simple.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.List;

/**
 * @desc :购物清单适配器---自助付款
 * @file :SelfHelpGoodsAdapter
 */
public class SelfHelpGoodsAdapter extends PreSaleItemAdp {
    /**
     * Receives the position of a row to remove. It stays null until setOnDeleteItemListener is
     * called, and while it is null delete requests are dropped.
     */
    public OnDeleteItemListener onDeleteItemListener;

    @Override
    public OperatorBean getSalesman() {
        return salesman;
    }

    @Override
    public void setSalesman(OperatorBean salesman) {
        this.salesman = salesman;
    }

    /**
     * The list is passed to the parent constructor and then stored again through setmData, so
     * bindData reads the same list the caller supplied.
     */
    public SelfHelpGoodsAdapter(List<RetailEntryBean> list, Context mContext) {
        super(list, mContext);
        setmData(list);
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_self_help;
    }

    @Override
    public void bindData(CommonViewHolder holder, final int position, final RetailEntryBean retailEntryBean) {
        // The row is read from mData at the bound position rather than from the passed bean, so it
        // reflects the adapter's current list.
        final RetailEntryBean item = mData.get(position);
        // Row numbers are 1-based; position 0 is shown as "1".
        holder.getTextView(R.id.tv_no).setText((position + 1) + "");
        holder.getTextView(R.id.tv_name).setText(item.getItemBean().getName());
        if (item.getSalesman() != null && !TextUtils.isEmpty(item.getSalesman().getName())) {
            holder.getTextView(R.id.tv_saleman).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_saleman).setText(item.getSalesman().getName());
        } else {
            holder.getTextView(R.id.tv_saleman).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_saleman).setText("");
        }
        // The discount badge appears only for a positive discount. For example, 12.5 is shown as
        // "12.50%".
        if (item.getRetailDiscount() > 0) {
            holder.getTextView(R.id.tv_discount).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_discount).setText(MathUtil.formatTwoDecimal(item.getRetailDiscount()) + "%");
        } else {
            holder.getTextView(R.id.tv_discount).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_discount).setText("");
        }
        // Items with valuation flag "1" are weighed and show three decimals, such as 0.350. Other
        // items are cast to int, so 2.0 is shown as "2".
        if ("1".equals(item.getItemBean().getValuationFlag())) {
            holder.getTextView(R.id.tv_num).setText(MathUtil.formatThreeDecimal(item.getActualQty()));

        } else {
            holder.getTextView(R.id.tv_num).setText((int) item.getActualQty() + "");
        }
        holder.getTextView(R.id.tv_amt).setText(mContext.getString(R.string.rmb) + MathUtil.formatTwoDecimal(item.getSubAmt()));
        if (item.isRetailDonate()) {
            holder.getImageView(R.id.iv_giver).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.iv_giver).setVisibility(View.GONE);
        }
        //实际总金额等于原价总金额则隐藏原价，否则显示划线原价


        if (new BigDecimal(item.getSubAmt())
                .compareTo(new BigDecimal(item.getOriginalPrice() * item.getActualQty())) == 0) {
            // Both amounts go through new BigDecimal(double), which keeps the exact binary value.
            // The original price is hidden only when the subtotal equals originalPrice × actualQty
            // exactly.
            holder.getTextView(R.id.tv_item_price).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.tv_item_price).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_item_price).setText(mContext.getString(R.string.rmb) + MathUtil.formatTwoDecimal(item.getOriginalPrice() * (item.getActualQty())));
            holder.getTextView(R.id.tv_item_price).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Pickup codes "1", "2" and "3" map to self-pickup, warehouse delivery and store delivery.
        // Any other value, null included, hides the label.
        if ("1".equals(item.getPickUpType())) {
            holder.getTextView(R.id.tv_pickup_type).setText("自提");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getPickUpType())) {
            holder.getTextView(R.id.tv_pickup_type).setText("仓配");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        } else if ("3".equals(
                item.getPickUpType())) {
            holder.getTextView(R.id.tv_pickup_type).setText("店配");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_pickup_type).setText("");
        }

        //根据销售模式控制加减按钮
        holder.getTextView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
            // The position used here is the one captured when the row was bound. The listener
            // edits the shared entry in mData directly.
            @Override
            public void onClick(View v) {
                //非称重商品
                if (!"1".equals(item.getItemBean().getValuationFlag())) {
                    // In sales mode "A" the plus button adds one. In every other mode it subtracts
                    // one, so quantities in those modes run negative.
                    if ("A".equals(PrefsHelper.getInstance(mContext).getString("sales_mode"))) {
                        item.setActualQty(item.getActualQty() + 1);
                        item.getItemBean().setItemQty(item.getItemBean().getItemQty() + 1);
                    } else {
                        item.setActualQty(item.getActualQty() - 1);
                        item.getItemBean().setItemQty(item.getItemBean().getItemQty() - 1);
                    }
                    // The subtotal is recomputed from the actual price, so 3 × 12.5 gives 37.5.
                    // The row is then redrawn and the changed entry is broadcast so that order
                    // totals can follow.
                    item.setSubAmt(item.getActualQty() * item.getActualPrice());
                    notifyItemChanged(position);
                    RefreshRetailEntryEvent refreshRetailEntryEvent = new RefreshRetailEntryEvent();
                    refreshRetailEntryEvent.retailEntryBean = item;
                    EventBus.getDefault().post(refreshRetailEntryEvent);
                } else {
                    // Weighed items cannot be stepped by one; a toast points the user to weighing
                    // instead.
                    ToastManager.getInstance().showToast(mContext, R.string.use_weight);
                }
            }
        });
        // The minus button never brings a quantity to zero. The entry is either decremented toward
        // zero or handed to the delete listener.
        holder.getTextView(R.id.item_substract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //非称重商品
                if (!"1".equals(item.getItemBean().getValuationFlag())) {
                    if ("A".equals(PrefsHelper.getInstance(mContext).getString("sales_mode"))) {
                        // In mode "A", going from 1 to 0 is refused and the deletion is delegated
                        // instead. The subtotal is still recomputed and the event is still posted,
                        // with the quantity unchanged.
                        if ((item.getActualQty() - 1) > 0) {
                            item.setActualQty(item.getActualQty() - 1);
                            item.getItemBean().setItemQty(item.getItemBean().getItemQty() - 1);
                        } else {
                            if (onDeleteItemListener != null) {
                                onDeleteItemListener.onDeleteItem(position);
                            }
                        }
                    } else {
                        // In other modes, quantities are negative and move toward zero only while
                        // they stay below it. For example, -3 becomes -2, but -1 stays -1.
                        if ((item.getActualQty() + 1) < 0) {
                            item.setActualQty(item.getActualQty() + 1);
                            item.getItemBean().setItemQty(item.getItemBean().getItemQty() + 1);
                        }
                    }

                    item.setSubAmt(item.getActualQty() * item.getActualPrice());
                    notifyItemChanged(position);
                    RefreshRetailEntryEvent refreshRetailEntryEvent = new RefreshRetailEntryEvent();
                    refreshRetailEntryEvent.retailEntryBean = item;
                    EventBus.getDefault().post(refreshRetailEntryEvent);
                } else {
                    // For weighed items, the minus button asks to remove the whole entry.
                    if (onDeleteItemListener != null) {
                        onDeleteItemListener.onDeleteItem(position);
                    }
                }
            }
        });
        // The selected state is set on every bind, both true and false, so recycled views do not
        // carry over a stale highlight.
        if (selectedPos == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    @Override
    public void setDataList(List<RetailEntryBean> list) {
        // The list is replaced and the whole list is redrawn; the selection position is left
        // unchanged.
        setmData(list);
        notifyDataSetChanged();
    }

    @Override
    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public void setSelectedPos(int pos) {
        // The previously selected row, if any, is redrawn first so that its highlight clears. Then
        // the new row is redrawn. Passing -1 clears the selection.
        if (this.selectedPos != -1) {
            notifyItemChanged(this.selectedPos);
        }
        this.selectedPos = pos;
        notifyItemChanged(pos);
    }


    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        this.onDeleteItemListener = onDeleteItemListener;
    }

    /**
     * Implemented by the screen that owns the list, which removes the entry at the given position.
     */
    public interface OnDeleteItemListener {
        void onDeleteItem(int position);
    }

}
