/*
 * Modal dialog that lists sheets of one type created between a start date and an end date, and
 * returns the row the user picked. onCreate sizes and binds the layout, builds the adapter and
 * runs the first query. After that, the date pickers and the search button change the range and
 * query again. Each successful response refills the shared list and selects its first row, and
 * setSelectedPos redraws only the rows that changed. When confirm is pressed, the selected row, or
 * null, goes to the caller's listener and the dialog closes.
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
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.SheetListBean;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class HistoryListSelectDialog extends BaseDialog {


    @Bind(R.id.dialog_include_title_tv)
    TextView tvTitle;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.rv)
    RecyclerView rv;
    SimpleRecyclerAdapter adapter;
    List<SheetListBean> list = new ArrayList<>();
    private Context mContext;
    private OnClickListener onClickListener;
    /**
     * Index of the highlighted row in list. -1 means no row has been chosen yet.
     */
    private int selectedPos = -1;

    /**
     * Dates are kept as zero-padded year-month-day strings. Comparing them as text therefore gives
     * calendar order, which selectDate uses to keep start on or before end. The default range runs
     * from one month ago to today.
     */
    private String startDate = DateUtil.formatDate(DateUtil.addMonths(new Date(), -1), "yyyy-MM-dd");
    private String endDate = DateUtil.formatDate(DateUtil.addDays(new Date(), 0), "yyyy-MM-dd");
    /**
     * Records which bound the open date picker is editing. onClick sets it, and the onOK callback
     * reads it.
     */
    private boolean OperateStartDate = true;
    String sheetType;

    public HistoryListSelectDialog(Context context, String type, OnClickListener listener) {
        super(context, R.style.myDialog);
        mContext = context;
        this.onClickListener = listener;
        sheetType = type;
        // Back and outside taps cannot close the dialog. Only the close icon or the confirm button
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    private void getHistoryListByParam() {

        // Appends day-start and day-end times, so both end dates are included in full. The list is
        // replaced only when status is 0. Any other status shows the server message and leaves the
        // current rows in place.
        SheetApi.getSheetList(startDate + " 00:00:00", endDate + " 23:59:59", sheetType, new ProgressSubscriber<RespListBean<SheetListBean>>(new SubscriberOnNextListener<RespListBean<SheetListBean>>() {
            @Override
            public void onNext(RespListBean<SheetListBean> result) {
                if (result != null) {
                    if (result.status == 0) {
                        list.clear();
                        if (result.table != null) {
                            if (result.table.row != null) {
                                if (result.table.row.size() > 0) {
                                    // For the three types named in hideApprovedSheet, rows whose
                                    // approve flag is "1" are dropped and only the rest are
                                    // listed. Observable.from with subscribe walks the rows in
                                    // place, so list is filled before the selection is reset.
                                    if(hideApprovedSheet(sheetType)){ //去掉已审核的单据
                                        Observable.from(result.table.row)
                                                .filter(it->!"1".equals(it.getApproveFlag()))
                                                .subscribe(it->{
                                                    list.add(it);
                                                });
                                    }else{
                                        list.addAll(result.table.row);
                                    }
                                    // Selects the first row of a non-empty result, so confirm
                                    // without a tap returns that row.
                                    setSelectedPos(0);
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(result.msg);
                    }
                }

            }
        }, mContext, new TypeToken<RespListBean<SheetListBean>>() {
        }.getType(), true));
    }

    final boolean hideApprovedSheet(String sheetType){
        return "TB".equals(sheetType) || "TR".equals(sheetType) || "DI".equals(sheetType);
    }

    private void initView() {
        tvTitle.setText(R.string.text_history_list_title);
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SimpleRecyclerAdapter<SheetListBean>(mContext, list) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_history_list;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, SheetListBean item) {
                // Turns a date such as "yyyy-MM-ddTHH:mm:ss" into one with a space in place of the
                // T. A null date shows as empty text.
                if (item == null) {
                    return;
                }
                holder.getTextView(R.id.tv_id).setText(item.getSheetId());
                holder.getTextView(R.id.tv_name).setText(item.getOperName());
                holder.getImageView(R.id.iv_status).setImageResource(TextUtils.equals(item.getApproveFlag(), "1") ? R.mipmap.select_checkbox_green : R.mipmap.select_checkbox_white);
                String date = "";
                if (item.getOperDate() != null) {
                    date = item.getOperDate();
                }
                if (date.contains("T")) {
                    date = date.replace("T", " ");
                }
                holder.getTextView(R.id.tv_date).setText(date);
                // The row's selected state follows selectedPos, so notifying the old and new
                // positions is enough to move the highlight.
                holder.itemView.setSelected(selectedPos == position);
            }

        };


        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setSelectedPos(position);
            }
        });

    }


    public interface OnClickListener {
        void onClick(SheetListBean sheetListBean);
    }

    @OnClick({R.id.tv_end_date, R.id.tv_start_date, R.id.bt_search, R.id.dialog_include_title_iv, R.id.dialog_confirm})
    public void onClick(View v) {
        // selectDate only builds and shows the picker. The flag set just after it is read in onOK,
        // where it picks which bound to update.
        if (v.getId() == R.id.tv_end_date) {
            selectDate(endDate);
            OperateStartDate = false;
        } else if (v.getId() == R.id.tv_start_date) {
            selectDate(startDate);
            OperateStartDate = true;
        } else if (v.getId() == R.id.bt_search) {
            getHistoryListByParam();
        } else if (v.getId() == R.id.dialog_include_title_iv) {
            dismiss();
        } else if (v.getId() == R.id.dialog_confirm) {
            if(this.onClickListener!=null){
                // Passes null when no row is selected or the list is empty. The dialog closes
                // whether or not a listener was given.
                this.onClickListener.onClick(selectedPos>-1 && list.size()>0 ? list.get(selectedPos) : null);
            }
            dismiss();
        }
    }

    private void selectDate(String oldDate) {
        SetDateDialog setDateDialog = new SetDateDialog(mContext, oldDate, new SetDateDialog.OnClickListener() {
            @Override
            public void onOK(String date) {
                if (TextUtils.isEmpty(date)) {
                    return;
                }
                if (OperateStartDate) {
                    // Rejects a choice that would put start after end. The stored date and the
                    // label both stay unchanged, and a toast is shown instead.
                    if (date.compareTo(endDate) <= 0) {
                        startDate = date;
                        tvStartDate.setText(startDate);
                    } else {
                        showToast("开始日期不能大于结束日期");
                    }
                } else {
                    if (startDate.compareTo(date) <= 0) {
                        endDate = date;
                        tvEndDate.setText(endDate);
                    } else {
                        showToast("开始日期不能大于结束日期");
                    }
                }
            }
        });
        setDateDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_history_list_select, null);
        // The context is cast to Activity, so the dialog needs an Activity context. Integer
        // division gives 60% of the screen, for example a width of 1080 gives 1080/10*6 = 648.
        Configure.init((Activity) mContext);
        int width = Configure.screenWidth / 10 * 6;
        int height = Configure.screenHeight / 10 * 6;
        setContentView(view, new ViewGroup.LayoutParams(width, height));
        // Binding must come before initView, which uses the bound views. initView must create the
        // adapter before the first query, because the response callback uses it.
        ButterKnife.bind(this);
        initView();
        getHistoryListByParam();
    }


    public void setSelectedPos(int selectedPos) {
        // Redraws the previously highlighted row, if there was one, and then the new one, so just
        // those rows are rebound.
        if (this.selectedPos != -1) {
            adapter.notifyItemChanged(this.selectedPos);
        }
        this.selectedPos = selectedPos;
        adapter.notifyItemChanged(selectedPos);
    }
}
