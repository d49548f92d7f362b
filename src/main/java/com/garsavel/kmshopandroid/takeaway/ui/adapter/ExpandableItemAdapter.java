/*
 * Binds a three-level order list on BaseMultiItemQuickAdapter. Type 0 rows are order headers, type
 * 1 rows are the order's line items, and type 2 rows hold the order's totals and action buttons.
 * Clicking a header expands or collapses the rows beneath it through the base adapter's expand and
 * collapse. Every bound row carries its entity as the view tag, which WaimaiItemDecoration reads
 * to space the groups. Most views are set in both branches of each condition, because a recycled
 * view keeps whatever the previous row wrote.
 */
package com.garsavel.kmshopandroid.takeaway.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.takeaway.bean.Level0Item;
import com.garsavel.kmshopandroid.takeaway.bean.Level1Item;
import com.garsavel.kmshopandroid.takeaway.bean.Level1ItemCount;

import java.util.Date;
import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = "ExpandableItemAdapter";

    /**
     * Each entity must report one of these types, and the constructor ties each type to its
     * layout. A type 1 entity must be a Level1Item, and the same holds for the other types, or the
     * cast in convert fails and the row is left unbound.
     */
    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;


    private Context context;

    public ExpandableItemAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(ITEM_TYPE_0, R.layout.item_take_away_level0);
        addItemType(ITEM_TYPE_1, R.layout.item_take_away_level1);
        addItemType(ITEM_TYPE_2, R.layout.item_take_away_level1_count);
    }

    /**
     * Both overrides only delegate to the base adapter.
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return super.getItemView(layoutResId, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        // The tag is set before any binding, so the decoration still sees the entity even if a
        // later step throws.
        holder.itemView.setTag(item);

        // Any exception while binding, such as a null XddRetail, is printed, and the rest of the
        // row keeps the values from the view it was recycled from.
        try {
            switch (holder.getItemViewType()) {
                case ITEM_TYPE_0:
                    final Level0Item level0Item = (Level0Item) item;
                    String day = level0Item.getXddRetail().getCreateDate();

                    // A createDate with neither a space nor a dash is treated as epoch
                    // milliseconds, e.g. "1500000000000"; any other non-numeric value is shown
                    // as it is.
                    if (day != null && !day.contains(" ") && !day.contains("-")){
                        try {
                            Date date = new Date(Long.parseLong(level0Item.getXddRetail().getCreateDate()));
                            day = DateUtil.formatDate(date);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    // An empty specified delivery time shows the fixed "立即送达" label instead. The
                    // total is shown to two decimals behind a ￥ sign.
                    holder.setText(R.id.tv_name, level0Item.getXddRetail().getRecipientName())
                            .setText(R.id.tv_mobile, level0Item.getXddRetail().getRecipientPhone())
                            .setText(R.id.tv_time, day)
                            .setText(R.id.tv_send, StringUtils.isEmpty(level0Item.getXddRetail().getSpecifiedDeliveryTime()) ? "立即送达" : level0Item.getXddRetail().getSpecifiedDeliveryTime())
                            .setText(R.id.tv_amount, "￥" + MathUtil.formatTwoDecimal(level0Item.getXddRetail().getTotal()))
                            .setText(R.id.tv_address, level0Item.getXddRetail().getRecipientAddress());

                    // Three groups of wmCode values each pick one of three platform icons. Any
                    // other code, null included, gets an empty drawable, so no icon from a
                    // recycled row remains.
                    String wmCode = level0Item.getXddRetail().getWmCode();
                    if ("BAIDU_AUTH".equals(wmCode) || "BAIDU_ERP".equals(wmCode) || "BAIDU_PAY".equals(wmCode)){
                        holder.setImageResource(R.id.iv, R.mipmap.ic_baidu);
                    } else if ("E_AUTH_PAY".equals(wmCode) || "E_PAY".equals(wmCode)){
                        holder.setImageResource(R.id.iv, R.mipmap.ic_eleme);
                    } else if ("MEITUAN_ERP".equals(wmCode) || "MEITUAN_PAY".equals(wmCode)){
                        holder.setImageResource(R.id.iv, R.mipmap.ic_meituan);
                    } else {
                        holder.setImageDrawable(R.id.iv, new BitmapDrawable());
                    }

                    // setGone with false hides the remark with GONE so its space collapses, and
                    // the text is cleared for the next reuse.
                    if (StringUtils.isNotEmpty(level0Item.getXddRetail().getCaution())){
                        holder.setVisible(R.id.tv_remark, true).setText(R.id.tv_remark, "备注：" + level0Item.getXddRetail().getCaution());
                    } else {
                        holder.setGone(R.id.tv_remark, false).setText(R.id.tv_remark, "");
                    }

                    int status = level0Item.getXddRetail().getStatus();

                    // Each known status gets its own label and background; 12 and 13 share one
                    // label. R.color.login_btn is reused for -1, 4, 6, 11, 12 and 13. An unknown
                    // status gets an empty label, so a recycled row does not keep an old one.
                    if (status == -1) {
                        holder.setText(R.id.tv_state, "删除").setBackgroundColor(R.id.tv_state, context.getResources().getColor(R.color.login_btn));
                    } else if (status == 3) {
                        holder.setText(R.id.tv_state, "未接单").setBackgroundColor(R.id.tv_state, Color.parseColor("#ff339966"));
                    } else if (status == 4) {
                        holder.setText(R.id.tv_state, "已接单").setBackgroundColor(R.id.tv_state, context.getResources().getColor(R.color.login_btn));
                    } else if (status == 6) {
                        holder.setText(R.id.tv_state, "配送中").setBackgroundColor(R.id.tv_state, context.getResources().getColor(R.color.login_btn));
                    } else if (status == 8) {
                        holder.setText(R.id.tv_state, "已完成").setBackgroundColor(R.id.tv_state, Color.parseColor("#ffA9A9A9"));
                    } else if (status == 9) {
                        holder.setText(R.id.tv_state, "已拒单").setBackgroundColor(R.id.tv_state, Color.parseColor("#ff990000"));
                    } else if (status == 10) {
                        holder.setText(R.id.tv_state, "拒退款").setBackgroundColor(R.id.tv_state, Color.parseColor("#ff990000"));
                    } else if (status == 11) {
                        holder.setText(R.id.tv_state, "已退款").setBackgroundColor(R.id.tv_state, context.getResources().getColor(R.color.login_btn));
                    } else if (status == 12) {
                        holder.setText(R.id.tv_state, "退款中").setBackgroundColor(R.id.tv_state, context.getResources().getColor(R.color.login_btn));
                    }   else if (status == 13) {
                        holder.setText(R.id.tv_state, "退款中").setBackgroundColor(R.id.tv_state, context.getResources().getColor(R.color.login_btn));
                    }else {
                        holder.setText(R.id.tv_state, "").setBackgroundColor(R.id.tv_state, context.getResources().getColor(R.color.login_btn));
                    }



                    // The arrow points up while the group is expanded and down while it is
                    // collapsed.
                    if (level0Item.isExpanded()) {
                        holder.setImageResource(R.id.iv_arrow, R.mipmap.arrow_top_img);
                    } else {
                        holder.setImageResource(R.id.iv_arrow, R.mipmap.arrow_down_img);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, not bind time, because expanding
                            // or collapsing other groups shifts this row's index.
                            int pos = holder.getAdapterPosition();
                            if (level0Item.isExpanded()) {
                                ExpandableItemAdapter.this.collapse(pos);
                            } else {
                                ExpandableItemAdapter.this.expand(pos);
                            }
                        }
                    });
                    break;
                case ITEM_TYPE_1:
                    final Level1Item level1Item = (Level1Item) item;

                    // getPosition 0 marks an order's first line item, and only that item shows the
                    // column title and divider. The rest use GONE, so no blank gap is left.
                    if (level1Item.getPosition() == 0){
                        holder.setVisible(R.id.lin_title, true);
                        holder.setVisible(R.id.v_de, true);
                    } else {
                        holder.setGone(R.id.lin_title, false);
                        holder.setGone(R.id.v_de, false);
                    }

                    // The subtotal is quantity times price through multiply2, shown to two
                    // decimals; for example, quantity 2 and price 3.5 give 7 to two decimals
                    // behind ￥.
                    holder.setText(R.id.tv_name, level1Item.getXddRetailEntry().getFoodName())
                            .setText(R.id.tv_num, MathUtil.formatTwoDecimal(level1Item.getXddRetailEntry().getQuantity()))
                            .setText(R.id.tv_price, MathUtil.formatTwoDecimal(level1Item.getXddRetailEntry().getPrice()))
                            .setText(R.id.tv_subamt, "￥" + MathUtil.formatTwoDecimal(MathUtil.multiply2(level1Item.getXddRetailEntry().getQuantity(), level1Item.getXddRetailEntry().getPrice())));

                    break;
                case ITEM_TYPE_2:
                    final Level1ItemCount level1ItemCount = (Level1ItemCount) item;

                    // The item count goes through formatSmart, and the goods amount and both fees
                    // through formatTwoDecimal.
                    holder.setText(R.id.tv_count, "共"+MathUtil.formatSmart(level1ItemCount.getNum()) + "件")
                            .setText(R.id.tv_goods_amount, "￥" + MathUtil.formatTwoDecimal(level1ItemCount.getGoodsAmount()))
                            .setText(R.id.tv_canhefei, "餐盒费￥" + MathUtil.formatTwoDecimal(level1ItemCount.getXddRetail().getPackingFee()))
                            .setText(R.id.tv_peisongfei, "配送费￥" + MathUtil.formatTwoDecimal(level1ItemCount.getXddRetail().getShippingFee()));

                    // payType "2" selects the online-payment label and writes the total without
                    // the ￥ prefix. Any other payType, null included, selects the pay-on-delivery
                    // label and writes the total with the prefix.
                    if ("2".equals(level1ItemCount.getXddRetail().getPayType())) {
                        holder.setText(R.id.tv_pay_type, "在线支付");
                        holder.setText(R.id.tv_amount, MathUtil.formatTwoDecimal(level1ItemCount.getXddRetail().getTotal()));
                    } else {
                        holder.setText(R.id.tv_pay_type, "货到付款").setText(R.id.tv_amount, "￥" + MathUtil.formatTwoDecimal(level1ItemCount.getXddRetail().getTotal()));
                    }
                    // One line holds both the platform service fee and the shop's received amount,
                    // each to two decimals.
                    holder.setText(R.id.tv_pingtaifuwufei, "（平台服务费：" + MathUtil.formatTwoDecimal(level1ItemCount.getXddRetail().getPlatformServiceFee()) + "，商家实收金额：" + MathUtil.formatTwoDecimal(level1ItemCount.getXddRetail().getShopReceiptAmount()) + "）");

                    // These five child views report clicks to the adapter's item-child click
                    // listener, which is set by whoever owns the adapter.
                    holder.addOnClickListener(R.id.tv_print)
                            .addOnClickListener(R.id.tv_receive)
                            .addOnClickListener(R.id.tv_refuse)
                            .addOnClickListener(R.id.tv_agree)
                            .addOnClickListener(R.id.tv_disagree);

                    int orderStatus = level1ItemCount.getXddRetail().getStatus();

                    // Print is hidden for statuses -1, 3, 9, 10, 11, 12 and 13, so it shows for 4,
                    // 6, 8 and any unlisted code.
                    if (orderStatus == -1 || orderStatus == 3 || orderStatus == 9 || orderStatus == 10 || orderStatus == 11 || orderStatus == 12 || orderStatus == 13) {
                        holder.setGone(R.id.tv_print, false);
                    } else {
                        holder.setVisible(R.id.tv_print, true);
                    }

                    // Status 3 shows the receive panel, status 12 shows the refund panel with its
                    // reason, and every other status hides both panels and the reason.
                    if (orderStatus == 3) {
                        holder.setVisible(R.id.lin_receive, true);
                        holder.setGone(R.id.lin_refund, false);
                        holder.setGone(R.id.ll_refund_reason, false).setGone(R.id.tv_refund_reason, false).setText(R.id.tv_refund_reason, "");
                    } else if (orderStatus == 12) {
                        holder.setVisible(R.id.lin_refund, true);
                        holder.setGone(R.id.lin_receive, false);
                        // A null statusRemark throws here, and the outer catch leaves the refund
                        // reason views as the recycled row had them.
                        String statusRemark = level1ItemCount.getXddRetail().getStatusRemark().trim();
                        String statusRemarkStr = statusRemark;

                        if (StringUtils.isNotEmpty(statusRemark)) {

                            try {
                                int indexOf;
                                // The reason is the text before "(apply)" if that marker occurs,
                                // otherwise the text before the first "|"; for example, "late|123"
                                // shows "late". A marker at index 0 keeps the whole remark, and
                                // "(apply)" wins even when a "|" comes before it.
                                if (statusRemark.contains("(apply)")) {
                                    indexOf = statusRemark.indexOf("(apply)");
                                    if (indexOf > 0) {
                                        statusRemarkStr = statusRemark.substring(0, indexOf);
                                    }
                                } else if (statusRemark.contains("|")) {
                                    indexOf = statusRemark.indexOf("|");
                                    if (indexOf > 0) {
                                        statusRemarkStr = statusRemark.substring(0, indexOf);
                                    }
                                } else {
                                    statusRemarkStr = statusRemark;
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }


                            holder.setVisible(R.id.ll_refund_reason, true).setVisible(R.id.tv_refund_reason, true).setText(R.id.tv_refund_reason, "退款原因：" + statusRemarkStr);
                        } else {
                            // Both the reason row and its text are hidden with GONE and the text
                            // is cleared.
                            holder.setGone(R.id.ll_refund_reason, false).setGone(R.id.ll_refund_reason, false).setGone(R.id.tv_refund_reason, false).setText(R.id.tv_refund_reason, "");

                        }
                    } else {
                        // Both panels are hidden here, so a recycled row that showed them for
                        // status 3 or 12 does not keep them.
                        holder.setGone(R.id.lin_receive, false);
                        holder.setGone(R.id.lin_refund, false);
                        holder.setGone(R.id.ll_refund_reason, false).setGone(R.id.tv_refund_reason, false).setText(R.id.tv_refund_reason, "");
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
