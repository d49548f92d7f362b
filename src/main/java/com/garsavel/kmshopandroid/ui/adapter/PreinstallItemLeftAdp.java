/*
 * Shows ReserveItemSettingBean rows in a RecyclerView using the layout id passed in, and reorders
 * or removes them through PreinstallItemTouchCallback's drag and swipe callbacks. onMove and
 * onSwiped change the caller's results list in place, so the caller and the adapter share one
 * list. The delete icon removes nothing by itself: it only reports the row's current position to
 * the OnDeleteListener, which must do the removal.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBean;
import com.garsavel.kmshopandroid.ui.dialog.modifyhelper.PreinstallItemTouchCallback;

import java.util.Collections;
import java.util.List;

public class PreinstallItemLeftAdp extends RecyclerView.Adapter<PreinstallItemLeftAdp.MyViewHolder> implements PreinstallItemTouchCallback.ItemTouchAdapter {

    private List<ReserveItemSettingBean> results;
    private Context context;
    /**
     * The layout resource id that is inflated for every row.
     */
    private int src;
    private OnDeleteListener onDeleteListener;

    public PreinstallItemLeftAdp(int src, List<ReserveItemSettingBean> results) {
        this.src = src;
        this.results = results;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows at positions 0 to 8 get a leading zero ("01" to "09"); from position 9 the number
        // is printed as is ("10").
        holder.tvNo.setText(position > 8 ? String.valueOf(position + 1) : ("0" + String.valueOf(position + 1)));
        holder.tvItemNo.setText(results.get(position).getItemId());
        holder.tvName.setText(results.get(position).itemName);
        holder.tvItemBarcode.setText(results.get(position).itemBarcode);


        // The listener reads the holder's current adapter position at click time, so it stays
        // correct after moves or removals. A listener must be set before the
        // first click.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onDeleteListener.onDelete(pos);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(src, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {

        // The item is moved by swapping neighbours one step at a time, so the rows in between
        // shift by one. Moving from 0 to 3 swaps (0,1), (1,2) and (2,3): the first item ends at
        // index 3 and the next three move up. notifyItemMoved then animates the same move.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(results, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(results, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        // The entry is removed from the shared list before the notification, so the data already
        // matches what the RecyclerView is told.
        results.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public ImageView ivDelete;
        public TextView tvNo;
        public TextView tvName;
        public TextView tvItemNo;
        public TextView tvItemBarcode;

        public MyViewHolder(View view) {
            super(view);
            ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            tvNo = (TextView) view.findViewById(R.id.tv_no);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvItemNo = (TextView) view.findViewById(R.id.tv_item_no);
            tvItemBarcode = (TextView) view.findViewById(R.id.tv_item_barcode);
        }

    }

    /**
     * Receives the adapter position the row had at the moment the delete icon was clicked.
     */
    public interface OnDeleteListener {
        void onDelete(int pos);
    }

}
