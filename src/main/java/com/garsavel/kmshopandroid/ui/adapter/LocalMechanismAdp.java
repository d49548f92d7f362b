/*
 * Lists branch records, showing each branch's id and name with surrounding whitespace trimmed. The
 * list stays empty until setData supplies one. Row views are reused through a holder stored in
 * each view's tag, and each holder gets its text views from ButterKnife.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;

import java.util.List;

public class LocalMechanismAdp extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Record of the row most recently bound by getView; each call overwrites it.
     */
    BranchBean branchBean;
    List<BranchBean> branchBeanList;

    public LocalMechanismAdp(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // With no list yet the adapter reports zero rows, so no row is requested before setData is
        // called.
        if (branchBeanList != null) {
            return branchBeanList.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return branchBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A row is inflated only when there is no view to reuse; keeping the holder in the tag
            // lets a reused view skip the id lookups.
            convertView = inflater.inflate(R.layout.item_local_mechanism, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        branchBean = branchBeanList.get(position);
        // trim drops leading and trailing spaces, e.g. " 001 " shows as "001".
        holder.tvLocalMechanismId.setText(branchBean.getId().trim());
        holder.tvLocalMechanismName.setText(branchBean.getName().trim());
        return convertView;
    }

    public void setData(List<BranchBean> branchList) {
        // A null list is ignored, which keeps the current rows and skips the refresh.
        if (branchList != null) {
            this.branchBeanList = branchList;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        @Bind(R.id.tv_local_mechanism_id)
        TextView tvLocalMechanismId;
        @Bind(R.id.tv_local_mechanism_name)
        TextView tvLocalMechanismName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
