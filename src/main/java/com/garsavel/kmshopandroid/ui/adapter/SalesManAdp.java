/*
 * Lists operators by id and name and marks one row as selected. A row counts as selected when its
 * id matches the bean given to setSelectedData. When selectedPos is set, the row at that position
 * wins instead. The row count comes from the list passed to the constructor.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;

import java.util.List;

public class SalesManAdp extends SimpleRecyclerAdapter<OperatorBean> {

    private List<OperatorBean> list;
    private Context mContext;
    private OperatorBean operatorBean;
    /**
     * -1 means no position is chosen and the id match alone decides the selection.
     */
    private int selectedPos = -1;

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
    public void setSelectedData(OperatorBean operatorBean) {
        this.operatorBean = operatorBean;
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }

        return list.size();
    }

    public SalesManAdp(Context mContext, List<OperatorBean> mList) {
        super(mContext, mList);
        this.list = mList;
        this.mContext = mContext;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, OperatorBean model) {
        final OperatorBean operator = model;
        holder.getTextView(R.id.saleman_item_id).setText(operator.getId());
        holder.getTextView(R.id.saleman_item).setText(operator.getName());
        // A missing chosen operator, or one without an id, leaves every row unselected by this
        // test.
        if(operatorBean != null && operatorBean.getId() != null && operatorBean.getId().equals(operator.getId())){
            holder.itemView.setSelected(true);
        }else{
            holder.itemView.setSelected(false);
        }
        // A set position overrides the id result on every row, so only the row at selectedPos is
        // selected, even if another row matches by id.
        if(selectedPos != -1)
        {
            if(selectedPos == position)
                holder.itemView.setSelected(true);
            else
                holder.itemView.setSelected(false);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_salesman;
    }
}
