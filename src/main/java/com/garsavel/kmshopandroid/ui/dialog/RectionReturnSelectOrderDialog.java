/*
 * Searches vouchers of a given sheet type by a typed order number, lists the matches and hands one
 * picked row back through a listener. onCreate inflates and sizes the content and binds the views,
 * then initView builds the adapter over the shared list and runs a first search. Each successful
 * search refills list in place and preselects row 0. selectedPos marks the one highlighted row,
 * kept in step by setSelectedPos and bindData. Confirm passes the picked bean, or null when none
 * is picked, then closes.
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
import com.garsavel.kmshopandroid.bean.http.resp.RectionReturnParamBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 方法描述: 批发退货  选择进货单
 */

public class RectionReturnSelectOrderDialog extends BaseDialog {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.dialog_include_title_tv)
    TextView title;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;

    @Bind(R.id.tv_order)
    EditText et_orderId;//入库单号

    private Context mContext;
    private String branchId;
    /**
     * Backing list of the adapter, cleared and refilled in place so the adapter keeps pointing at
     * the same object.
     */
    private List<RectionReturnParamBean> list = new ArrayList<>();

    private SimpleRecyclerAdapter adapter;
    /**
     * -1 means no row selected; otherwise it is an index into list.
     */
    private int selectedPos = -1;
    private RectionReturnSelectOrderDialog.OnClickListener onClickListener;

    private String sheetType;//入库单 type

    /**
     * Outside taps and the back key don't close the dialog; it closes through the close icon or
     * confirm.
     */
    public RectionReturnSelectOrderDialog(Context context, String sheetType,
                                          RectionReturnSelectOrderDialog.OnClickListener onClickListener) {
        super(context, R.style.myDialog);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.sheetType = sheetType;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 获取入库单 by 参数
     */
    private void getVoucherListByParam() {
        SheetApi.getVoucher(sheetType,
                et_orderId.getText().toString().trim(),
                new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<RectionReturnParamBean>>() {
                    @Override
                    public void onNext(RespListBean<RectionReturnParamBean> respBean) {
                        if (respBean != null) {
                            // On status 0 the old rows are cleared even if no rows came back, so
                            // an empty result empties the list. Any other status only shows msg
                            // and keeps the previous rows, and a null response does nothing.
                            if (respBean.status == 0) {
                                list.clear();
                                if (respBean.table != null && respBean.table.row != null && respBean.table.row.size() > 0) {
                                    list.addAll(respBean.table.row);
                                    setSelectedPos(0);//默认选中第一项
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(respBean.msg);
                            }
                        }
                    }
                }, context, new TypeToken<RespListBean<RectionReturnParamBean>>() {
                }.getType(), true));
    }

    private void initView() {
        title.setText("选择单据");
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the bean's id, supplier name and amount. Its selected state compares
        // position with selectedPos, which makes the highlight follow setSelectedPos.
        adapter = new SimpleRecyclerAdapter<RectionReturnParamBean>(mContext, list) {
            @Override
            public void bindData(CommonViewHolder holder, int position, RectionReturnParamBean item) {
                if (item == null) {
                    return;
                }
                holder.getTextView(R.id.tv_id).setText(item.getId());//id
                holder.getTextView(R.id.tv_in_branch).setText(item.getSupplierName());//进货主体名称
                holder.getTextView(R.id.tv_order_num).setText(String.valueOf(item.getAmount()));//金额
                holder.itemView.setSelected(selectedPos == position);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_rection_return;//单据详情 list  layout
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setSelectedPos(position);//单选
            }
        });

        KeyboardUtils.setDialogSoftInputMode(this);
        // The first search runs as soon as the views are set up, so the list fills without
        // pressing search.
        getVoucherListByParam();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.bt_search)
    public void onClick() {
    }

    @OnClick({R.id.dialog_confirm, R.id.bt_search, R.id.dialog_include_title_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                KeyboardUtils.hideKeyboardFromView(et_orderId);//隐藏键盘
                dismiss();
                break;
            case R.id.bt_search:
                getVoucherListByParam();
                break;
            case R.id.dialog_confirm:
                // Example: after a search returning three rows, selectedPos is 0, so confirm
                // passes list.get(0). With no pick the listener receives null, and the caller must
                // handle that.
                if (selectedPos > -1&&list.size()>0) {
                    if (onClickListener != null) {
                        onClickListener.onClick(list.get(selectedPos));
                    }
                }else{//未选择   传 null
                    if (onClickListener != null) {
                        onClickListener.onClick(null);
                    }
                }
                //取消弹窗
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_rection_return_select_order, null);
        // mContext must be an Activity, or this cast throws ClassCastException. Configure.init
        // runs before the screen sizes below are read.
        Configure.init((Activity) mContext);
        // The dialog takes 6/10 of screen width and height, and integer division comes first: a
        // width of 1366 px gives 1366/10 = 136, times 6 = 816 px.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 6, Configure.screenHeight / 10 * 6));
        // Binding comes after setContentView, since the lookup needs the inflated content, and
        // before initView, which uses the views.
        ButterKnife.bind(this);
        initView();
    }

    public interface OnClickListener {
        void onClick(RectionReturnParamBean bean);
    }

    /**
     * 刷新被点击hang
     */
    public void setSelectedPos(int selectedPos) {
        // The old row is refreshed first so it redraws without highlight, then the new one; moving
        // from 2 to 5 rebinds only rows 2 and 5.
        if (this.selectedPos != -1) {
            adapter.notifyItemChanged(this.selectedPos);
        }
        this.selectedPos = selectedPos;
        adapter.notifyItemChanged(selectedPos);
    }

}
