/*
 * Shows a list of records in a dialog and hands the tapped one back to the caller. The caller
 * supplies the items with setDataList and a receiver with setOrderCallBack, both before show.
 * onCreate sizes the window and binds the views. onStart builds the adapter only when items exist.
 * A tap forwards a VoucherParamBean to OrderCallBack and dismisses. dismiss then drops the items,
 * so each new showing needs setDataList called again.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherParamBean;

import java.util.List;

public class BaseOrderDialog<T> extends BaseDialog {
    @Bind(R.id.dialog_include_title_tv)
    TextView tvTitle;
    @Bind(R.id.dialog_include_title_iv)
    ImageView imgClose;
    @Bind(R.id.base_order_rv)
    RecyclerView rvItemCls;

    /**
     * May be null; item taps then only dismiss the dialog.
     */
    private OrderCallBack callBack;
    private SimpleRecyclerAdapter<T> mAdapter = null;
    private DividerItemDecoration dividerItemDecoration;
    private List<T> list;
    private Context context;
    private String title;

    public BaseOrderDialog(Context context, String title) {
        super(context, R.style.myDialog);
        this.context = context;
        this.title = title;
    }

    @OnClick(R.id.dialog_include_title_iv)
    public void onClick() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialog = View.inflate(context, R.layout.dialog_base_order, null);
        // The cast requires the constructor's context to be an Activity, otherwise a
        // ClassCastException is thrown. The screen size fields are read only after this init.
        Configure.init((Activity) context);
        // Integer division comes first, so a 1085-pixel width gives 108 * 7 = 756, using 70% of
        // the width and 60% of the height.
        int widthPixels = Configure.screenWidth / 10 * 7;
        int heightPixels = Configure.screenHeight / 10 * 6;
        setContentView(dialog, new ViewGroup.LayoutParams(widthPixels, heightPixels));
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new divider is created on every start and is added only if initData runs. dismiss
        // removes it, so dividers do not pile up when the dialog is shown again.
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // With a null or empty list no adapter is attached and the list area stays blank.
        if (list != null && list.size() > 0) {
            initData();
        }
    }

    private void initData() {
        mAdapter = new SimpleRecyclerAdapter<T>(context, list) {
            @Override
            public void bindData(CommonViewHolder commonViewHolder, int position, T data) {
                // Only VoucherParamBean rows get text. Rows of any other T are left with the
                // layout's default contents.
                if (data instanceof VoucherParamBean) {
                    VoucherParamBean bean = (VoucherParamBean) data;
                    commonViewHolder.getTextView(R.id.base_order_id).
                            setText(bean.getId().trim());
                    commonViewHolder.getTextView(R.id.base_order_banch_name).
                            setText(bean.getDCBranchName().trim());
                    commonViewHolder.getTextView(R.id.base_order_amount).
                            setText(MathUtil.formatTwoDecimal(bean.getAmount()));
                    commonViewHolder.getTextView(R.id.base_order_time).
                            setText(bean.getOperDate().trim());
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_base_order;
            }
        };

        rvItemCls.setAdapter(mAdapter);
        rvItemCls.setLayoutManager(new LinearLayoutManager(context));
        rvItemCls.addItemDecoration(dividerItemDecoration);

        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only a VoucherParamBean reaches the callback. Other item types still close the
                // dialog.
                T t = mAdapter.getItem(position);
                if (t instanceof VoucherParamBean) {
                    VoucherParamBean model = (VoucherParamBean) t;
                    if (model != null && callBack != null)
                        callBack.getReceiptOrder(model);
                }
                // The callback runs before dismiss, so the receiver gets the model while the
                // dialog is still open.
                dismiss();
            }
        });
    }

    private void initView() {
        tvTitle.setText(title);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This is the same object passed to setDataList, so the caller's list is emptied too.
        if (list != null) {
            list.clear();
            list = null;
        }
        rvItemCls.removeItemDecoration(dividerItemDecoration);
    }

    /**
     * Stores the reference, not a copy. It takes effect when onStart next runs.
     */
    public void setDataList(List<T> list) {
        this.list = list;
    }

    public void setOrderCallBack(OrderCallBack orderCallBack) {
        this.callBack = orderCallBack;
    }

    public interface OrderCallBack {
        void getReceiptOrder(VoucherParamBean bean);
    }
}
