/*
 * Lists member cards in an Android list view, one row per member showing card id, level name,
 * name, card state, phone and make date. getDate swaps in a new list and redraws. getView reads
 * that list directly and recycles rows through a ViewHolder kept in the row's tag. A selected
 * position is stored separately for callers and plays no part in drawing rows.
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

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectMemberAdp extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    private List<VipMEntityBean> vipMEntityBean;
    private VipMEntityBean vip;
    /**
     * -1 means nothing selected; setSelectedPosition stores a new value without triggering a
     * redraw.
     */
    private Integer selectedPositions = -1;
    /**
     * Used both to parse and to print make dates, so rows show only the day part.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public SelectMemberAdp(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return vipMEntityBean != null ? vipMEntityBean.size() : 0;
    }

    public void getDate(List<VipMEntityBean> list) {
        if (list != null) {
            this.vipMEntityBean = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list with no null check, so getDate must have supplied a list and the
        // position must be in range.
        return vipMEntityBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adp_select_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        vip = vipMEntityBean.get(position);
        holder.tvCardId.setText(vip.getId());
        holder.tvCardClass.setText(vip.getVipClsName());//会员级别名称
        holder.tvName.setText(vip.getName());
        holder.tvCardState.setText(vip.getStatusName());//会员卡状态
        holder.tvPhone.setText(vip.getMobile());
        // The date defaults to the current time, so a null or empty make date, or one that fails
        // to parse, shows today's date instead.
        Date date = new Date();
        try {
            if (vip.getMakeDate() != null) {
                if (!StringUtils.isEmpty(vip.getMakeDate())) {
                    // parse(String) reads from the start and need not consume the whole text, so a
                    // value with a trailing time part still yields its day.
                    date = format.parse(vip.getMakeDate());
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvTime.setText(format.format(date));
        return convertView;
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

    public void setSelectedPosition(Integer selectedPositions) {
        this.selectedPositions = selectedPositions;
    }

    public Integer getSelectedPosition() {
        return selectedPositions;
    }
}
