/*
 * Drives an ExpandableListView of item classes: each ItemClsBean in the list is a group, and that
 * bean's own getItemClsBeanList supplies the group's children. Group and child rows show a name
 * and a check box, which is checked unless isSell is empty or "1". Every group check box shares
 * the click listener passed to the constructor and carries its group position as its tag, so that
 * listener can tell which group was tapped. setData swaps in the class list and redraws, and the
 * two display-list setters store their lists and redraw too.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClassNotDisplayBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义分类显示
 */
public class SellClsExpAdp extends BaseExpandableListAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Starts empty rather than null, so the group count is zero until setData is called.
     */
    List<ItemClsBean> itemClsBeanList = new ArrayList<>();
    /**
     * Temporary fields that each getGroupView and getChildView call overwrites; they only ever
     * hold the last bean bound.
     */
    ItemClsBean fatherClsBean,itemClsBean;
    private View.OnClickListener onClicklistener;
    private List<ClassNotDisplayBean> bigClassDisplayList = new ArrayList<>();
    private List<ClassNotDisplayBean> litteClassDisplayList = new ArrayList<>();

    public SellClsExpAdp(Context context, View.OnClickListener aOnClick) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.onClicklistener = aOnClick;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group's child list directly; the list view only asks for children inside the
        // count that getChildrenCount reports.
        return itemClsBeanList.get(groupPosition).getItemClsBeanList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItme childHolder;
        if (convertView == null) {
            childHolder = new ViewHolderItme();
            convertView = inflater.inflate(R.layout
                    .display_cls_child_item, null);
            childHolder.chkItemClass = (CheckBox) convertView.findViewById(R.id.chk_item_class);
            childHolder.tvItemClassName = (TextView) convertView.findViewById(R.id.tv_item_class_name);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolderItme) convertView.getTag();
        }
        itemClsBean = itemClsBeanList.get(groupPosition).getItemClsBeanList().get(childPosition);
        childHolder.tvItemClassName.setText(itemClsBean.getName());
        // An isSell that is empty or "1" unchecks the box, and anything else, such as "0", checks
        // it. Both states are set because child rows are reused between positions.
        if ("".equals(StringUtil.nullToEmpty(itemClsBean.getIsSell())) || "1".equals(StringUtil.nullToEmpty(itemClsBean.getIsSell()))) {
            childHolder.chkItemClass.setChecked(false);
        } else {
            childHolder.chkItemClass.setChecked(true);

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null or empty child list gives zero children, so the group has no child rows to expand
        // into.
        if (itemClsBeanList.get(groupPosition).getItemClsBeanList() != null && itemClsBeanList.get(groupPosition).getItemClsBeanList().size() > 0) {
            return itemClsBeanList.get(groupPosition).getItemClsBeanList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return itemClsBeanList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (itemClsBeanList != null && itemClsBeanList.size() > 0) {
            return itemClsBeanList.size();
        } else {
            return 0;

        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout
                    .display_cls_group_item, null);
            holder.chkFatClass = (CheckBox) convertView.findViewById(R.id.chk_fat_class);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.tvClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
            // The listener is attached once, when the row is inflated. Reused rows keep it, and
            // only the tag set below changes on each bind.
            holder.chkFatClass.setOnClickListener(onClicklistener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind because a reused group row may have shown another position; the
        // shared click listener reads this tag to find the group.
        holder.chkFatClass.setTag(groupPosition);  //　打CheckBox标签
        // Copies the expand state into the icon's selected state.
        holder.imgIcon.setSelected(isExpanded);
        holder.tvClassName.setText(itemClsBeanList.get(groupPosition).getName());
        /**根据是否可售设置勾选状态*/
        fatherClsBean=itemClsBeanList.get(groupPosition);
            // Same rule as for children: an empty or "1" isSell unchecks the box and any other
            // value checks it.
            if ("".equals(StringUtil.nullToEmpty(fatherClsBean.getIsSell()))||"1".equals(StringUtil.nullToEmpty(fatherClsBean.getIsSell())))
                holder.chkFatClass.setChecked(false);
            else
                holder.chkFatClass.setChecked(true);

        // Groups with at least one child show select_develop_pic; groups with a null or empty
        // child list show hyaline_icon.
        if (fatherClsBean.getItemClsBeanList()!=null && fatherClsBean.getItemClsBeanList().size()>0){
            holder.imgIcon.setImageResource(R.drawable.select_develop_pic);
        }else{
            holder.imgIcon.setImageResource(R.mipmap.hyaline_icon);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Stores the caller's list by reference and redraws; a null argument is ignored and the
     * current data stays.
     */
    public void setData(List<ItemClsBean> cMyClassBeen) {
        if (cMyClassBeen != null) {
            this.itemClsBeanList = cMyClassBeen;
            notifyDataSetChanged();
        }
    }

    /**
     * 大类是否隐藏
     * @param bigClassDisplayList
     */
    public void setBigClassDisplayList(List<ClassNotDisplayBean>bigClassDisplayList) {
        // Null is ignored; otherwise the list is stored by reference and the view redraws.
        if(bigClassDisplayList!=null){
            this.bigClassDisplayList=bigClassDisplayList;
            notifyDataSetChanged();

        }
    }

    /**
     * 小类是否隐藏
     * @param litteClassDisplayList
     */
    public void setLitteClassDisplayList(List<ClassNotDisplayBean>litteClassDisplayList) {
        // Null is ignored; otherwise the list is stored by reference and the view redraws.
        if(litteClassDisplayList!=null){
            this.litteClassDisplayList=litteClassDisplayList;
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        CheckBox chkFatClass;
        ImageView imgIcon;
        TextView tvClassName;
    }

    private class ViewHolderItme {
        CheckBox chkItemClass;
        TextView tvItemClassName;
    }
}
