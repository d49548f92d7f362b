/*
 * Lists the colour and size variants of one item, each with a quantity, and passes quantity taps
 * on to a ClickCallBack. bindData writes the row position into the tags of the add, subtract and
 * quantity views and registers the adapter as their click listener. onClick picks the callback
 * method by view id, and the callback can read the position back from the view's tag. selectedPos
 * records one chosen row, and setSelectedPos asks for both the old and the new row to be rebound.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.View;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.List;

public class GoodsColorSizeAdp extends SimpleRecyclerAdapter<ItemColorSizeRnBean> implements View.OnClickListener {
    Context mContext;
    private ClickCallBack callBack;
    ItemBean itemBean;
    /**
     * Same list as the base adapter's data, so mList.get(position) and the data argument refer to
     * the same bean.
     */
    List<ItemColorSizeRnBean> mList;
    protected int selectedPos = -1;

    public GoodsColorSizeAdp(Context context, ItemBean itemBean, List<ItemColorSizeRnBean> data, ClickCallBack callBack) {
        super(context, data);
        this.mContext = context;
        this.callBack = callBack;
        this.itemBean = itemBean;
        this.mList = data;
    }

    public interface ClickCallBack {
        void addNumClick(View view);

        void SubstractNumClick(View view);

        void DialogNumClick(View view);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_batch_colorsize;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, ItemColorSizeRnBean data) {
        ItemColorSizeRnBean itemColorSizeRnBean = mList.get(position);
        holder.getTextView(R.id.tvItemCode).setText(itemColorSizeRnBean.getItemId());
        holder.getTextView(R.id.tvColorSizeCode).setText(itemColorSizeRnBean.getColSize());
        // Colour and size names are looked up by id through the DAO session on every bind. Each id
        // is turned into a string for the comparison.
        List<ClothesColorBean> colorBeens = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq("" + data.getCsColorId())).list();
        List<ClothesSizeBean> sizeBeen = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq("" + data.getCsSizeId())).list();
        // The display name is set only when both lookups return a row. It uses the first match of
        // each: the item name followed by the colour and size names joined inside parentheses.
        if (null != colorBeens && colorBeens.size() > 0 && null != sizeBeen && sizeBeen.size() > 0) {
            holder.getTextView(R.id.tvItemName).setText(itemBean.getName() + "(" + colorBeens.get(0).getName() + sizeBeen.get(0).getName() + ")");
        }
        holder.getTextView(R.id.tvItemQty).setText(mList.get(position).num + "");
        holder.getTextView(R.id.itemItemQtyAdd).setOnClickListener(this);
        holder.getTextView(R.id.itemItemQtySubtract).setOnClickListener(this);
        holder.getTextView(R.id.tvItemQty).setOnClickListener(this);
        holder.getTextView(R.id.tvItemQty).setTag(position);
        holder.getTextView(R.id.itemItemQtyAdd).setTag(position);
        holder.getTextView(R.id.itemItemQtySubtract).setTag(position);
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * A view whose id matches none of the three cases leaves the switch without any callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itemItemQtyAdd:
                callBack.addNumClick(v);
                break;
            case R.id.itemItemQtySubtract:
                callBack.SubstractNumClick(v);
                break;
            case R.id.tvItemQty:
                callBack.DialogNumClick(v);
                break;
        }
    }

    /**
     * The old row is rebound so it can drop its highlight. A value of -1 means nothing was
     * selected, so there is no old row to refresh.
     */
    public void setSelectedPos(int pos) {
        if (selectedPos != -1) {
            notifyItemChanged(selectedPos);
        }
        selectedPos = pos;
        notifyItemChanged(pos);
    }
}
