/*
 * Supplies rows for a list of member consumption items. getDate swaps in the backing list and
 * refreshes the list view, and getCount reports its size. getView inflates a row or reuses one,
 * fills in the name, remaining count and end date, and shades the row by the item's own select
 * flag. Rows are recycled through a ViewHolder kept as the row view's tag. Callers can read and
 * replace a separate list of selected positions.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VipConsumeAdp extends BaseAdapter  {
    private int selectedPosition = 0;
    /**
     * Holds whichever item getView bound last; it is overwritten for every row drawn.
     */
    private VipConsumeItemBean vipConsumeItemBean;
    private List<VipConsumeItemBean> vipConsumeItemBeanList;
    Context context;
    LayoutInflater inflater;
    /**
     * setSelectedPosition replaces this list by reference, and getSelectedPosition hands back the
     * same object rather than a copy.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    /**
     * One formatter serves every row, both parsing and reprinting the end date, so stored text
     * with a time after the day prints as the day alone.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public VipConsumeAdp(Context context) {
        this.context = context;
        inflater= LayoutInflater.from(context);

    }
    /**
     * Linear scan over the list; == unboxes the stored Integer, so equal values match whatever
     * Integer object holds them.
     */
    private boolean addCheck(int position){
        for(int i = 0;i<selectedPositions.size();i++){
            if(selectedPositions.get(i)==position){
                return true;
            }
        }
        return false;
    }
    private boolean addCheck(VipConsumeItemBean vipConsume){
        if(vipConsume.isSelect()){
            return true;
        }
        return false;
    }
    @Override
    public int getCount() {
        // Until getDate supplies a list the adapter reports zero rows, so no row is requested.
        if (vipConsumeItemBeanList!=null){

            return vipConsumeItemBeanList.size();
        }else {
            return 0;
        }
    }

    /**
     * A null argument is ignored, leaving the previous list and display as they were; otherwise
     * the list is kept by reference and the view refreshed.
     */
    public void getDate(List<VipConsumeItemBean> vipConsumeItemBeans){
        if (null!=vipConsumeItemBeans){
            vipConsumeItemBeanList = vipConsumeItemBeans;
            notifyDataSetChanged();
        }

    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView==null){
            // With no parent passed, layout attributes on the row XML's root element are not
            // applied.
            convertView=inflater.inflate(R.layout.adp_vip_consume,null);
            holder=new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled convertView reuse its bound views
            // without looking them up again.
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        vipConsumeItemBean=vipConsumeItemBeanList.get(position);
        if (vipConsumeItemBean!=null){
            holder.tvName.setText(StringUtil.safeString(vipConsumeItemBean.getItemName()));
            Date date;
            try {
                // Cleared first, so empty, null or unparseable end dates show nothing.
                holder.tvEndtime.setText("");
                // The null check comes first so isEmpty never sees null; only non-empty text is
                // parsed.
                if (vipConsumeItemBean.getEndDate()!=null&&!StringUtils.isEmpty(vipConsumeItemBean.getEndDate())){
                    date = format.parse(vipConsumeItemBean.getEndDate());
                    holder.tvEndtime.setText(format.format(date));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tvNumber.setText(StringUtil.safeString(vipConsumeItemBean.getRemainCounter()));
            if (!"acme".equalsIgnoreCase("acme")){
                holder.tvRetailPrice.setText(MathUtil.formatTwoDecimal(vipConsumeItemBean.getActualPrice()));
            }

        }
        // Both branches set a background because a recycled row may still carry the previous
        // item's colour.
        if(vipConsumeItemBean.isSelect()){
            holder.lin.setBackgroundResource(R.color.color_item_bg_selected);
        }else{
            holder.lin.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    public List<Integer> getSelectedPosition() {
        return selectedPositions;
    }


    public void setSelectedPosition(List<Integer> selectPosition) {
        this.selectedPositions = selectPosition;
    }

    /**
     * Fields are not private so the ViewBinder class can assign them directly.
     */
    static class ViewHolder  {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_retail_price)
        TextView tvRetailPrice;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_endtime)
        TextView tvEndtime;
        @Bind(R.id.lin)
        LinearLayout lin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
