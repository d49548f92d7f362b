/*
 * ListView that asks for more data when the user stops scrolling at the bottom. onScroll records
 * the last visible position and the item count, onScrollStateChanged decides on an idle scroll
 * whether to show the loading footer and call OnLoadListener.loadData, and finishLoading must be
 * called afterwards to hide the footer and allow the next load. setDataSize and setSaleNetData
 * supply the conditions that allow loading.
 */
package com.garsavel.kmshopandroid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

public class PullUpMoreListView extends ListView implements AbsListView.OnScrollListener {

    private Context context;
    /**
     * One past the last visible position, so it equals totalItemCount exactly when the footer row
     * is on screen.
     */
    private int lastVisibleItem;
    private LinearLayout loadLayout;
    private OnLoadListener loadListener;
    private View footerView;
    /**
     * 是否使用销售查询的下拉刷新
     */
    private boolean saleNetData;

    /**
     * Blocks further loadData calls until finishLoading resets it.
     */
    private boolean loading = false;
    private int totalItemCount;//总条数
    private int dataSize;

    public PullUpMoreListView(Context context) {
        super(context);
        this.context = context;
        initFooter(context);
    }

    public PullUpMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFooter(context);

    }

    public PullUpMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initFooter(context);
    }


    public interface OnLoadListener {
        public void loadData();
    }

    private void initFooter(Context context) {
        // Added in every constructor with load_layout hidden, so the footer counts in
        // totalItemCount from the start.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer, null);

        this.addFooterView(footerView);
        loadLayout = (LinearLayout) footerView.findViewById(R.id.load_layout);
        loadLayout.setVisibility(View.GONE);
        this.setOnScrollListener(this);
    }

    public void finishLoading() {
        loading = false;
        loadLayout.setVisibility(View.GONE);

    }

    //    当某个View要显示控件尺寸的总数量（例如在GridView里面显示行数，或者在ListView显示Item的数量），需要优先使用totalItemCount这个参数，不能使用visibleItemCount。反使用visibleItemCount这个参数的情况是：需要在滚动的时候，不断的更新当前已经显示出来的控件的位置，这时候就需要使用到firstVisibleItem与visibleItemCount参数结合使用，来更新学控件
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * 滚动状态改变时调用
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


        if (lastVisibleItem == totalItemCount && scrollState == SCROLL_STATE_IDLE && !loading) {

            // totalItemCount includes the footer, so it is subtracted before comparing with
            // dataSize: 20 rows plus 1 footer against dataSize 50 loads more, against dataSize 20
            // shows the toast. With saleNetData set, a connection alone is enough.
            if ((saleNetData && NetworkUtils.isConnectedToInternet()) || totalItemCount - getFooterViewsCount() < dataSize) {
                loadLayout.setVisibility(View.VISIBLE);
                loading = true;
                // Selecting totalItemCount scrolls the now visible loading footer into view;
                // loadListener must be set by now, as it is called without a null check.
                setSelection(totalItemCount);
                loadListener.loadData();
            } else {
                loadLayout.setVisibility(View.GONE);
                ToastManager.getInstance().showToast(context, "没有更多数据了!");
            }

        }

    }

    /**
     * 数据库中总的单据数目
     *
     * @param dataSize
     */
    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
        Logger.logDebug("数据库总单据数目==" + dataSize);
    }

    public void setFooterGone() {
        // Hides the footer and shows the toast but leaves loading unchanged, unlike finishLoading.
        loadLayout.setVisibility(View.GONE);
        ToastManager.getInstance().showToast(context, "没有更多数据了!");
    }

    public void setOnILoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setSaleNetData(boolean useNetData) {
        this.saleNetData = useNetData;
    }
}
