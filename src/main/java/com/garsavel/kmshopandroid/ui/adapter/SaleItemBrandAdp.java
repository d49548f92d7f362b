/*
 * Feeds a list of brand entries to a list view, showing one page of at most 11 entries at a time
 * and letting the user step between pages. The presenter holds the full brand list and the page
 * count, while the adapter keeps the visible slice in itemBrandDatas and the page number in
 * curPage. When the presenter reports more than one page, the last row is inflated from a separate
 * switch layout. That layout's left and right buttons ask the presenter for the neighbouring slice
 * through subItemBrandDatas and then redraw the list. The row whose id equals selectedId is drawn
 * in the selected state.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainRightPresenter;

import java.util.List;

public class SaleItemBrandAdp extends BaseAdapter {
    Context context;
    /**
     * The slice currently on screen; setItemBrandDatas and the paging buttons replace it, and
     * every count and row lookup reads it.
     */
    List<ItemBrandBean> itemBrandDatas;
    List<ItemBrandBean> tempItemBrandDatas;

    private SaleMainRightPresenter saleMainRightPresenter;
    private int updateCount;
    private final static int ITEM_SWITCH = 0;// 切换视图
    private final static int ITEM_INFO = 1;// 信息内容视图
    /**
     * One-based page number held by the adapter, not the holder, so any switch row's buttons move
     * the same page.
     */
    private int curPage = 1;// 当前第几页

    /**
     * An empty string means no row is highlighted; getView compares it with each bean's id.
     */
    private String selectedId = "";// 用来记录当前选中的id

    public SaleItemBrandAdp(Context context, SaleMainRightPresenter saleMainRightPresenter, List<ItemBrandBean> list) {
        this.context = context;
        this.saleMainRightPresenter = saleMainRightPresenter;
        this.itemBrandDatas = list;
        this.tempItemBrandDatas = list;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        if (itemBrandDatas != null) {
            return itemBrandDatas.size();
        }
        return 0;
    }

    @Override
    public ItemBrandBean getItem(int position) {
        // Expects position below getCount whenever the list is non-null.
        return itemBrandDatas != null ? itemBrandDatas.get(position) : null;
    }

    public List<ItemBrandBean> getItemBrandDatas() {
        return itemBrandDatas;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are reused when a new slice replaces the old one.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = ITEM_INFO;
        // With one view type every row is an info row; with two, only the last position (e.g. 10
        // in an 11-row slice) uses the switch layout.
        if (getViewTypeCount() == 2) {
            if (position == (this.getCount() - 1)) {
                viewType = ITEM_SWITCH;
            } else {
                viewType = ITEM_INFO;
            }
        }
        return viewType;
    }

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is offered for reuse, and its holder is kept as the
        // tag so reused views skip the findViewById calls.
        if (convertView == null) {
            convertView = getItemViewType(position) == ITEM_SWITCH ? View.inflate(context, R.layout.item_saleitem_cls_switch, null) : View.inflate(context, R.layout.item_saleitem_cls, null);
            new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlike getItem, this assumes itemBrandDatas is non-null, which holds whenever getCount
        // is above zero.
        ItemBrandBean itemBrandBean = itemBrandDatas.get(position);
        // The name view may be absent from the inflated layout, so each use is guarded.
        if(null!=holder.tvItemclsName){
            holder.tvItemclsName.setText(itemBrandBean != null ? itemBrandBean.getName() : "");
        }
        if (null != holder.tvItemclsName) {
            // The else branch clears the state because a reused view still carries the selection
            // of the row it showed before.
            if (itemBrandBean != null && !TextUtils.isEmpty(selectedId) && selectedId.equals(itemBrandBean.getId())) {
                holder.tvItemclsName.setSelected(true);
            } else {
                holder.tvItemclsName.setSelected(false);
            }
        }
        // view_cls_switch is non-null only where the inflated layout contains R.id.cls_switch.
        if (null != holder.view_cls_switch) {
            // 分页数不超过1页就不显示切换
            if (saleMainRightPresenter.getBrandPageCount() > 1) {
                holder.view_cls_switch.setVisibility(View.VISIBLE);
            } else {
                holder.view_cls_switch.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // 多于一页时区分出切换和内容显示两种
        if (itemBrandDatas != null && saleMainRightPresenter.getBrandPageCount() > 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setItemBrandDatas(List<ItemBrandBean> itemBrandDatas) {
        // Only the reference changes; the list redraws after notifyDataSetChanged, and curPage
        // keeps its value.
        this.itemBrandDatas = itemBrandDatas;
    }

    public void setSelectedId(String selectedId) {
        // Takes effect on the next redraw.
        this.selectedId = selectedId;
    }

    /**
     * Holds one row's child views; each field stays null when the inflated layout lacks that id,
     * and the arrow buttons report their clicks here.
     */
    class ViewHolder implements View.OnClickListener {
        TextView tvItemclsName;

        ImageView ib_left, ib_right;

        View view_cls_switch;

        View line_right, line_bottom;

        ViewHolder(View view) {
            view_cls_switch = view.findViewById(R.id.cls_switch);
            tvItemclsName = (TextView) view.findViewById(R.id.tv_itemcls_name);
            line_right = view.findViewById(R.id.line_item_cls_right);
            line_bottom = view.findViewById(R.id.line_item_cls_bottom);
            ib_left = (ImageView) view.findViewById(R.id.iBtn_itemcls_left);
            ib_right = (ImageView) view.findViewById(R.id.iBtn_itemcls_right);
            // Listeners are attached only to the buttons that were found.
            if (null != ib_left)
                ib_left.setOnClickListener(this);
            if (null != ib_right)
                ib_right.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iBtn_itemcls_left:
                    // Going back from page 3 gives start 11 and end 22, the second page's indices,
                    // and curPage becomes 2.
                    if (curPage > 1) {
                        v.setAlpha(1.0f);
                        int start = (curPage - 2) * 11;
                        int end = (curPage - 1) * 11;
                        itemBrandDatas = saleMainRightPresenter.subItemBrandDatas(start, end);
                        curPage = curPage - 1;
                    }
                    // On page 1 the left button is dimmed and detached so paging cannot go below
                    // the first page.
                    if (curPage - 1 == 0) {
                        ib_left.setOnClickListener(null);
                        ib_left.setAlpha(0.3f);
                    }
                    ib_right.setOnClickListener(this);// 当前一个点击可以点击后一个时要替换成显示可以点击状态
                    ib_right.setAlpha(1.0f);
                    break;
                case R.id.iBtn_itemcls_right:
                    int start = 0;
                    int end = 0;
                    // With 3 pages, page 1 moves to slice 11–22. From page 2, curPage + 1 equals
                    // the page count, so the slice runs from 22 to the end of the presenter's full
                    // list. On page 3 neither branch matches, start equals end, and nothing
                    // changes.
                    if (curPage + 1 < saleMainRightPresenter.getBrandPageCount()) {
                        start = curPage * 11;
                        end = (curPage + 1) * 11;
                    } else if (curPage + 1 == saleMainRightPresenter.getBrandPageCount()) {
                        start = curPage * 11;
                        end = saleMainRightPresenter.getItemBrandDatas().size();
                    }
                    if (start != end) {
                        curPage = curPage + 1;
                        itemBrandDatas = saleMainRightPresenter.subItemBrandDatas(start, end);
                    }
                    // Reaching the last page disables the right button; in both branches the left
                    // button is re-enabled because an earlier page now exists.
                    if (curPage + 1 > saleMainRightPresenter.getBrandPageCount()) {
                        ib_left.setAlpha(1.0f);
                        ib_left.setOnClickListener(this);
                        ib_right.setOnClickListener(null);// 最后一页就要把点击事件取消
                        ib_right.setAlpha(0.3f);

                    } else {
                        ib_left.setAlpha(1.0f);
                        ib_left.setOnClickListener(this);
                    }
                    break;
            }

            // Redraws with the current slice; it runs for every click, including a left click on
            // page 1.
            notifyDataSetChanged();
        }
    }
}
