/*
 * Feeds a list of single item classes to a list view in pages of at most 11 entries, with a last
 * switch row for moving between pages. The presenter supplies the full class list, the page count
 * and each page's slice through subItemClsDatas. The adapter keeps only the visible slice in
 * itemClsDatas, the page in curPage and the highlighted id in selectedId. The switch row appears
 * only when getPageCount is above 1. Each button click replaces the slice, updates the buttons'
 * enabled look and redraws the list.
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
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainRightPresenter;

import java.util.List;

public class SaleItemClsAdp extends BaseAdapter {
    Context context;
    // 单品类
    List<ItemClsBean> itemClsDatas;
    /**
     * The list given to the constructor; none of the methods here reads it again.
     */
    List<ItemClsBean> tempItemClsDatas;

    private SaleMainRightPresenter saleMainRightPresenter;
    private int updateCount;
    private final static int ITEM_SWITCH = 0;// 切换视图
    private final static int ITEM_INFO = 1;// 信息内容视图
    /**
     * Starts at 1 and is shared by every view holder, so all switch rows act on the same page.
     */
    private int curPage = 1;// 当前单品类第几页

    /**
     * Empty means nothing is highlighted; set through setSelectedId and compared with bean ids in
     * getView.
     */
    private String selectedId = "";// 用来记录当前选中的id

    public SaleItemClsAdp(Context context, SaleMainRightPresenter saleMainRightPresenter, List<ItemClsBean> list) {
        this.context = context;
        this.saleMainRightPresenter = saleMainRightPresenter;
        this.itemClsDatas = list;
        this.tempItemClsDatas = list;
    }

    @Override
    public int getCount() {
        // A null slice counts as zero rows.
        if (itemClsDatas != null) {
            return itemClsDatas.size();
        }
        return 0;
    }

    @Override
    public ItemClsBean getItem(int position) {
        return itemClsDatas != null ? itemClsDatas.get(position) : null;
    }

    public List<ItemClsBean> getItemClsDatas() {
        return itemClsDatas;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so the same id names a different class after a page
        // change.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = ITEM_INFO;
        // When paging is active, the last row of the slice (position getCount() - 1) is the switch
        // row; all others are info rows.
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
        // Only views the list cannot reuse are inflated; the holder rides along as the view's tag.
        if (convertView == null) {
            convertView = getItemViewType(position) == ITEM_SWITCH ? View.inflate(context, R.layout.item_saleitem_cls_switch, null) : View.inflate(context, R.layout.item_saleitem_cls, null);
            new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Assumes itemClsDatas is non-null, which getCount guarantees whenever the list asks for a
        // row.
        ItemClsBean itemClsBean = itemClsDatas.get(position);
        if(null!=holder.tvItemclsName){
            holder.tvItemclsName.setText(itemClsBean != null?itemClsBean.getName():"");
        }
        // Selection is set or cleared on every bind, since reused views keep the last row's state.
        if (null != holder.tvItemclsName) {
            if (itemClsBean != null && !TextUtils.isEmpty(selectedId) && selectedId.equals(itemClsBean.getId())) {
                holder.tvItemclsName.setSelected(true);
            } else {
                holder.tvItemclsName.setSelected(false);
            }
        }
        // Non-null only when the inflated layout has R.id.cls_switch.
        if (null != holder.view_cls_switch) {
            // 分页数不超过1页就不显示切换
            if (saleMainRightPresenter.getPageCount() > 1) {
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
        if (itemClsDatas != null && saleMainRightPresenter.getPageCount() > 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    public void setItemClsDatas(List<ItemClsBean> itemClsDatas) {
        // Swaps the slice reference without redrawing and without resetting curPage.
        this.itemClsDatas = itemClsDatas;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Caches a row's views, leaving fields null for ids the layout lacks, and handles both paging
     * buttons of a switch row.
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
            // A layout without the buttons gets no listeners.
            if (null != ib_left)
                ib_left.setOnClickListener(this);
            if (null != ib_right)
                ib_right.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iBtn_itemcls_left:
                    // Moving back from page 2 takes indices 0 to 11, the first page, and sets
                    // curPage to 1.
                    if (curPage > 1) {
                        v.setAlpha(1.0f);
                        int start = (curPage - 2) * 11;
                        int end = (curPage - 1) * 11;
                        itemClsDatas = saleMainRightPresenter.subItemClsDatas(start, end);
                        curPage = curPage - 1;
                    }
                    // Back on page 1, the left button is faded and stops taking clicks.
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
                    // With 4 pages, page 2 moves to slice 22–33. From page 3 the last slice runs
                    // from 33 to the size of the presenter's full list. Already on the last page,
                    // both stay 0 and curPage is unchanged.
                    if (curPage + 1 < saleMainRightPresenter.getPageCount()) {
                        start = curPage * 11;
                        end = (curPage + 1) * 11;
                    } else if (curPage + 1 == saleMainRightPresenter.getPageCount()) {
                        start = curPage * 11;
                        end = saleMainRightPresenter.getItemClsDatas().size();
                    }
                    if (start != end) {
                        curPage = curPage + 1;
                        itemClsDatas = saleMainRightPresenter.subItemClsDatas(start, end);
                    }
                    // The right button is disabled once no next page exists; the left button is
                    // always re-enabled after a forward click.
                    if (curPage + 1 > saleMainRightPresenter.getPageCount()) {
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

            // Redraws the list from the possibly replaced slice.
            notifyDataSetChanged();
        }
    }
}
