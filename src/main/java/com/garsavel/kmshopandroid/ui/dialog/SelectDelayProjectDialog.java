/*
 * Shows a dialog that lists a customer's counter projects eligible for postponement, and opens a
 * DelayProjectDialog for the one tapped. onCreate sizes and binds the layout and styles the title.
 * initData then sets up the RecyclerView and adapter before getCounterRechargeList posts the
 * request, so the response always finds an adapter to fill. The list field is shared by the
 * response callback, which may replace it, and the click handler, which indexes into it.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class SelectDelayProjectDialog extends BaseDialog {

    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @Bind(R.id.et_no)
    ClearEditText etNo;
    @Bind(R.id.recycle_delay_project)
    RecyclerView recycleDelayProject;
    /**
     * Must be an Activity, because onCreate casts it for Configure.init.
     */
    private Context mContext;
    private CustomerBean customerBean;
    /**
     * Starts empty and is handed to the adapter at creation. After a successful response it refers
     * to the server's row list instead, so click positions index into the rows the adapter shows.
     */
    private List<CustomerCounterProject> customerCounterProjectList = new ArrayList<>();
    private SimpleRecyclerAdapter adapter;
    private DelayProjectDialog delayProjectDialog;

    public SelectDelayProjectDialog(Context mContext, CustomerBean customerBean) {
        super(mContext, R.style.myDialog2);
        this.mContext = mContext;
        this.customerBean = customerBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this.mContext, R.layout.dialog_select_delay_project, null);
        Configure.init((Activity) mContext);
        // The window is half the screen width by two thirds of its height, and the integer
        // division runs first: a 1080-pixel-high screen gives 1080 / 3 * 2 = 720.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 2,
                Configure.screenHeight / 3 * 2));
        ButterKnife.bind(this);
        dialogIncludeTitleTv.setText(R.string.text_select_delay_project);
        dialogIncludeTitleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        rlTitleTop.setBackgroundResource(R.drawable.title_top_bg_blue);
        KeyboardUtils.setDialogSoftInputMode(this);
        initData();
    }

    /**
     * Clears the current list before asking, so a failed or empty response leaves the adapter
     * showing no rows rather than stale ones. The request filters by the logged-in operator's
     * branch and the customer's mobile, with an empty search string.
     */
    private void getCounterRechargeList() {
        customerCounterProjectList.clear();
        GetCounterRechargeListReq req = new GetCounterRechargeListReq();
        req.Func = ApiPaths.counterRechargeListApi;
        req.BranchId = MyApp.getInstance().getLoginOperator().posBranchId;
        req.Mobile = customerBean.getMobile();
        req.InputStr = "";
        req.IsReturnFlag = "0";
        req.IsPostPone = "1";
        ApiClient.getInstance().postRequestWithSubscriber(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<CustomerCounterProject>>() {
            @Override
            public void onNext(RespListBean<CustomerCounterProject> bean) {
                // Only a zero status with a non-empty row list replaces the list. Every other case
                // keeps the cleared one, and the adapter is refreshed either way.
                if (bean.status == 0 && bean.table != null && bean.table.row != null && bean.table.row.size() != 0) {
                    customerCounterProjectList = bean.table.row;
                }
                adapter.setmData(customerCounterProjectList);
                adapter.notifyDataSetChanged();
            }
        }, new TypeToken<RespListBean<CustomerCounterProject>>() {
        }.getType()), req);
    }

    private void initData() {
        recycleDelayProject.setLayoutManager(new LinearLayoutManager(mContext));
        recycleDelayProject.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter = new SimpleRecyclerAdapter<CustomerCounterProject>(mContext, customerCounterProjectList) {
            @Override
            public void bindData(CommonViewHolder holder, int position, CustomerCounterProject data) {
                // A null row is skipped, so the recycled holder keeps whatever text it showed
                // before.
                if (data == null) {
                    return;
                }
                holder.getTextView(R.id.tv_project_name).setText(data.CounterSchemeName);
                holder.getTextView(R.id.tv_card_type).setText(data.CardTypeName);
                holder.getTextView(R.id.tv_project_number).setText(data.TotalCount);
                holder.getTextView(R.id.tv_remaining_number).setText(data.RemindCount);
                // Keeps only the first ten characters of EndDate; a null date shows as empty.
                holder.getTextView(R.id.tv_end_time).setText(data.EndDate == null ? "" : data.EndDate.substring(0, 10));
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_times_service_project;
            }
        };
        recycleDelayProject.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //show 延期框
                delayProjectDialog = new DelayProjectDialog(context, customerCounterProjectList.get(position), customerBean);
                delayProjectDialog.show();

                //dismiss 自己
                SelectDelayProjectDialog.this.dismiss();
            }
        });
        // Runs last so the adapter and click listener exist before any response arrives.
        getCounterRechargeList();
    }


    /**
     * Bound to the title image. Closing here only dismisses the dialog and passes no result back.
     */
    @OnClick({R.id.dialog_include_title_iv})
    public void onViewClicked() {
        dismiss();
    }
}
