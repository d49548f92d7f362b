/*
 * Shows a dialog sized to two thirds of the screen that lists the technicians of the logged-in
 * operator's branch, filtered by the search field's text. onCreate inflates and binds the layout,
 * then initData builds the adapter over technicianBeanList and sends the first request; pressing
 * Enter in the field sends it again with the new text. Each response replaces technicianBeanList
 * and hands it to the adapter, so the rows on screen and the click handler read the same list.
 * Tapping a row passes that technician to the listener set through setSelectTechnicianInterface
 * and closes the dialog.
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
import com.garsavel.kmshopandroid.bean.CustomerCounterProject;
import com.garsavel.kmshopandroid.bean.TechnicianBean;
import com.garsavel.kmshopandroid.bean.http.req.GetCounterSchemeListReq;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class SelectTechnicianDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @Bind(R.id.et_no)
    ClearEditText etNo;
    @Bind(R.id.recycle_technician)
    RecyclerView recycleTechnician;
    private SimpleRecyclerAdapter adapter;
    /**
     * Starts empty so the adapter built in initData has a list before the first response; later
     * responses replace the object rather than filling it.
     */
    private List<TechnicianBean> technicianBeanList = new ArrayList<>();
    private CustomerCounterProject customerCounterProject;
    private SelectTechnicianDialog.SelectTechnicianInterface selectTechnicianInterface;
    private Context mContext;

    /**
     * The context must be an Activity, because onCreate casts it to one to read the screen size.
     */
    public SelectTechnicianDialog(Context context) {
        super(context, R.style.myDialog2);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_select_technician, null);
        // Configure.init must run before the screen size is read; the size is divided before it is
        // multiplied, so a 1000-pixel width gives 1000 / 3 * 2 = 666.
        Configure.init((Activity) mContext);
        //设置对话框的宽、高
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 3 * 2, (Configure.screenHeight / 3 * 2)));
        // Binding comes after setContentView because the lookups need the inflated layout.
        ButterKnife.bind(this);
        //设置标题
        dialogIncludeTitleTv.setText(R.string.text_select_technician);
        dialogIncludeTitleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        rlTitleTop.setBackgroundResource(R.drawable.title_top_bg_blue);
        KeyboardUtils.setDialogSoftInputMode(this);
        initData();
    }

    /**
     * Builds the request from the current operator's branch id and the trimmed search text; an
     * empty field sends an empty string, and onNext receives the parsed response.
     */
    private void getTechnicianList() {
        GetCounterSchemeListReq getCounterSchemeListReq = new GetCounterSchemeListReq();
        getCounterSchemeListReq.Func = ApiPaths.technicianListApi;
        getCounterSchemeListReq.BranchId = MyApp.getInstance().getLoginOperator().posBranchId;
        getCounterSchemeListReq.InputStr = etNo.getText().toString().trim();
        GsonSubscriber subscriber = new GsonSubscriber(new SubscriberOnNextListener<RespListBean<TechnicianBean>>() {
            @Override
            public void onNext(RespListBean<TechnicianBean> respListBean) {
                // Only status 0 replaces the list, using an empty list when the table or its rows
                // are missing; any other status keeps the previous list, which is still pushed to
                // the adapter below.
                if (respListBean.status == 0) {
                    technicianBeanList = (respListBean.table != null && respListBean.table.row != null)
                            ? respListBean.table.row : new ArrayList<TechnicianBean>();
                }
                // Passing the reassigned list keeps the adapter and the click handler, which
                // indexes technicianBeanList, on the same data.
                adapter.setmData(technicianBeanList);
                adapter.notifyDataSetChanged();
            }
        }, new TypeToken<RespListBean<TechnicianBean>>() {
        }.getType());
        ApiClient.getInstance().request(subscriber, getCounterSchemeListReq);
    }

    private void initData() {
        recycleTechnician.setLayoutManager(new LinearLayoutManager(mContext));
        recycleTechnician.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Each row shows the technician's Id, Name and Memo; a null item returns early and leaves
        // the row's earlier text.
        adapter = new SimpleRecyclerAdapter<TechnicianBean>(mContext, technicianBeanList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_dialog_select_technician;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, TechnicianBean item) {
                if (item == null)
                    return;
                holder.getTextView(R.id.tv_technician_code).setText(item.Id);
                holder.getTextView(R.id.tv_technician_name).setText(item.Name);
                holder.getTextView(R.id.tv_technician_remarks).setText(item.Memo);
            }
        };
        recycleTechnician.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no listener set, the dialog still closes but reports no choice.
                if (selectTechnicianInterface != null) {
                    selectTechnicianInterface.selectExpenseProject(technicianBeanList.get(position));
                }
                dismiss();
            }
        });
        etNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter sends both a down and an up event; acting only on ACTION_UP runs one
                // search per key press, and returning true keeps the field from handling the key
                // further.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    KeyboardUtils.hideKeyboardFromView(view);
                    getTechnicianList();
                    return true;
                }
                return false;
            }
        });
        // Loads the first list with whatever the field holds when the dialog opens.
        getTechnicianList();
    }

    /**
     * Closes without calling the selection listener.
     */
    @OnClick(R.id.dialog_include_title_iv)
    public void onViewClicked() {
        dismiss();
    }

    public void setSelectTechnicianInterface(SelectTechnicianDialog.SelectTechnicianInterface selectTechnicianInterface) {
        this.selectTechnicianInterface = selectTechnicianInterface;
    }

    /**
     * Receives the technician the user tapped, before the dialog dismisses.
     */
    public interface SelectTechnicianInterface {
        void selectExpenseProject(TechnicianBean technicianBean);

    }
}
