/*
 * Supplies rows for a list or spinner of BreakageBean entries, each row showing that entry's
 * reason text. The list passed to the constructor is kept by reference and read on every call.
 * getCount, getItem and getView all index it by position, and getItemId returns the position
 * itself. getView reuses a passed-in row and keeps its TextView in a ViewHolder stored as the
 * view's tag, so findViewById runs once per inflated row.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BreakageBean;

import java.util.List;

public class BreakageSpinnerAdp extends BaseAdapter {

    private List<BreakageBean> breakageBeanList;
    private Context mContext;

    public BreakageSpinnerAdp(Context context,List<BreakageBean> breakageBeanList){
        this.breakageBeanList = breakageBeanList;
        mContext = context;

    }

    @Override
    public int getCount() {
        return breakageBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return breakageBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A recycled row already carries the ViewHolder that was set as its tag when it was first
        // inflated.
        if(convertView==null){
            convertView = View.inflate(mContext, R.layout.item_breakage, null);
            viewHolder = new ViewHolder();
            viewHolder.ReasonText = (TextView) convertView.findViewById(R.id.reason_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (breakageBeanList != null) {
            BreakageBean breakageBean = breakageBeanList.get(position);
            viewHolder.ReasonText.setText(breakageBean.getReason());
        }

        return convertView;
    }

    static class ViewHolder {
        TextView ReasonText;

    }
}
