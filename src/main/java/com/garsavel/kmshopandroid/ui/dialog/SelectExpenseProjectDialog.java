/*
 * Shows a dialog that lists a customer's multi-use service projects so the user can pick one.
 * onCreate sizes the window, binds the views and calls initData. initData sets up the list
 * adapter, the row click handler and an Enter-key search on the number field, then runs the first
 * query. getCounterRechargeList sends the branch, the customer's mobile and the typed text to the
 * server and puts the returned rows into customerCounterProjectList, which the adapter shows and
 * the row click reads from. Picking a row hands that project to the registered callback and closes
 * the dialog.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.CustomerBean;
import com.garsavel.kmshopandroid.bean.CustomerCounterProject;
import com.garsavel.kmshopandroid.bean.http.req.GetCounterRechargeListReq;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 多次服务选择项目
 */

public class SelectExpenseProjectDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.et_no)
    ClearEditText etNo;
    @Bind(R.id.recycle_expense_project)
    RecyclerView recycleExpenseProject;
    @Bind(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    private SimpleRecyclerAdapter adapter;
    /**
     * Shared by the adapter and the row click handler. The response handler may replace this
     * reference, so the adapter is pointed at it again after each query.
     */
    private List<CustomerCounterProject> customerCounterProjectList = new ArrayList<>();
    private Context mContext;
    private CustomerBean customerBean;
    private SelectExpenseProjectInterface selectExpenseProjectInterface;

    public SelectExpenseProjectDialog(Context context, CustomerBean customerBean) {
        super(context, R.style.myDialog2);
        this.mContext = context;
        this.customerBean = customerBean;
    }


    /**
     * 获取多次充值列表
     */
    private void getCounterRechargeList() {
        // Clearing and redrawing before the request removes stale rows while it runs. This step
        // uses adapter, so initData must have created it first.
        customerCounterProjectList.clear();
        adapter.notifyDataSetChanged();
        GetCounterRechargeListReq req = new GetCounterRechargeListReq();
        req.Func = ApiPaths.counterRechargeListApi;
        req.BranchId = MyApp.getInstance().getCurrentUser().posBranchId;
        req.Mobile = customerBean.getMobile();
        // The number field's trimmed text goes out as InputStr; an empty field sends an empty
        // string.
        req.InputStr = etNo.getText().toString().trim();
        req.IsReturnFlag = "0";
        req.IsPostPone = "0";
        ApiClient.getInstance().subscribeWithMainThread(new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<CustomerCounterProject>>() {
            @Override
            public void onNext(RespListBean<CustomerCounterProject> respListBean) {
                if (respListBean.status == 0) {
                    if (respListBean.table != null && respListBean.table.row != null && respListBean.table.row.size() != 0) {
                        // Only a success status with at least one row replaces the list. A failed
                        // or empty result keeps the list cleared above, so the dialog shows no
                        // rows.
                        customerCounterProjectList = respListBean.table.row;
                    }
                }
                // setmData is needed because the field may now point at the response's list rather
                // than the one the adapter was built with.
                adapter.setmData(customerCounterProjectList);
                adapter.notifyDataSetChanged();
            }
        }, new TypeToken<RespListBean<CustomerCounterProject>>() {
        }.getType()), req);

    }

    private void initData() {
        recycleExpenseProject.setLayoutManager(new LinearLayoutManager(mContext));
        recycleExpenseProject.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter = new SimpleRecyclerAdapter<CustomerCounterProject>(mContext, customerCounterProjectList) {
            @Override
            public void bindData(CommonViewHolder holder, final int position, CustomerCounterProject model) {
                if (model == null) return;
                holder.getTextView(R.id.tv_project_name).setText(model.CounterSchemeName);
                holder.getTextView(R.id.tv_card_type).setText(model.CardTypeName);
                holder.getTextView(R.id.tv_project_number).setText(model.TotalCount);
                holder.getTextView(R.id.tv_remaining_number).setText(model.RemindCount);
                // Shows only the first ten characters of EndDate, or an empty string when it is
                // null.
                holder.getTextView(R.id.tv_end_time).setText(model.EndDate == null ? "" : model.EndDate.substring(0, 10));
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_times_service_project;
            }
        };
        recycleExpenseProject.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The adapter index is read from customerCounterProjectList, which setmData keeps
                // in step with the adapter. The dialog closes even when no callback is set.
                if (selectExpenseProjectInterface != null)
                    selectExpenseProjectInterface.selectExpenseProject(customerCounterProjectList.get(i));
                dismiss();
            }
        });

        //编号回车事件
        etNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Enter starts a search and is consumed. The Enter press and
                // every other key return false, so normal key handling continues.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    KeyboardUtils.hideKeyboardFromView(v);
                    getCounterRechargeList();
                    return true;
                }
                return false;
            }
        });

        // Loads the list once when the dialog opens, using whatever the number field holds at that
        // moment.
        getCounterRechargeList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_select_expense_project, null);
        // This casts the context to Activity, so the dialog must be built with an Activity
        // context.
        Configure.init((Activity) mContext);
        // Two thirds of each screen side, with integer division done first: a 1280-pixel width
        // gives 1280 / 3 = 426, then 426 * 2 = 852.
        setContentView(view, new ViewGroup.LayoutParams(
                Configure.screenWidth / 3 * 2, Configure.screenHeight / 3 * 2));
        // Binding comes after setContentView so the views can be found. initData comes after
        // binding because it uses the bound views.
        ButterKnife.bind(this);
        dialogIncludeTitleTv.setText(R.string.text_please_select_expense_project);
        dialogIncludeTitleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        rlTitleTop.setBackgroundResource(R.drawable.title_top_bg_blue);
        KeyboardUtils.setDialogSoftInputMode(this);
        initData();

    }

    @OnClick(R.id.dialog_include_title_iv)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Optional: without a callback, picking a row only closes the dialog.
     */
    public void setSelectExpenseProjectInterface(SelectExpenseProjectInterface selectExpenseProjectInterface) {
        this.selectExpenseProjectInterface = selectExpenseProjectInterface;
    }

    public interface SelectExpenseProjectInterface {
        void selectExpenseProject(CustomerCounterProject project);
    }
}
