/*
 * Shows printer port names in a RecyclerView, one row per PrinterPortNameBean, each with a name
 * and a check box from item_scale_serial_port. The check box follows each bean's isCheck flag. A
 * selected position, -1 at the start, can also be set and read, and setting it redraws all rows.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PrinterPortNameBean;

import java.util.List;

/**
 * 串口选择Adapter
 */
public class USBPrinterPortAdp extends SimpleRecyclerAdapter<PrinterPortNameBean> {
    Context mContext;
    List<PrinterPortNameBean> mList;
    private int selectedPos = -1;

    public USBPrinterPortAdp(Context context, List<PrinterPortNameBean> list) {
        super(context, list);

        mContext = context;
        mList = list;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, PrinterPortNameBean bean) {
        // Reads the bean from mList, the same list object handed to the superclass, instead of
        // using the bean argument.
        PrinterPortNameBean seBean= mList.get(position);
        TextView textView = holder.getTextView(R.id.tv_serial_port);
        textView.setText(seBean.getName());
        CheckBox checkBox = holder.getCheckBox(R.id.chk_serial_port);
        checkBox.setChecked(seBean.isCheck());

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_scale_serial_port;
    }
    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Every call redraws all rows through notifyDataSetChanged.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

}
