/*
 * Shows SerialBaudRateBean entries as rows with a name and a check box, using the row layout
 * shared with the scale port and scale type lists. Each row's check state comes from its bean's
 * isCheck flag. setSelectedPos stores an index and redraws every row.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.SerialBaudRateBean;

import java.util.List;

public class ScaleBaudRateAdp extends SimpleRecyclerAdapter<SerialBaudRateBean> {
    Context mContext;
    List<SerialBaudRateBean> mList;
    private int selectedPos = -1;

    public ScaleBaudRateAdp(Context mContext, List<SerialBaudRateBean> mList) {
        super(mContext, mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemLayoutId(int viewType) {return R.layout.item_scale_serial_port;}

    @Override
    public void bindData(CommonViewHolder holder, int position, SerialBaudRateBean item) {
        // Reads the bean from mList by position rather than from the item argument, so mList must
        // hold the rows being shown; the check box is set on every bind, which clears state left
        // on a recycled row.
        SerialBaudRateBean serialBaudRateBean = mList.get(position);
        holder.getTextView(R.id.tv_serial_port).setText(serialBaudRateBean.getName());
        holder.getCheckBox(R.id.chk_serial_port).setChecked(serialBaudRateBean.isCheck());
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }
}
