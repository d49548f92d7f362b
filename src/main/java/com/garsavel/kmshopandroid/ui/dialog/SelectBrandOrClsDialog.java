package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品牌或类别: shows the list given by setDataList (brands or classes); tapping a row hands
 * that row to the callback and closes the dialog.
 */
public class SelectBrandOrClsDialog<T> extends BaseDialog {

    @Bind(R.id.dialog_include_title_tv)
    TextView tvTitle;
    @Bind(R.id.rv)
    RecyclerView rv;

    private Context mContext;
    private List<T> list = new ArrayList<>();
    private SimpleRecyclerAdapter<T> adapter;
    private OnSelectCallBack onSelectCallBack;
    private String mTitle;

    public SelectBrandOrClsDialog(Context context) {
        super(context, R.style.myDialog);
        mContext = context;
    }

    public void setOnSelectCallBack(OnSelectCallBack onSelectCallBack) {
        this.onSelectCallBack = onSelectCallBack;
    }

    public void setDataList(List<T> dataList) {
        list.clear();
        if (dataList != null) {
            list.addAll(dataList);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setTitle(String title) {
        mTitle = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_select_brand_or_cls, null);
        Configure.init((Activity) mContext);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 4, Configure.screenHeight / 10 * 6));
        ButterKnife.bind(this);
        if (mTitle != null) {
            tvTitle.setText(mTitle);
        }
        initView();
    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SimpleRecyclerAdapter<T>(mContext, list) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_select_brand_or_cls;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, T item) {
                if (item instanceof ItemBrandBean) {
                    holder.getTextView(R.id.tv_name).setText(((ItemBrandBean) item).getName());
                } else if (item instanceof ItemClsBean) {
                    holder.getTextView(R.id.tv_name).setText(((ItemClsBean) item).getName());
                }
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (onSelectCallBack != null) {
                    onSelectCallBack.onSelect(list.get(position));
                }
                dismiss();
            }
        });
    }

    @OnClick(R.id.dialog_include_title_iv)
    public void onViewClicked(View view) {
        dismiss();
    }

    public interface OnSelectCallBack {
        void onSelect(Object obj);
    }
}
