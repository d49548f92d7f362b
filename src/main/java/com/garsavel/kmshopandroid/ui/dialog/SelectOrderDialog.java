/*
 * Lets the user search documents of one sheet type by number, pick one in a list and confirm it to
 * a listener. onCreate sizes and binds the dialog, builds the adapter in initView and runs a first
 * search. Each successful search replaces the list and preselects its first row. selectedPos is
 * shared by the row binding, the row click and the confirm button: setSelectedPos redraws the old
 * and new rows, and confirm passes list.get(selectedPos), or null when nothing is chosen, to the
 * listener before closing.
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
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherParamBean;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectOrderDialog extends BaseDialog {
    /**
     * Shown in tvBranch when the view is set up, so setBranchText must be called before the dialog
     * is first shown.
     */
    private String text_branch;
    private String sheetType;

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.dialog_include_title_tv)
    TextView title;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;
    @Bind(R.id.tv_order)
    EditText et_orderId;
    @Bind(R.id.tv_branch)
    TextView tvBranch;

    private boolean isIn=false;
    private SimpleRecyclerAdapter adapter;
    private OnClickListener onClickListener;
    private List<VoucherParamBean> list=new ArrayList<>();
    private String branchId;
    /**
     * -1 means no row is chosen; any other value is an index into list.
     */
    private int selectedPos=-1;
    private Context mContext;

    public SelectOrderDialog(Context context, String sheetType, OnClickListener l) {
        super(context, R.style.myDialog);
        this.mContext = context;
        this.onClickListener = l;
        this.sheetType = sheetType;
        // Neither the back key nor an outside touch closes the dialog, which leaves the close icon
        // and confirm as its own ways to close.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.dialog_confirm, R.id.bt_search})
    public void onClick(View view) {
        // Returns early when ClickFilter reports another tap within the last 1000 ms; this applies
        // to all three buttons.
        if (ClickFilter.isRapidTapWithin(1000L)){
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                KeyboardUtils.hideKeyboardFromView(et_orderId);
                dismiss();
                break;
            case R.id.dialog_confirm:
                // With a list of size 3 and selectedPos 1, the listener gets the second entry. If
                // a later search left the list empty, list.size() is 0 and the listener gets null,
                // even though selectedPos may still be above -1.
                if (selectedPos>-1&&list.size()>0){
                    if (onClickListener!=null){
                        onClickListener.onClick(list.get(selectedPos));
                    }
                }else {
                    if (onClickListener!=null){
                        onClickListener.onClick(null);
                    }
                }
                dismiss();
                break;
            case R.id.bt_search:
                getVoucherListByParam();

                break;
        }
    }

    private void getVoucherListByParam() {
        // Queries by sheet type and the trimmed text of the order field.
        SheetApi.getVoucher(sheetType,et_orderId.getText().toString().trim(),
                new ProgressSubscriber<>(new SubscriberOnNextListener<RespListBean<VoucherParamBean>>() {
            @Override
            public void onNext(RespListBean<VoucherParamBean> bean) {
                if (bean!=null){
                    if (bean.status==0){
                        // On success the list is cleared before it is refilled, so an empty result
                        // leaves no rows. On a non-zero status the old rows stay and the server
                        // message is shown.
                        list.clear();
                        if (bean.table!=null&&bean.table.row!=null&&bean.table.row.size()>0){
                             list.addAll(bean.table.row);
                            // Selecting row 0 right after a successful search means confirm
                            // returns the first result unless the user picks another.
                            setSelectedPos(0);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        showToast(bean.msg);
                    }
                }
            }
        },context,new TypeToken<RespListBean<VoucherParamBean>>(){}.getType(),true));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_select_order, null);
        Configure.init((Activity) mContext);
        // Six tenths of each screen side: a 1280-pixel width gives 128 * 6 = 768.
        setContentView(view, new ViewGroup.LayoutParams(
                Configure.screenWidth / 10 * 6, Configure.screenHeight / 10 * 6));
        ButterKnife.bind(this);
        // initView must run before the first search because the response handler uses adapter.
        initView();
        getVoucherListByParam();
    }

    private void initView() {
        title.setText("选择单据");
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        tvBranch.setText(text_branch);
        adapter=new SimpleRecyclerAdapter<VoucherParamBean>(mContext,list) {
            @Override
            public void bindData(CommonViewHolder holder, int pos, VoucherParamBean model){
                if (model==null)return;
                holder.getTextView(R.id.tv_id).setText(model.getId());
                // For sheet type "DI" the row shows the DC branch name; any other type shows the
                // branch name.
                holder.getTextView(R.id.tv_in_branch).setText(TextUtils.equals("DI",sheetType)?model.getDCBranchName():model.getBranchName());
                // Marks a row selected only when it is selectedPos, so the redraw from
                // setSelectedPos moves the highlight.
                holder.itemView.setSelected(selectedPos==pos);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_order_list;
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                setSelectedPos(position);
            }
        });
        KeyboardUtils.setDialogSoftInputMode(this);
    }

    public interface OnClickListener {
        void onClick(VoucherParamBean bean);
    }



    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SelectOrderDialog setBranchText(String id) {
        this.text_branch = id;
        return this;
    }

    public void setSelectedPos(int pos) {
        // Redraws the old row so its highlight clears. With selectedPos 2 and pos 4, rows 2 and 4
        // are both rebound.
        if (selectedPos != -1) {
            adapter.notifyItemChanged(selectedPos);
        }
        selectedPos = pos;
        adapter.notifyItemChanged(pos);
    }


    public SelectOrderDialog setTransferIn(boolean isIn) {
        this.isIn=isIn;
        return this;
    }
}
