/*
 * Shows a modal list of suppliers fetched from the server, filtered by the id and name typed into
 * the two fields, and returns the row the user picks. onCreate inflates the layout at 60% of the
 * screen width and height, binds the views and calls initView. initView builds the adapter over
 * the shared list and fires a first query with whatever the fields hold. Search reruns the query
 * and refills the same list. Tapping a row moves the highlight through setSelectedPos. Confirm
 * passes the selected bean, or null, to the listener and closes the dialog.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.garsavel.kmshopandroid.bean.http.resp.GetSupplierRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplierSelectDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_tv)
    TextView title;
    @Bind(R.id.et_supplierId)
    EditText etSupplierId;
    @Bind(R.id.et_supplierName)
    EditText etSupplierName;
    @Bind(R.id.bt_search)
    Button btSearch;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.dialog_confirm)
    TextView dialogConfirm;
    /**
     * Title text, read once in initView during onCreate, so setBranchText must be called before
     * the dialog is shown.
     */
    private String text_branch;
    /**
     * Index into list of the highlighted row, or -1 while nothing has been tapped.
     */
    private int selectedPos = -1;
    private OnClickListener onClickListener;
    /**
     * Backing list given to the adapter. GetSupplier clears and refills this same instance so the
     * adapter keeps reading it.
     */
    private List<GetSupplierRespBean> list = new ArrayList<>();
    private SimpleRecyclerAdapter adapter;
    private Context mContext;

    public SupplierSelectDialog(Context context, OnClickListener listener) {
        super(context, R.style.myDialog);
        mContext = context;
        onClickListener = listener;
        // With back and outside taps disabled, the dialog ends only through confirm or the title
        // icon.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SupplierSelectDialog setBranchText(String text) {
        this.text_branch = text;
        return this;
    }

    private void initView() {
        title.setText(text_branch);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SimpleRecyclerAdapter<GetSupplierRespBean>(mContext, list) {
            @Override
            public int getItemLayoutId(int i) {
                return R.layout.item_supplier_list;
            }

            @Override
            public void bindData(CommonViewHolder commonViewHolder, int i, GetSupplierRespBean getSupplierRespBean) {
                if (null == getSupplierRespBean) {
                    return;
                }
                commonViewHolder.getTextView(R.id.tv_id).setText(getSupplierRespBean.getId());
                commonViewHolder.getTextView(R.id.tv_name).setText(getSupplierRespBean.getName());
                commonViewHolder.getTextView(R.id.tv_attr).setText(getSupplierRespBean.getBranchRegionName());
                // Rows are recycled, so the selected state is set on every bind and is true only
                // for the row at selectedPos.
                commonViewHolder.itemView.setSelected(selectedPos == i);
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                setSelectedPos(pos);
            }
        });
        KeyboardUtils.setDialogSoftInputMode(this);

        //请求默认数据
        GetSupplier();
    }

    /**
     * Queries suppliers by the trimmed id and name text. The TypeToken passes the full generic
     * type so the response can be parsed into RespListBean<GetSupplierRespBean>.
     */
    private void GetSupplier() {

        ProgressSubscriber subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<RespListBean<GetSupplierRespBean>>() {
                    @Override
                    public void onNext(RespListBean<GetSupplierRespBean> respListBean) {
                        if (null != respListBean) {
                            // Status 0 is the success case. Any other status shows the server
                            // message and leaves the current rows as they are, and a null response
                            // changes nothing.
                            if (respListBean.status == 0) {
                                // Old rows are cleared even when the result is empty, so a search
                                // with no matches shows an empty list.
                                list.clear();
                                if (null != respListBean.table && null != respListBean.table.row && respListBean.table.row.size() > 0) {
                                    list.addAll(respListBean.table.row);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(respListBean.msg);
                            }
                        }
                    }
                }, mContext, new TypeToken<RespListBean<GetSupplierRespBean>>() {
                }.getType(), true);
        SheetApi.getSupplier(etSupplierId.getText().toString().trim(), etSupplierName.getText().toString().trim(), subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_supplier_select, null);
        Configure.init(((Activity) mContext));
        // mContext must be an Activity or the cast throws. Integer division comes first: a
        // 1080-pixel width gives 1080 / 10 * 6 = 648.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 6, Configure.screenHeight / 10 * 6));
        // Binding must come before initView, which uses title, rv and both edit texts.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Redraws the previously highlighted row, if there is one, and then the new row, so only those
     * two rebind. For example, moving from 2 to 5 notifies 2 and then 5. Tapping the same row
     * again notifies it twice and it stays highlighted.
     */
    public void setSelectedPos(int selectedPos) {
        if (this.selectedPos != -1) {
            adapter.notifyItemChanged(this.selectedPos);
        }
        this.selectedPos = selectedPos;
        adapter.notifyItemChanged(this.selectedPos);
    }

    @OnClick({R.id.bt_search, R.id.dialog_confirm, R.id.dialog_include_title_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                // The upper bound also catches a selectedPos left over after a search shrank the
                // list. For example, position 4 with 3 rows sends null.
                if (selectedPos > -1 && selectedPos < list.size()) {
                    if (null != onClickListener) {
                        onClickListener.onClick(list.get(selectedPos));
                    }
                } else {
                    if (null != onClickListener) {
                        onClickListener.onClick(null);
                    }
                }
                // Confirm closes the dialog whether or not a supplier was chosen.
                dismiss();
                break;
            // Closing through the title icon never calls the listener, unlike confirm without a
            // selection, which passes null.
            case R.id.dialog_include_title_iv:
                KeyboardUtils.hideKeyboardFromView(getCurrentFocus()); //隐藏键盘
                dismiss();
                break;
            case R.id.bt_search:
                GetSupplier();
                break;
        }
    }

    /**
     * Receives the chosen supplier, or null when confirm is pressed without a valid selection.
     */
    public interface OnClickListener {
        void onClick(GetSupplierRespBean getSupplierRespBean);
    }
}
