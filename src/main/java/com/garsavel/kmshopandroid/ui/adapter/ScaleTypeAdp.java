/*
 * Shows ScaleTypeBean entries as rows with a name and a check box, using the same row layout as
 * the port and baud rate lists. The check state comes from each bean's isCheck flag, and
 * setSelectedPos stores an index and redraws every row.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ScaleTypeBean;

import java.util.List;

public class ScaleTypeAdp extends SimpleRecyclerAdapter<ScaleTypeBean> {
    Context mContext;
    List<ScaleTypeBean> mList;
    private int selectedPos = -1;

    public ScaleTypeAdp(Context mContext, List<ScaleTypeBean> mList) {
        super(mContext, mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemLayoutId(int viewType) {return R.layout.item_scale_serial_port;}

    @Override
    public void bindData(CommonViewHolder holder, int position, ScaleTypeBean item) {
        // Reads the bean from mList by position instead of the item argument, and sets the check
        // box on every bind so recycled rows carry no stale state.
        ScaleTypeBean scaleTypeBean = mList.get(position);
        holder.getTextView(R.id.tv_serial_port).setText(scaleTypeBean.getName());
        holder.getCheckBox(R.id.chk_serial_port).setChecked(scaleTypeBean.isCheck());
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }
}
