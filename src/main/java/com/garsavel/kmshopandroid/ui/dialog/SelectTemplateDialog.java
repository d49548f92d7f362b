/*
 * Shows a dialog for searching enquiry templates by id and name and reports the row the user taps.
 * onCreate sizes and binds the dialog, then calls initView, which builds mAdapter, before
 * initData, which sends the request and sets the row click handler on mAdapter; the reverse order
 * would reach a null adapter. The query button sends the request again with the current field
 * text. A tapped row goes out as a GetEnquiryTemplateEvent on the default EventBus, not through a
 * callback, so the caller must be subscribed to that event type.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.req.GetEnquiryTemplateReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetEnquiryTemplateRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.events.GetEnquiryTemplateEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectTemplateDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.edit_template_id)
    EditText editTemplateId;
    @Bind(R.id.edit_template_name)
    EditText editTemplateName;
    @Bind(R.id.btn_query)
    Button btnQuery;
    @Bind(R.id.rv_template)
    RecyclerView rvTemplate;

    private SimpleRecyclerAdapter<GetEnquiryTemplateRespBean> mAdapter = null;
    private List<GetEnquiryTemplateRespBean> getEnquiryTemplateRespBean = new ArrayList<>();

    /**
     * The context is kept because onCreate casts it to an Activity to read the screen size.
     */
    public SelectTemplateDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_select_template, null);
        // Each side is 70% of the screen, divided before multiplying: a 1080-pixel height gives
        // 1080 / 10 * 7 = 756, and 1085 also gives 756.
        Configure.init((Activity) context);
        //设置对话框的宽、高
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 7, Configure.screenHeight / 10 * 7));
        ButterKnife.bind(this);
        // Runs only when the dialog is cancelled, such as by the back key, not after dismiss()
        // following a selection.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        initView();
        initData();
    }


    private void initData() {
        getEnquiryTemplateList();
        // Rows are read through mAdapter.getItem, so the handler follows whichever list the last
        // response gave the adapter.
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GetEnquiryTemplateRespBean getEnquiryTemplateRespBeanDone = mAdapter.getItem(position);
                GetEnquiryTemplateEvent event = new GetEnquiryTemplateEvent();
                // Only Id and Name are copied into the event, and the dialog closes after posting
                // it.
                event.Id = getEnquiryTemplateRespBeanDone.Id;
                event.Name = getEnquiryTemplateRespBeanDone.Name;
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
    }

    /**
     * Sends the trimmed id and name as filters; an empty field sends an empty string.
     */
    private void getEnquiryTemplateList() {
        GetEnquiryTemplateReqBean getEnquiryTemplateReqBean = new GetEnquiryTemplateReqBean();
        getEnquiryTemplateReqBean.Func = ApiPaths.enquiryTemplateListApi;
        getEnquiryTemplateReqBean.TemplateId = editTemplateId.getText().toString().trim();
        getEnquiryTemplateReqBean.TemplateName = editTemplateName.getText().toString().trim();
        ProgressSubscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<GetEnquiryTemplateRespBean>>() {
            @Override
            public void onNext(RespListBean<GetEnquiryTemplateRespBean> getEnquiryTemplateRespBeanList) {
                // Clearing first means any response without rows leaves the list empty: a status
                // other than 0, a missing table or zero rows all show nothing. A null response
                // also shows a toast that the server cannot be reached.
                getEnquiryTemplateRespBean.clear();
                if (getEnquiryTemplateRespBeanList != null) {
                    if (getEnquiryTemplateRespBeanList.status == 0 && getEnquiryTemplateRespBeanList.table != null && getEnquiryTemplateRespBeanList.table.row != null && getEnquiryTemplateRespBeanList.table.row.size() > 0) {
                        // A response with rows swaps in its own list object, which is why the
                        // adapter is handed the reference below.
                        getEnquiryTemplateRespBean = getEnquiryTemplateRespBeanList.table.row;
                    }
                } else {
                    showToast("无法连到服务器。");
                }
                mAdapter.setmData(getEnquiryTemplateRespBean);
                mAdapter.notifyDataSetChanged();
            }
        }, context, new TypeToken<RespListBean<GetEnquiryTemplateRespBean>>() {
        }.getType(), true);
        ApiClient.getInstance().request(subscriber, getEnquiryTemplateReqBean);
    }

    private void initView() {
        dialogIncludeTitleTv.setText(context.getString(R.string.select_template));
        // Focus starts on the query button rather than on either search field.
        btnQuery.requestFocus();
        // Each row shows the template's Id and Name.
        mAdapter = new SimpleRecyclerAdapter<GetEnquiryTemplateRespBean>(context, getEnquiryTemplateRespBean) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_select_template;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, GetEnquiryTemplateRespBean item) {
                holder.getTextView(R.id.tv_template_id).setText(item.Id);
                holder.getTextView(R.id.tv_template_name).setText(item.Name);
            }
        };
        rvTemplate.setAdapter(mAdapter);
        rvTemplate.setLayoutManager(new LinearLayoutManager(context));
        rvTemplate.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    /**
     * One handler serves both views, told apart by view id; any other id does nothing.
     */
    @OnClick({R.id.dialog_include_title_iv, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.btn_query:
                getEnquiryTemplateList();
                break;
        }
    }
}
