/*
 * Shows one row per size entry, with the size id and the size name looked up in the local greenDAO
 * database, and keeps at most one row highlighted. A caller changes the highlight through
 * setSelectedPos, which refreshes the old and new rows so that bindData redraws each one with the
 * right selected state.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.ItemSizeRnBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.List;

public class ItemSizeAdp extends SimpleRecyclerAdapter<ItemSizeRnBean> {
    Context mContext;
    List<ItemSizeRnBean> mList;
    /**
     * Position of the highlighted row; -1 means no row is selected.
     */
    protected int selectedPos = -1;

    public ItemSizeAdp(Context context, List<ItemSizeRnBean> dataList) {
        super(context, dataList);
        mContext = context;
        mList = dataList;
    }


    @Override
    public void bindData(CommonViewHolder holder, int position, ItemSizeRnBean itemSizeBean) {
        holder.getTextView(R.id.tvItemCode).setText(itemSizeBean.getCsSizeId());

        List<ClothesSizeBean> clothesSizeBeans;
        // Matches size records whose Id equals the string form of the entry's size id. Only the
        // first match's name is shown; with no match, setText is not called and the name view
        // keeps whatever text it already had.
        clothesSizeBeans = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq("" + itemSizeBean.getCsSizeId())).list();
        if (clothesSizeBeans != null && clothesSizeBeans.size() > 0) {
            holder.getTextView(R.id.tvItemName).setText(clothesSizeBeans.get(0).getName());//得到尺码名称
        }

        // Set on every bind so that a recycled row does not keep another row's highlight.
        if (selectedPos == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_color;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        // Refreshes the previous row first, e.g. moving from 0 to 2 rebinds row 0 (now unselected)
        // and row 2 (now selected); with no previous selection only the new row is refreshed.
        if (this.selectedPos != -1)
            notifyItemChanged(this.selectedPos);
        this.selectedPos = selectedPos;
        notifyItemChanged(selectedPos);
    }
}
