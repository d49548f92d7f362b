/*
 * Lists Bluetooth devices in a RecyclerView, showing each device's name in the item_bluetooth
 * layout.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.TextView;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;

import java.util.List;

public class UnbondBluetoothItemAdp extends SimpleRecyclerAdapter<BluetoothDevice> {
    Context mContext;
    List<BluetoothDevice> mList;

    public UnbondBluetoothItemAdp(Context context,  List<BluetoothDevice> list) {
        super(context,list);
        mContext=context;
        mList = list;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, BluetoothDevice bean) {
        // Takes the device from mList by position, so the row reflects mList rather than the bean
        // argument.
        BluetoothDevice bluetoothBean = mList.get(position);
        TextView textView = holder.getTextView(R.id.device_name_tv);
        // getName can return null, and setText then shows empty text.
        textView.setText(bluetoothBean.getName());
    }

    /**
     * Replaces the list that bindData reads from and redraws every row.
     */
    public void setmList(List<BluetoothDevice> list){
        mList=list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_bluetooth;
    }
}
