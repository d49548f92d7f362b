/*
 * Lists item class levels as check boxes, labelling each one with its level followed by the
 * text_class_level string. A row is checked when its level equals the value of either the
 * big-class or the small-class hiding setting, which callers supply through the two setters.
 * getDate installs the level list and redraws, and getView reuses rows through a ButterKnife-bound
 * ViewHolder kept in the view's tag.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;

import java.util.List;

public class TopClassDisplayAdp extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Null until getDate receives a non-null list; until then getCount returns 0 and getItem
     * returns null.
     */
    List<ItemClsBean> itemClsBeanList;
    /**
     * 隐藏大类的设置
     */
    private SysSettingBean ShowBigClassBean = new SysSettingBean();
    /**
     * 隐藏小类的设置
     */
    private SysSettingBean ShowLitteClassBean = new SysSettingBean();

    public TopClassDisplayAdp(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (itemClsBeanList != null) {
            return itemClsBeanList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (itemClsBeanList != null) {
            return itemClsBeanList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout
                    .top_class_display_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, a level of "2" becomes "2" joined directly to the text of text_class_level.
        holder.chkClass.setText(itemClsBeanList.get(position).getLevel() + context.getString(R.string.text_class_level));
        //如果隐藏的大类/小类与当前一致 则设置为已选中
        if (itemClsBeanList.get(position).getLevel().equals(ShowBigClassBean.getValue()) || itemClsBeanList.get(position).getLevel().equals(ShowLitteClassBean.getValue())) {
            holder.chkClass.setChecked(true);
        } else {
            holder.chkClass.setChecked(false);
        }
        return convertView;
    }

    public void getDate(List<ItemClsBean> menuBeenList) {
        if (menuBeenList != null) {
            this.itemClsBeanList = menuBeenList;
            notifyDataSetChanged();
        }

    }

    /**
     * Does not redraw, so the new setting shows on the next refresh, such as a later getDate. It
     * must not be null, because getView calls getValue on it.
     */
    public void setShowBigClass(SysSettingBean ShowBigClassBean) {
        this.ShowBigClassBean = ShowBigClassBean;
    }

    /**
     * Works like setShowBigClass, for the small-class setting: no redraw, and the bean must not be
     * null.
     */
    public void setShowLitteClass(SysSettingBean ShowLitteClassBean) {

        this.ShowLitteClassBean=ShowLitteClassBean;

    }

    static class ViewHolder {
        @Bind(R.id.chk_class)
        CheckBox chkClass;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
