/*
 * Shows ScalePortBean entries as rows with a name and a check box, using the same row layout as
 * the baud rate and scale type lists. Each row's check state comes from its bean's isCheck flag,
 * and setSelectedPos stores an index and redraws all rows.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ScalePortBean;

import java.util.List;

public class ScaleSerialPortAdp extends SimpleRecyclerAdapter<ScalePortBean> {
    Context mContext;
    List<ScalePortBean> mList;
    private int selectedPos = -1;

    public ScaleSerialPortAdp(Context mContext, List<ScalePortBean> mList) {
        super(mContext, mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemLayoutId(int viewType) {return R.layout.item_scale_serial_port;}

    @Override
    public void bindData(CommonViewHolder holder, int position, ScalePortBean item) {
        // The bean is taken from mList by position, not from the item argument, so mList must be
        // the list being displayed.
        ScalePortBean scalePortBean = mList.get(position);
        holder.getTextView(R.id.tv_serial_port).setText(scalePortBean.getName());
        // The check box is set to true or false on every bind because a recycled row would
        // otherwise keep the previous row's state.
        if (scalePortBean.isCheck()){
            holder.getCheckBox(R.id.chk_serial_port).setChecked(true);
        }else {
            holder.getCheckBox(R.id.chk_serial_port).setChecked(false);
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }
}
