/*
 * A modal dialog that searches transfer branches by id and name, lists the results and hands the
 * chosen branch to a listener supplied by the caller. onCreate inflates the layout at 60% of
 * screen width and height and binds the views. It then calls initView, which builds the adapter
 * and runs a first search with the current field text. Each search refills list and resets
 * selectedPos, a row tap moves selectedPos and redraws the old and new rows, and confirm reports
 * the row at selectedPos, or null, before dismissing. The fields list, selectedPos and adapter are
 * shared by the adapter callbacks, the search response and the click handler.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.resp.GetTransferBranchResp;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class BranchSelectDialog extends BaseDialog {
    private Context mContext;
    private String branchId;
    private OnClickListener onClickListener;
    @Bind(R.id.rv)
    RecyclerView rv;

    @Bind(R.id.dialog_include_title_tv)
    TextView title;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;
    @Bind(R.id.et_branchId)
    EditText etBranchId;
    @Bind(R.id.et_branchName)
    EditText etBranchName;

    private SimpleRecyclerAdapter adapter;
    /**
     * The same list object is given to the adapter and is cleared and refilled in place, never
     * reassigned.
     */
    private List<GetTransferBranchResp> list=new ArrayList<>();
    private String text_branch;

    /**
     * -1 means no row is selected; any other value is an index into list.
     */
    private int selectedPos=-1;

    /**
     * The back key and touches outside cannot close the dialog, so only the close icon or confirm
     * ends it.
     */
    public BranchSelectDialog(Context context, OnClickListener onClickListener) {
        super(context, R.style.myDialog);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * initView reads text_branch once, during onCreate, so this must be called before the dialog
     * is first shown; it returns this so the call can be chained.
     */
    public BranchSelectDialog setBranchText(String branchText){
        this.text_branch=branchText;
        return this;
    }



    private void initView() {
        title.setText(text_branch);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SimpleRecyclerAdapter<GetTransferBranchResp>(mContext, list) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_branch_list;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, GetTransferBranchResp itemData) {
                if (itemData==null){
                    return;
                }
                holder.getTextView(R.id.tv_id).setText(itemData.getId());
                holder.getTextView(R.id.tv_name).setText(itemData.getName());
                holder.getTextView(R.id.tv_attr).setText(itemData.getPropertyName());
                holder.getTextView(R.id.tv_region).setText(itemData.getBranchRegionName());
                // The selected state is set on every bind, true or false, so a recycled row view
                // does not keep a highlight from another position.
                holder.itemView.setSelected(selectedPos==position);


            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setSelectedPos(position);
            }
        });
        KeyboardUtils.setDialogSoftInputMode(BranchSelectDialog.this);
        // The first load runs as soon as the views are set up, using whatever the two fields hold
        // at that point.
        GetTransferBranch();
    }

    /**
     * Example: with row 2 selected, tapping row 5 redraws row 2 (now unselected) and then row 5;
     * with nothing selected (-1) only the new row is redrawn.
     */
    public void setSelectedPos(int position) {
        if (selectedPos!=-1){
            adapter.notifyItemChanged(selectedPos);
        }
        selectedPos=position;
        adapter.notifyItemChanged(selectedPos);
    }

    @OnClick({R.id.dialog_confirm, R.id.dialog_include_title_iv, R.id.bt_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm:
                // With no row selected (a new search clears the selection), null goes out.
                if (selectedPos>-1&&selectedPos<list.size()){
                    // The listener is optional; with none set, confirm just closes the dialog.
                    if (onClickListener!=null){
                        onClickListener.onClick(list.get(selectedPos));
                    }
                }else {
                    if (onClickListener!=null){
                        onClickListener.onClick(null);
                    }
                }
                // The dialog is dismissed after the listener runs, whether or not a branch was
                // reported.
                dismiss();
                break;
            case R.id.dialog_include_title_iv:
                // Close hides the keyboard using the focused view and dismisses without calling
                // the listener.
                KeyboardUtils.hideKeyboardFromView(getCurrentFocus());
                dismiss();
                break;
            case R.id.bt_search:
                // Search queries again with the current field text and replaces the list when the
                // reply succeeds.
                GetTransferBranch();
                break;
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(mContext, R.layout.dialog_branch_select, null);
        // Configure.init casts mContext to Activity, so the dialog must be built with an Activity
        // context, or a ClassCastException is thrown here.
        Configure.init((Activity) mContext);
        setContentView(rootView,
                new ViewGroup.LayoutParams(Configure.screenWidth /10*6, Configure.screenHeight/10*6));
        // bind must run before initView, which reads rv and title.
        ButterKnife.bind(this);
        initView();
    }

    private void GetTransferBranch() {
        // Both filters are trimmed before sending; the TypeToken supplies the generic reply type
        // the subscriber parses into.
        SheetApi.getTransferBranch(etBranchId.getText().toString().trim(), etBranchName.getText().toString().trim(), new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<GetTransferBranchResp>>() {
            @Override
            public void onNext(RespListBean<GetTransferBranchResp> bean) {
                if (bean==null){
                    return;
                }
                // Status 0 is success; any other status shows bean.msg as a toast and leaves the
                // current list and selection as they were.
                if (bean.status==0){
                    list.clear();
                    // A null or empty row list leaves list empty after the clear, so the view
                    // shows no rows.
                    if (bean.table!=null&&bean.table.row!=null&&bean.table.row.size()>0){
                        list.addAll(bean.table.row);
                    }
                    // A reload clears selectedPos, so no highlight carries over to a different
                    // branch at the same index.
                    selectedPos=-1;
                    adapter.notifyDataSetChanged();
                    
                }else {
                    showToast(bean.msg);
                }
            }
        },mContext,new TypeToken<RespListBean<GetTransferBranchResp>>() {
        }.getType(), true));
    }

    /**
     * Receives the confirmed branch, or null when confirm is pressed with no valid row selected.
     */
    public interface OnClickListener {
        public void onClick(GetTransferBranchResp resp);
    }
}
