/*
 * Feeds an ExpandableListView with a two-level category tree: each top-level ItemClsBean is a
 * group, and that bean's getItemClsBeanList() supplies the group's children. setData swaps in the
 * whole list and refreshes, after which the list view asks for counts and then calls getGroupView
 * and getChildView to draw rows. Both kinds of row show the name and tick their CheckBox from the
 * bean's isdisplay value. Only the group CheckBox is wired to the listener passed into the
 * constructor, and it carries its group position as its tag so that listener can read which group
 * was tapped.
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
 * 分类显示设置适配器
 */

public class DisplayClsExpAdp extends BaseExpandableListAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Scratch reference to the child bean being drawn, overwritten on every getChildView call;
     * fatherClsBean plays the same role for groups.
     */
    ItemClsBean itemClsBean;
    ItemClsBean fatherClsBean;

    /**
     * Backing group list, held by reference from setData, so later edits to the caller's list show
     * up here but are only drawn after notifyDataSetChanged.
     */
    List<ItemClsBean> itemClsBeanList = new ArrayList<ItemClsBean>();
    private List<ClassNotDisplayBean> bigClassDisplayList = new ArrayList<>();
    private List<ClassNotDisplayBean> litteClassDisplayList = new ArrayList<>();

    private View.OnClickListener onClicklistener;


    public DisplayClsExpAdp(Context ctx, View.OnClickListener listener) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(context);
        this.onClicklistener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects the group to have a non-null child list; getChildrenCount reports 0 for a null
        // list, so the view never asks for a child there.
        return itemClsBeanList.get(groupPosition).getItemClsBeanList().get(childPosition);
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public View getChildView(final int i, final int i1, boolean b, View convertView, ViewGroup viewGroup) {
        ViewHolderItme viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolderItme();
            convertView = inflater.inflate(R.layout.display_cls_child_item, null);
            viewHolder.chkItemClass = (CheckBox) convertView.findViewById(R.id.chk_item_class);
            //商品分类名称
            viewHolder.tvItemClassName = (TextView) convertView.findViewById(R.id.tv_item_class_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItme) convertView.getTag();
        }
        // The box is ticked when isdisplay, after nullToEmpty, is neither empty nor "1": for
        // example "0" ticks it, while null, "" or "1" leave it clear. Both branches set the state
        // because a recycled row may still hold the previous row's check.
        itemClsBean = (ItemClsBean) getChild(i, i1);
        viewHolder.tvItemClassName.setText(itemClsBean.getName());
        //反显选择
        if (!"".equals(StringUtil.nullToEmpty(itemClsBean.getIsdisplay())) && !"1".equals(StringUtil.nullToEmpty(itemClsBean.getIsdisplay()))) {
            viewHolder.chkItemClass.setChecked(true);
        } else {
            viewHolder.chkItemClass.setChecked(false);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int i) {
        if (itemClsBeanList.get(i).getItemClsBeanList() != null && itemClsBeanList.get(i).getItemClsBeanList().size() > 0)
            return itemClsBeanList.get(i).getItemClsBeanList().size();
        else
            return 0;
    }

    @Override
    public Object getGroup(int i) {
        return itemClsBeanList.get(i);
    }

    @Override
    public int getGroupCount() {
        if (itemClsBeanList != null && itemClsBeanList.size() > 0)
            return itemClsBeanList.size();
        else
            return 0;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public View getGroupView(final int i, boolean b, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.display_cls_group_item, null);
            viewHolder.chkFatClass = (CheckBox) convertView.findViewById(R.id.chk_fat_class);
            //展开收起图标(有子就展开收起，没有子就闪现闪现透明小图标)
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
            //商品分类名称
            viewHolder.tvClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
            // The shared click listener is attached once, when the row is first inflated; recycled
            // rows keep it, so only the tag needs updating on each bind.
            viewHolder.chkFatClass.setOnClickListener(onClicklistener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Tag holds the group position as an Integer and is rewritten on each bind, because the
        // same view can be reused for another group.
        viewHolder.chkFatClass.setTag(i);
        // The icon's selected state mirrors the isExpanded flag b.
        viewHolder.imgIcon.setSelected(b);
        viewHolder.tvClassName.setText(itemClsBeanList.get(i).getName());
        //反显选择
        fatherClsBean = itemClsBeanList.get(i);
        if (!"".equals(StringUtil.nullToEmpty(fatherClsBean.getIsdisplay())) && !"1".equals(StringUtil.nullToEmpty(fatherClsBean.getIsdisplay()))) {
            viewHolder.chkFatClass.setChecked(true);
        } else {
            viewHolder.chkFatClass.setChecked(false);
        }
        // Groups with at least one child get the expand icon; groups with a null or empty child
        // list get hyaline_icon instead.
        if (fatherClsBean.getItemClsBeanList() != null && fatherClsBean.getItemClsBeanList().size() > 0) {
            viewHolder.imgIcon.setImageResource(R.drawable.select_develop_pic);
        } else {
            viewHolder.imgIcon.setImageResource(R.mipmap.hyaline_icon);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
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

    /**
     * A null argument is ignored and the previous list stays in place; otherwise the list is taken
     * as is and the view refreshed.
     */
    public void setData(List<ItemClsBean> data) {
        if (data != null) {
            this.itemClsBeanList = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the list and refreshes the view, ignoring null; setLitteClassDisplayList does the
     * same for its list.
     */
    public void setBigClassDisplayList(List<ClassNotDisplayBean> bigClassList) {
        if (bigClassList != null) {
            this.bigClassDisplayList = bigClassList;
            notifyDataSetChanged();
        }
    }

    public void setLitteClassDisplayList(List<ClassNotDisplayBean> litteClassList) {
        if (litteClassList != null) {
            this.litteClassDisplayList = litteClassList;
            notifyDataSetChanged();
        }
    }
}
