/*
 * Lists the colours of an item, each row showing the colour id and, when the DAO lookup finds a
 * match, the colour name. One row is highlighted as selected. selectedPos holds that row, or -1
 * for none, and bindData marks a row's view selected only when its position matches.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ItemColorRnBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.List;

public class ItemColorAdp extends SimpleRecyclerAdapter<ItemColorRnBean> {
    Context mContext;
    List<ItemColorRnBean> mList;
    protected int selectedPos = -1;

    public ItemColorAdp(Context mContext, List<ItemColorRnBean> data) {
        super(mContext, data);
        this.mContext = mContext;
        this.mList = data;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_color;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, ItemColorRnBean data) {
        holder.getTextView(R.id.tvItemCode).setText(data.getCsColorId());
        List<ClothesColorBean> colorBeens = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq(data.getCsColorId())).list();
        // Only the first matching colour is used; with no match, the name is left unset.
        if (null != colorBeens && colorBeens.size() > 0) {
            holder.getTextView(R.id.tvItemName).setText(colorBeens.get(0).getName());
        }
        if (selectedPos == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Both rows are rebound. Example: with row 2 selected, setSelectedPos(5) refreshes row 2,
     * which clears its highlight, and row 5, which sets it.
     */
    public void setSelectedPos(int pos) {
        if (selectedPos != -1) {
            notifyItemChanged(selectedPos);
        }
        selectedPos = pos;
        notifyItemChanged(pos);
    }
}
