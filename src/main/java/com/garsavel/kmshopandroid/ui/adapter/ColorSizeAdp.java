/*
 * Lists the colour-and-size variants of one ItemBean. Each row shows the item id, the colour-size
 * code and a name made of the item name plus the colour and size names, which are looked up in the
 * local greenDAO database on every bind. setSelectedPos stores one selected position and requests
 * redraws. bindData then marks a row selected only when its position equals the stored one.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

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

public class ColorSizeAdp extends SimpleRecyclerAdapter<ItemColorSizeRnBean> {
    Context mContext;
    List<ItemColorSizeRnBean> mList;
    ItemBean itemBean;
    /**
     * A value of -1 means no row is selected.
     */
    protected int selectedPos = -1;

    public ColorSizeAdp(Context context, ItemBean itemBean, List<ItemColorSizeRnBean> data) {
        super(context, data);
        mContext = context;
        this.itemBean = itemBean;
        mList = data;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_colorsize;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, ItemColorSizeRnBean data) {
        ItemColorSizeRnBean colorSizeRnBean = mList.get(position);
        holder.getTextView(R.id.tvItemCode).setText(colorSizeRnBean.getItemId());
        holder.getTextView(R.id.tvColorSizeCode).setText(colorSizeRnBean.getColSize());
        List<ClothesColorBean> colorBean = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq(data.getCsColorId() + "")).list();
        List<ClothesSizeBean> sizeBean = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq(data.getCsSizeId() + "")).list();
        // The name is written only when both a colour record and a size record match, and the
        // first match of each is used. For example, item Shirt with colour Red and size M shows
        // Shirt(RedM).
        if (colorBean != null && colorBean.size() > 0 && sizeBean != null && sizeBean.size() > 0) {
            holder.getTextView(R.id.tvItemName).setText(itemBean.getName() + "(" + colorBean.get(0).getName() + sizeBean.get(0).getName() + ")");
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
     * The old row and the new row are both marked changed so they rebind. Moving from 2 to 5
     * refreshes row 2, which now sees selectedPos 5 and clears its state, and refreshes row 5,
     * which becomes selected. The old-row refresh is skipped when nothing was selected.
     */
    public void setSelectedPos(int pos) {
        int lastSelectedPos = selectedPos;
        if (lastSelectedPos != -1) {
            notifyItemChanged(lastSelectedPos);
        }

        selectedPos = pos;
        notifyItemChanged(pos); // 更新列表中的item
    }
}
