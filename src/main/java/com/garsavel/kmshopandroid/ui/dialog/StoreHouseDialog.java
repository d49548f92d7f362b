/*
 * Shows the warehouses passed in and lets the user narrow the list with a text search. The tapped
 * warehouse is reported by posting a LocalMechanismEvent on the EventBus, and the dialog then
 * closes. onCreate sizes and binds the window, then initView sets the title and initData builds
 * the adapter over the given list. The full list stays in branchBeanList and each search filters
 * it afresh, so successive searches do not narrow each other.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.events.LocalMechanismEvent;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * @desc 仓库选择弹出窗口对象
 */
public class StoreHouseDialog extends BaseDialog {

    private Context context;

    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismissIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.rv_item_cls)
    RecyclerView rvItemCls;
    @Bind(R.id.et_search_branch)
    ClearEditText etSearchBranch;
    @Bind(R.id.bt_branch_search)
    Button btBranchSearch;
    private SimpleRecyclerAdapter<BranchBean> mAdapter = null;
    /**
     * Searches always filter this list rather than the adapter's current data, and a blank search
     * puts it back on screen.
     */
    private List<BranchBean> branchBeanList = new ArrayList<>();//当前传过来的仓库数据
    private BranchBean branchBean;//当前用户选中的仓库对象

    public StoreHouseDialog(Context context, List<BranchBean> branchBeanList) {
        super(context, R.style.myDialog);
        this.context = context;
        this.branchBeanList = branchBeanList;
    }

    private void initData() {
        mAdapter = new SimpleRecyclerAdapter<BranchBean>(context, branchBeanList) {
            @Override
            public void bindData(CommonViewHolder holder, int position, BranchBean item) {
                // Id and name are trimmed for display only and must be non-null here; the search
                // matches the untrimmed values.
                holder.getTextView(R.id.tv_local_mechanism_id).setText(item.getId().trim());
                holder.getTextView(R.id.tv_local_mechanism_name).setText(item.getName().trim());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_local_mechanism;
            }
        };
        rvItemCls.setAdapter(mAdapter);
        rvItemCls.setLayoutManager(new LinearLayoutManager(context));
        rvItemCls.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // A tap is final: the chosen branch is posted and the dialog closes with no confirm step,
        // and the event is the only way the choice leaves the dialog.
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                branchBean = mAdapter.getItem(position);
                //发送事件
                LocalMechanismEvent event = new LocalMechanismEvent();
                event.operationType = 103;
                event.value = branchBean;
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
    }

    private void initView() {
        dialogIncludeTitleTv.setText(context.getString(R.string.storehouse));
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.bt_branch_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.bt_branch_search://点击搜索
                searchBranch();
                KeyboardUtils.hideKeyboardFromView(btBranchSearch);
                break;
        }
    }

    private void searchBranch() {
        // The search text is trimmed, so spaces alone count as blank and restore the full list.
        String searchText = etSearchBranch.getText().toString().trim();
        if (!TextUtils.isEmpty(searchText)) {
            // With no branches given, a non-empty search leaves the list as it is.
            if (branchBeanList != null && branchBeanList.size() > 0) {
                // Keeps branches whose id and name are both non-empty and either contains the
                // text, case-sensitive; e.g. "01" matches id "1001". With no scheduler the
                // subscribe runs at once, and no match shows an empty list.
                Observable.from(branchBeanList).filter(branchBean ->
                        branchBean != null && !TextUtils.isEmpty(branchBean.getId()) && !TextUtils.isEmpty(branchBean.getName()) &&
                                (branchBean.getId().contains(searchText) || branchBean.getName().contains(searchText)))
                        .toList()
                        .subscribe(branchBeen -> {
                            if (mAdapter != null) mAdapter.setData(branchBeen);
                        });
            }
        } else {
            if (mAdapter != null) mAdapter.setData(branchBeanList);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context, R.layout.dialog_local_mechanism, null);
        // context must be an Activity or the cast throws.
        Configure.init((Activity) context);
        // Both sides come from the screen height, divided by 10 first; e.g. a height of 1080 gives
        // 648 high and 972 wide.
        int height = Configure.screenHeight / 10 * 6;
        int width = Configure.screenHeight / 10 * 9;
        setContentView(contentView, new ViewGroup.LayoutParams(width, height));
        ButterKnife.bind(this);
        // This runs only when the dialog is cancelled, such as by the back key, and not when
        // dismiss() is called from code here.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        // Both init steps use the bound views, so they must follow ButterKnife.bind.
        initView();
        initData();
    }
}
