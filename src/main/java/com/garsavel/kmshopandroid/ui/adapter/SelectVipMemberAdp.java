/*
 * Shows VIP member records in a list, filling each row's card id, card class, name, status label
 * and mobile number from a VipBean. getDate installs the list and redraws, and getCount is zero
 * until then. getView reuses rows through a ButterKnife-bound ViewHolder kept in the view's tag. A
 * selected position, -1 at the start, is also stored for callers to set and read.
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
import com.garsavel.kmshopandroid.bean.VipBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 选择会员Adp
 */
public class SelectVipMemberAdp extends BaseAdapter {

    Context context;
     LayoutInflater inflater;
    private List<VipBean> vipBeans;

    /**
     * 选中的位置
     */
    private Integer selectedPositions = -1;
    /**
     * Holds only the bean most recently bound in getView; each row overwrites it.
     */
    private VipBean vip;

    SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
    public SelectVipMemberAdp(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (vipBeans != null) {
            return vipBeans.size();

        }
        return 0;
    }

    /**
     * Replaces the shown list by reference and redraws; a null argument is ignored.
     */
    public void getDate(List<VipBean> vipBeans) {
        if (vipBeans != null) {
            this.vipBeans=vipBeans;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int i) {

        return vipBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is none to reuse; the holder kept in the tag spares
        // the view lookups on reuse.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adp_select_member,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder =(ViewHolder) convertView.getTag();
        }
        vip = vipBeans.get(position);
        holder.tvCardId.setText(vip.getId());
        holder.tvCardClass.setText(vip.getVipClsId());
        holder.tvName.setText(vip.getName());

        // A switch on a String calls its hashCode, so the status must not be null. Codes "0" and
        // "1" share one label, and "2" through "5" each have their own. Any other code leaves the
        // label untouched.
        switch (vip.getStatus()){//会员卡状态
            case "0":
            case "1":
                holder.tvCardState.setText("不存在");
                break;
            case "2":
                holder.tvCardState.setText("正常");

                break;
            case "3":
                holder.tvCardState.setText("无效");
                break;
            case "4":
                holder.tvCardState.setText("已挂失");
                break;
            case "5":
                holder.tvCardState.setText("已回收");
                break;
        }

        holder.tvPhone.setText(vip.getMobile());

        return convertView;
    }

    /**
     * 选中某条数据
     *
     * @param position
     */
    public void setSelectedPosition(Integer position) {
        // Stores the value without redrawing; callers read it back through getSelectedPosition.
        selectedPositions = position;
    }

    public Integer getSelectedPosition() {
        return selectedPositions;
    }

    static class ViewHolder {
        @Bind(R.id.tv_card_id)
        TextView tvCardId;

        @Bind(R.id.tv_card_class)
        TextView tvCardClass;

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_card_state)
        TextView tvCardState;

        @Bind(R.id.tv_phone)
        TextView tvPhone;

        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
