/*
 * Shows a read-only list of DepositReceiveNoteBean records. Each row shows a type name, an item
 * name, an actual quantity, two branch names and the date part of an operation timestamp. The
 * owner supplies data through setDataList and a highlighted row through setSelectedPos; each call
 * redraws the list, and getView enables only the selected row. There are no buttons or callbacks.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.resp.DepositReceiveNoteBean;

import java.util.List;

public class DepositReceiveRightNoteAdp extends BaseAdapter {
    private Context mContext;
    private List<DepositReceiveNoteBean> list;
    /**
     * -1 means no row is selected, so every filled row is drawn disabled until setSelectedPos
     * gives a real index.
     */
    private int selectedPos = -1;

    public DepositReceiveRightNoteAdp(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Unlike the other deposit adapters, getItem returns the bean type itself, so callers need no
     * cast. It returns null while no list has been set.
     */
    @Override
    public DepositReceiveNoteBean getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_deposit_receive_note, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlike the sibling adapters, there is no null check on the bean, so a null element in
        // the list would fail at the first getter.
        if (list != null && list.size() > position) {
            DepositReceiveNoteBean depositReceiveNoteBean = list.get(position);
            holder.depositReceiveNoteType.setText(depositReceiveNoteBean.getTypeName());
            holder.depositReceiveNoteName.setText(depositReceiveNoteBean.getItemName());
            holder.depositReceiveNoteNum.setText(MathUtil.formatTrimmed(depositReceiveNoteBean.getAcqtualQty()));
            // Null branch names become empty strings so that a recycled row does not keep a
            // previous row's name.
            holder.depositReceiveNoteDe.setText(depositReceiveNoteBean.getCbranchName() == null ? "" : depositReceiveNoteBean.getCbranchName());
            holder.depositReceiveNoteRe.setText(depositReceiveNoteBean.getQbranchName() == null ? "" : depositReceiveNoteBean.getQbranchName());
            // Keeps only the text before the first 'T'. For example, a value of the form dateTtime
            // shows just the date part. A null value, or one without a 'T', shows an empty string.
            holder.depositReceiveNoteDate.setText(depositReceiveNoteBean.getOperDate() == null || !depositReceiveNoteBean.getOperDate().contains("T") ? "" : depositReceiveNoteBean.getOperDate().substring(0, depositReceiveNoteBean.getOperDate().indexOf("T")));
            // The enabled state is updated only for filled rows. A position beyond the list keeps
            // whatever state the recycled view already had.
            if (selectedPos == position) {
                convertView.setEnabled(true);
            } else {
                convertView.setEnabled(false);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.deposit_receive_note_type)
        TextView depositReceiveNoteType;
        @Bind(R.id.deposit_receive_note_name)
        TextView depositReceiveNoteName;
        @Bind(R.id.deposit_receive_note_num)
        TextView depositReceiveNoteNum;
        @Bind(R.id.deposit_receive_note_de)
        TextView depositReceiveNoteDe;
        @Bind(R.id.deposit_receive_note_re)
        TextView depositReceiveNoteRe;
        @Bind(R.id.deposit_receive_note_date)
        TextView depositReceiveNoteDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setDataList(List<DepositReceiveNoteBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }
}
