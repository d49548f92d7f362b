/*
 * Lets the user pick one batch from those found in a date range and returns it through
 * OnClickListener. The range starts at one month back through today. Start and end date views open
 * a date picker, and the search button reloads the list for the chosen range. Tapping a row
 * records selectedPos and redraws the old and new rows so that only one appears selected. Confirm
 * reports the selected batch, or null, and then closes. The close icon only closes.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.BatchBean;
import com.garsavel.kmshopandroid.bean.http.resp.BatchListRespBean;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 自定义 dialog 用于批次选择
 */
public class BatchSelectDialog extends BaseDialog {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.dialog_include_title_tv)
    TextView title;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    private SimpleRecyclerAdapter adapter;
    private Context mContext;
    private OnClickListener onClickListener;
    private List<BatchBean> list = new ArrayList<>();
    /**
     * -1 means nothing is chosen. The value is kept when the list reloads, so confirm checks it
     * against the current size.
     */
    private int selectedPos = -1;
    /**
     * Both bounds are kept as yyyy-MM-dd text. That lets the same strings fill the date views,
     * build the query and be compared directly in selectDate.
     */
    private String startDate = DateUtil.formatDate(DateUtil.addMonths(new Date(), -1), "yyyy-MM-dd");
    private String endDate = DateUtil.formatDate(DateUtil.addDays(new Date(), 0), "yyyy-MM-dd");
    private String branchId;
    /**
     * Tells the shared picker callback which bound it is editing.
     */
    private boolean OperateStartDate = true;//选择开始or结束日期 true开始 false结束

    public BatchSelectDialog(Context context, OnClickListener listener) {
        super(context, R.style.myDialog);
        mContext = context;
        onClickListener = listener;
        // The dialog can only be closed with the close icon or confirm, not with back or an
        // outside tap.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialog = View.inflate(mContext, R.layout.dialog_batch_select, null);
        Configure.init((Activity) mContext);
        // As in BaseOrderDialog: a width of 1080 gives 108 * 6 = 648 pixels, i.e. 60% of the
        // screen.
        int widthPixels = Configure.screenWidth / 10 * 6;
        int heightPixels = Configure.screenHeight / 10 * 6;
        setContentView(dialog, new ViewGroup.LayoutParams(widthPixels, heightPixels));
        ButterKnife.bind(this);
        initView();
        getBatchListByParam();
    }

    private void getBatchListByParam() {
        // Widens the day strings to whole days, from 00:00:00 on the start day to 23:59:59 on the
        // end day, so batches from the end day are included.
        SheetApi.getBatchListByParam(
                startDate + " 00:00:00"
                , endDate + " 23:59:59",
                new ProgressSubscriber(new SubscriberOnNextListener<BatchListRespBean>() {
            @Override
            public void onNext(BatchListRespBean batchListRespBean) {
                if (batchListRespBean == null) {
                    return;
                }
                // Status 0 replaces the list in place, keeping the list the adapter was built
                // with. Any other status leaves the old rows and shows the server message.
                if (batchListRespBean.status == 0) {
                    list.clear();
                    if (batchListRespBean.getTable() != null) {
                        if (batchListRespBean.getTable().getRow() != null) {
                            list.addAll(batchListRespBean.getTable().getRow());
                        }
                    }
                    // Redraws every row, including the one at selectedPos.
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(batchListRespBean.msg);
                }
            }
        }, mContext, new TypeToken<BatchListRespBean>() {
        }.getType(), true));

    }

    private void initView() {
        title.setText("选择批次");
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));

        adapter = new SimpleRecyclerAdapter<BatchBean>(mContext, list) {
            @Override
            public void bindData(CommonViewHolder commonViewHolder, int position, BatchBean data) {
                // A null row is skipped entirely, so it also never shows as selected.
                if (data == null) return;
                commonViewHolder.getTextView(R.id.tv_id).setText(data.getId());
                commonViewHolder.getTextView(R.id.tv_branch).setText(data.getBranchName());
                commonViewHolder.getTextView(R.id.tv_rang).setText(data.getRangeFlagName());
                // Only values containing T are parsed as ISO-style timestamps with fractional
                // seconds and reformatted. Other values leave tv_date untouched. The row is marked
                // selected when its position equals selectedPos.
                String operDate = data.getOperDate();
                if (!TextUtils.isEmpty(operDate) && operDate.contains("T")) {
                    Date date = DateUtil.parseDateOrNow(operDate, "yyyy-MM-dd'T'HH:mm:ss.S");
                    String format = DateUtil.formatDate(date);
                    commonViewHolder.getTextView(R.id.tv_date).setText(format);
                }
                (commonViewHolder.itemView).setSelected(selectedPos == position);

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_batch_list;
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                setSelectedPos(position);
            }
        });
        getBatchListByParam();
    }

    /**
     * 选择日期，筛选批次
     */
    private void selectDate(final String date) {
        // OperateStartDate is read when onOK runs, so it is set in onClick after this call
        // returns.
        SetDateDialog setDateDialog = new SetDateDialog(mContext, date, new SetDateDialog.OnClickListener() {
            @Override
            public void onOK(String resultDate) {
                if (TextUtils.isEmpty(resultDate)) {
                    return;
                }
                if (OperateStartDate) {
                    // Both strings are yyyy-MM-dd with zero padding, so text order is date order:
                    // month 09 sorts before 10 because '0' < '1'.
                    if (resultDate.compareTo(endDate) <= 0) {//选择日期小于等于结束日期才允许
                        startDate = resultDate;
                        tvStartDate.setText(startDate);
                        return;
                    }
                } else {
                    if (startDate.compareTo(resultDate) <= 0) {//选择日期大于等于开始日期才允许
                        endDate = resultDate;
                        tvEndDate.setText(endDate);
                        return;
                    }
                }
                // Reached only when the picked date would reverse the range; the bound keeps its
                // old value.
                showToast("开始日期不能大于结束日期");

            }
        });
        setDateDialog.show();
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.tv_start_date, R.id.tv_end_date, R.id.dialog_confirm, R.id.bt_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm:
                if (onClickListener != null) {
                    BatchBean tag = null;
                    // Gives null when nothing is chosen or a reload shortened the list below
                    // selectedPos.
                    if (selectedPos > -1 && list.size() > 0 && selectedPos < list.size()) {
                        tag = list.get(selectedPos);
                    }
                    onClickListener.onClick(tag);
                }
            // Confirm has no break and falls into this case, so it always closes the dialog after
            // reporting.
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.tv_start_date:

                selectDate(startDate);
                OperateStartDate = true;
                break;
            case R.id.tv_end_date:
                selectDate(endDate);
                OperateStartDate = false;
                break;
            case R.id.bt_search:
                getBatchListByParam();
                break;
        }
    }

    public void setSelectedPos(int selectedPos) {
        // Redraws the old row so it loses its selected state before the new one gains it.
        if (this.selectedPos != -1) {
            adapter.notifyItemChanged(this.selectedPos);
        }
        this.selectedPos = selectedPos;
        // Tapping the already selected row just redraws it; the selection is never cleared.
        adapter.notifyItemChanged(selectedPos);
    }
    public interface OnClickListener {
        void onClick(BatchBean selectInfo);
    }
}
