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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.resp.CouponsPackageBean;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择券包：勾选查询到的券包，确定后把勾选的券包（数量 1）交给 OnSelectCallBack
 */
public class SelectCouponsPackageDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.et_no)
    ClearEditText etNo;
    @Bind(R.id.recycle_coupons_package)
    RecyclerView recycleCouponsPackage;
    private Context mContext;
    private List<CouponsPackageBean> dataList = new ArrayList<>();
    private SimpleRecyclerAdapter<CouponsPackageBean> adapter;
    private OnSelectCallBack onSelectCallBack;

    public SelectCouponsPackageDialog(Context context) {
        super(context, R.style.myDialog2);
        this.mContext = context;
    }

    public interface OnSelectCallBack {
        void onSearch(String searchStr);

        void onSelect(List<CouponsPackageBean> list);
    }

    public void setOnSelectCallBack(OnSelectCallBack onSelectCallBack) {
        this.onSelectCallBack = onSelectCallBack;
    }

    /**
     * 设置查询到的券包
     */
    public void setDataList(List<CouponsPackageBean> list) {
        dataList = list == null ? new ArrayList<CouponsPackageBean>() : list;
        if (adapter != null) {
            adapter.setmData(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_select_coupons_package, null);
        Configure.init((Activity) mContext);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 3 * 2, Configure.screenHeight / 3 * 2));
        ButterKnife.bind(this);
        dialogIncludeTitleTv.setText("选择券包");
        KeyboardUtils.setDialogSoftInputMode(this);
        initView();
    }

    private void initView() {
        recycleCouponsPackage.setLayoutManager(new LinearLayoutManager(mContext));
        recycleCouponsPackage.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter = new SimpleRecyclerAdapter<CouponsPackageBean>(mContext, dataList) {
            @Override
            public void bindData(CommonViewHolder holder, int position, CouponsPackageBean bean) {
                if (bean == null) {
                    return;
                }
                holder.getCheckBox(R.id.cb_select).setChecked(bean.isSelect);
                holder.getTextView(R.id.tv_coupon_package_id).setText(bean.Id);
                holder.getTextView(R.id.tv_coupon_package_name).setText(bean.Name);
                holder.getTextView(R.id.tv_coupon_package_price).setText("￥" + bean.RetailPrice);
                holder.getTextView(R.id.tv_coupon_package_date).setText(bean.BeginDate + " ~ " + bean.EndDate);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_select_coupons_package;
            }
        };
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CouponsPackageBean bean = dataList.get(position);
                bean.isSelect = !bean.isSelect;
                adapter.notifyItemChanged(position);
            }
        });
        recycleCouponsPackage.setAdapter(adapter);

        etNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    KeyboardUtils.hideKeyboardFromView(v);
                    if (onSelectCallBack != null) {
                        onSelectCallBack.onSearch(etNo.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.tv_search, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.tv_search:
                if (onSelectCallBack != null) {
                    onSelectCallBack.onSearch(etNo.getText().toString().trim());
                }
                break;
            case R.id.tv_sure:
                List<CouponsPackageBean> selectList = new ArrayList<>();
                for (CouponsPackageBean bean : dataList) {
                    if (bean.isSelect) {
                        bean.count = 1;
                        bean.totalPrice = MathUtil.formatTwoDecimal(MathUtil.parseDoubleOrZero(bean.RetailPrice) * bean.count);
                        selectList.add(bean);
                    }
                }
                if (selectList.isEmpty()) {
                    showToast("请选择券包");
                    return;
                }
                if (onSelectCallBack != null) {
                    onSelectCallBack.onSelect(selectList);
                }
                dismiss();
                break;
        }
    }
}
