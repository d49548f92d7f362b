/*
 * Lets the user search a server-side list of warehouse branches and pick one, publishing the
 * choice on the EventBus instead of through a callback. onCreate sets the content to seven tenths
 * of the screen in each direction and binds the views. It then calls initView, which builds
 * mAdapter, and then initData, which sends the first query and attaches the row listener to
 * mAdapter, so initView must come first. Each query posts GetDCBranchListByParam with the
 * logged-in operator's ids and the typed id and name filters, and a non-empty successful reply
 * replaces the adapter's data. Tapping a row posts a GetTransferBranchEvent holding that row and
 * then dismisses.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.http.req.GetDCBranchListByParamReq;
import com.garsavel.kmshopandroid.bean.http.resp.GetTransferBranchResp;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.GetTransferBranchEvent;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库选择
 */
public class SelectStoreHouseDialog extends BaseDialog {
    private Context context;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismissIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.edit_local_mechanism_id)
    EditText editLocalMechanismId;
    @Bind(R.id.edit_local_mechanism_name)
    EditText editLocalMechanismName;
    @Bind(R.id.btn_query)
    Button btnQuery;
    /**
     * This stays null until initView runs, and initData calls setOnItemClickListener on it
     * directly.
     */
    private SimpleRecyclerAdapter<GetTransferBranchResp> mAdapter = null;
    @Bind(R.id.rv_item_cls)
    RecyclerView rvItemCls;
    /**
     * This is null when the adapter is created and is replaced with a fresh list on each non-empty
     * response.
     */
    private List<GetTransferBranchResp> getTransferBranchResps;
    /**
     * Holds the row picked most recently, which is also sent as the event value.
     */
    private GetTransferBranchResp getTransferBranchResp;

    public SelectStoreHouseDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    /**
     * 选择仓库
     * 方法：GetDCBranchListByParam
     */
    private void getDCBranchListByParam() {
        OperatorBean loginOperator = null;
        try {
            loginOperator = MyApp.getInstance().getLoginOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetDCBranchListByParamReq req = new GetDCBranchListByParamReq();
        req.Func = "GetDCBranchListByParam";
        req.OperId = loginOperator.getId();
        req.BranchId = loginOperator.getBranchId();
        req.posBranchId = loginOperator.posBranchId;
        req.SheetType = "YH_Dest";
        // Both filters are trimmed, so input made only of spaces is sent as an empty string.
        req.SelectBranchId = editLocalMechanismId.getText().toString().trim();
        req.SelectBranchName = editLocalMechanismName.getText().toString().trim();
        // The TypeToken gives the generic response type RespListBean<GetTransferBranchResp> at
        // runtime so the reply can be parsed into it.
        ApiClient.getInstance().postRequest(new ProgressSubscriber<RespListBean<GetTransferBranchResp>>(new SubscriberOnNextListener<RespListBean<GetTransferBranchResp>>() {
            @Override
            public void onNext(RespListBean<GetTransferBranchResp> getTransferBranchResp) {
                // A null response shows a connection-failure toast and leaves the list as it was.
                if (getTransferBranchResp != null) {
                    // A non-zero status shows nothing and keeps the previous rows.
                    if (getTransferBranchResp.status == 0) {
                        // With status 0, each row is copied into a new list. For example, 3 rows
                        // give a list of size 3 that replaces the adapter data. A null or empty
                        // row list shows the server's msg and keeps the old rows.
                        if (getTransferBranchResp.table.row != null && getTransferBranchResp.table.row.size() > 0) {
                            getTransferBranchResps = new ArrayList<>();
                            for (int i = 0; i < getTransferBranchResp.table.row.size(); i++) {
                                getTransferBranchResps.add(getTransferBranchResp.table.row.get(i));
                            }
                            // The list has to be swapped before notifyDataSetChanged so the
                            // RecyclerView redraws with the new rows.
                            mAdapter.setmData(getTransferBranchResps);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(getTransferBranchResp.msg);
                        }
                    }
                } else {
                    showToast("无法连到服务器。");
                }
            }
        }, context, new TypeToken<RespListBean<GetTransferBranchResp>>() {
        }.getType(), true), req);
    }

    /**
     * Must run after initView, because mAdapter is used right away.
     */
    private void initData() {
        // The request is asynchronous, so the listener below is attached before any rows arrive.
        getDCBranchListByParam();
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getItem reads the adapter's current data, so the position refers to the latest
                // query's results.
                getTransferBranchResp = mAdapter.getItem(position);
                GetTransferBranchEvent getTransferBranchEvent = new GetTransferBranchEvent();
                getTransferBranchEvent.operationType = 103;
                getTransferBranchEvent.value = getTransferBranchResp;
                // Subscribers registered on the default EventBus receive the choice. The dialog
                // itself keeps no reference to them.
                EventBus.getDefault().post(getTransferBranchEvent);
                dismiss();
            }
        });
    }

    private void initView() {
        dialogIncludeTitleTv.setText(context.getString(R.string.text_store_house));
        btnQuery.requestFocus();
        // getTransferBranchResps is still null at this point, so rows appear only after setmData
        // runs in the response handler.
        mAdapter = new SimpleRecyclerAdapter<GetTransferBranchResp>(context, getTransferBranchResps) {
            @Override
            public void bindData(CommonViewHolder holder, int position, GetTransferBranchResp resp) {
                // nullToEmpty runs before trim so a null field shows as blank instead of throwing.
                holder.getTextView(R.id.tv_local_mechanism_id).setText(StringUtil.nullToEmpty(resp.getId()).trim());
                holder.getTextView(R.id.tv_local_mechanism_name).setText(StringUtil.nullToEmpty(resp.getName()).trim());
                holder.getTextView(R.id.tv_local_mechanism_type).setText(StringUtil.nullToEmpty(resp.getPropertyName()).trim());
                holder.getTextView(R.id.tv_local_mechanism_area).setText(StringUtil.nullToEmpty(resp.getBranchRegionName()).trim());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.select_item_local_mechanism;
            }
        };
        rvItemCls.setAdapter(mAdapter);
        rvItemCls.setLayoutManager(new LinearLayoutManager(context));
        rvItemCls.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.btn_query})
    public void onClick(View view) {
        // The title icon and the query button share this handler, so the view's id decides what
        // happens.
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.btn_query:
                // Each tap sends a new request with whatever filters are typed at that moment.
                getDCBranchListByParam();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_select_store_house, null);
        // The context has to be an Activity for this cast to succeed.
        Configure.init((Activity) context);
        // Integer division runs first. On a 1920×1080 screen the width is 192 × 7 = 1344 and the
        // height is 108 × 7 = 756.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 7, Configure.screenHeight / 10 * 7));
        ButterKnife.bind(this);
        // Cancelling (back press or a touch outside) runs this listener. The dismiss() calls from
        // the close icon and row taps do not trigger onCancel.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        // initView creates mAdapter, which initData needs, so this order must be kept.
        initView();
        initData();
    }
}
