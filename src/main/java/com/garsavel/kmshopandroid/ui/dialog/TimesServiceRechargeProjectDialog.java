/*
 * A dialog at two-thirds of the screen size that lists the counter schemes for the current user's
 * branch, filtered by the text in etNo. onCreate binds the views, builds the list adapter in
 * initView, then loads the list. Pressing Enter in the field runs the load again with the new
 * filter. counterSchemeBeanList is shared by the adapter and the item click handler. Tapping a row
 * posts a CounterSchemeBeanEvent on the default EventBus and closes the dialog.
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
import com.garsavel.kmshopandroid.bean.CounterSchemeBean;
import com.garsavel.kmshopandroid.bean.http.req.GetCounterSchemeListReq;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.CounterSchemeBeanEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;

public class TimesServiceRechargeProjectDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @Bind(R.id.et_no)
    ClearEditText etNo;
    @Bind(R.id.recycle_recharge_project)
    RecyclerView recycleRechargeProject;
    private SimpleRecyclerAdapter adapter;
    private ArrayList<CounterSchemeBean> counterSchemeBeanList = new ArrayList<>();

    public TimesServiceRechargeProjectDialog(Context context) {
        super(context, R.style.myDialog2);
        // The context must be an Activity, because onCreate casts it for Configure.init.
        mContext = context;
    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_times_service_recharge_project, null);
        Configure.init((Activity) mContext);
        // Integer division runs before the multiply. A 1000-pixel width gives 1000/3 = 333, then
        // 666.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 3 * 2, Configure.screenHeight / 3 * 2));// 设置布局
        ButterKnife.bind(this);
        // initView must run before getCounterSchemeList, because the loader calls
        // adapter.notifyDataSetChanged and adapter is created in initView.
        initView();
        getCounterSchemeList();

    }

    @OnClick(R.id.dialog_include_title_iv)
    public void onViewClicked() {
        dismiss();
    }

    private void initView() {
        dialogIncludeTitleTv.setText(R.string.text_select_recharge_project);
        dialogIncludeTitleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        rlTitleTop.setBackgroundResource(R.drawable.title_top_bg_blue);
        KeyboardUtils.setDialogSoftInputMode(this);

        recycleRechargeProject.setLayoutManager(new LinearLayoutManager(context));
        recycleRechargeProject.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new SimpleRecyclerAdapter<CounterSchemeBean>(mContext, counterSchemeBeanList) {

            @Override
            public void bindData(CommonViewHolder holder, int position, CounterSchemeBean data) {
                // Null rows are skipped without writing to the holder's views.
                if (data == null) {
                    return;
                }
                holder.getTextView(R.id.tv_package_name).setText(data.Name);
                holder.getTextView(R.id.tv_card_type).setText(data.CardTypeName);
                holder.getTextView(R.id.tv_project_name).setText(data.CounterProjectName);
                holder.getTextView(R.id.tv_project_price).setText(data.Amount);
                holder.getTextView(R.id.tv_project_number).setText(data.TotalCount);
                holder.getTextView(R.id.tv_default_valid_days).setText(data.DefaultValidDays);
                holder.getTextView(R.id.tv_single_price).setText(data.SingleConsumeAmt);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_dialog_recharge_project;
            }
        };
        recycleRechargeProject.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CounterSchemeBeanEvent counterSchemeBean = new CounterSchemeBeanEvent();
                // The position indexes counterSchemeBeanList. Each response replaces that list and
                // hands the same reference to the adapter, so positions match what is shown.
                counterSchemeBean.counterSchemeBean = counterSchemeBeanList.get(position);
                EventBus.getDefault().post(counterSchemeBean);
                dismiss();
            }
        });

        etNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter is handled, so one press runs one reload instead of
                // two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //监听确定键
                    KeyboardUtils.hideKeyboardFromView(v);
                    getCounterSchemeList();
                    // Consuming the event keeps Enter from reaching the field's default handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void getCounterSchemeList() {

        // Clearing empties the list the adapter holds, so old results disappear while the request
        // is in flight.
        counterSchemeBeanList.clear();
        adapter.notifyDataSetChanged();
        GetCounterSchemeListReq getCounterSchemeListReq = new GetCounterSchemeListReq();
        getCounterSchemeListReq.Func = ApiPaths.counterSchemeListApi;
        getCounterSchemeListReq.BranchId = MyApp.getInstance().getCurrentUser().posBranchId;
        // The trimmed field text is the filter. On the first load from onCreate, it is whatever
        // the field holds at that point.
        getCounterSchemeListReq.InputStr = etNo.getText().toString().trim();

        ApiClient.getInstance()
                .postRequest(
                        new GsonSubscriber(
                                new SubscriberOnNextListener<RespListBean<CounterSchemeBean>>() {
                                    @Override
                                    public void onNext(RespListBean<CounterSchemeBean> resp) {

                                        // On a non-zero status no message is shown, and the list
                                        // stays as cleared before the request, so the dialog shows
                                        // an empty list.
                                        if (resp.status == 0) {
                                            // A response with no table or no rows becomes a new
                                            // empty list rather than null.
                                            counterSchemeBeanList = (resp.table != null && resp.table.row != null)
                                                    ? resp.table.row : new ArrayList<CounterSchemeBean>();
                                        }
                                        adapter.setmData(counterSchemeBeanList);
                                        adapter.notifyDataSetChanged();
                                    }
                                },
                                new TypeToken<RespListBean<CounterSchemeBean>>() {
                                }.getType()
                        ), getCounterSchemeListReq);
    }
}
