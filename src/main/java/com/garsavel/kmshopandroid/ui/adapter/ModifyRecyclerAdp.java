/*
 * Backs a RecyclerView whose rows can be reordered by dragging and removed by swiping; the touch
 * callback drives these changes through onMove and onSwiped. Each row shows an operation's name
 * and its pressed or normal icon, with black text when pressed and gray otherwise. Both changes
 * edit the list given to the constructor in place, so the caller's list reflects the new order and
 * any removals.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperateItem;
import com.garsavel.kmshopandroid.ui.dialog.modifyhelper.ModifyItemTouchCallback;

import java.util.ArrayList;
import java.util.Collections;

public class ModifyRecyclerAdp extends RecyclerView.Adapter<ModifyRecyclerAdp.MyViewHolder>
        implements ModifyItemTouchCallback.ItemTouchAdapter {

    /**
     * Held by reference from the caller; reorders and removals change it in place.
     */
    private ArrayList<OperateItem> results;
    private Context context;
    /**
     * Layout resource inflated for every row.
     */
    private int src;

    public ModifyRecyclerAdp(int src, ArrayList<OperateItem> results) {
        super();
        this.results = results;
        this.src = src;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Icon and text colour are both set in each branch so that a recycled holder never keeps
        // another row's look.
        holder.textView.setText(results.get(position).getOperateName());
        if (results.get(position).getPressed()) {
            holder.imageView.setImageResource(results.get(position).getImagePressed());
            holder.textView.setTextColor(Color.BLACK);
        } else {
            holder.imageView.setImageResource(results.get(position).getImageNormal());
            holder.textView.setTextColor(Color.GRAY);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(src, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    /**
     * 移动
     *
     * @param srcPosition  初始位置
     * @param dstPosition  结束位置
     */
    @Override
    public void onMove(int srcPosition, int dstPosition) {
        //Swap the items and notify the adapter
        if (srcPosition < dstPosition) {
            // Moving down shifts the item one step at a time, e.g. from 1 to 3 swaps (1,2) then
            // (2,3). The item lands at 3 and the items formerly at 2 and 3 each move up one, while
            // the rest keep their order.
            for (int i = srcPosition; i < dstPosition; i++) {
                Collections.swap(results, i, i + 1);
            }
        } else {
            // Moving up mirrors this, e.g. from 3 to 1 swaps (3,2) then (2,1), so the items
            // formerly at 1 and 2 move down one.
            for (int i = srcPosition; i > dstPosition; i--) {
                Collections.swap(results, i, i - 1);
            }

        }
        // A single move notice covers the whole shift, because the list now matches one item taken
        // from srcPosition and placed at dstPosition.
        notifyItemMoved(srcPosition, dstPosition);
    }

    /**
     * 侧滑删除
     */
    @Override
    public void onSwiped(int position) {
        results.remove(position);//already remove the data source
        // The item is removed before the notice, so the adapter already reports one fewer item
        // when the view reacts.
        notifyItemRemoved(position);
    }
    /**
     * Layout Holder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder instead of on every bind.
            textView = (TextView) itemView.findViewById(R.id.modify_tv);
            imageView = (ImageView) itemView.findViewById(R.id.modify_iv);

        }

    }


}
