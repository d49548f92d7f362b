/*
 * Shows a non-cancelable list of items, each row with id, barcode, name and two-decimal retail
 * price, and lets the user highlight one row. onCreate inflates the layout, sizes it to 60% of the
 * screen, binds the views and calls initView, which builds the adapter over the list passed to the
 * constructor. Row taps go through setSelectedPos, which redraws the old and the new row. Confirm
 * hands the selected item to the callback, or null when nothing is selected or the list is empty,
 * and then dismisses. The title icon only dismisses.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.garsavel.kmshopandroid.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDialog extends BaseDialog {

    private GoodsDialog.OnClickListener onClickListener;
    private SimpleRecyclerAdapter adapter;
    private List<ItemBean> list = new ArrayList<>();
    private String branchId;
    private Context mContext;
    /**
     * -1 means no row is highlighted; confirming in that state reports null to the callback.
     */
    private int selectedPos = -1;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.dialog_include_title_tv)
    TextView title;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;

    /**
     * Receives the chosen item on confirm, or null when no row was picked.
     */
    public interface OnClickListener {
        void onClick(ItemBean item);
    }

    public GoodsDialog(Context context, List<ItemBean> list, OnClickListener onClickListener) {
        super(context, R.style.myDialog);
        this.mContext = context;
        this.list = list;
        this.onClickListener = onClickListener;
        // The back key and outside touches do not close the dialog, so it ends only through
        // confirm or the title icon.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SimpleRecyclerAdapter<ItemBean>(mContext, list) {
            @Override
            public void bindData(CommonViewHolder holder, int position, ItemBean bean) {
                if (bean == null) {
                    return;
                }
                holder.getTextView(R.id.tv_id).setText(bean.getId());
                holder.getTextView(R.id.tv_barcode).setText(bean.getBarcode());
                holder.getTextView(R.id.tv_name).setText(bean.getName());
                holder.getTextView(R.id.tv_price).setText(MathUtil.formatTwoDecimal(bean.getRetailPrice()));
                // The highlight is read from selectedPos each time a row binds, so a row changes
                // its look only after notifyItemChanged is called for its position.
                holder.itemView.setSelected(selectedPos == position);
            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_one_to_many_barcode;
            }
        };

        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setSelectedPos(position);
            }
        });
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.dialog_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                // An index is read only when a row was picked and the list has entries; otherwise
                // the callback gets null.
                if (selectedPos > -1 && list.size() > 0) {
                    if (onClickListener != null) {
                        onClickListener.onClick(list.get(selectedPos));
                    }
                } else {
                    if (onClickListener != null) {
                        onClickListener.onClick(null);
                    }
                }
                // fall through: the dialog is dismissed after confirming
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_one_barcode_many, null);
        Configure.init((Activity) mContext);
        // The cast needs the dialog to be built with an Activity context. The size uses integer
        // division before scaling: a width of 1080 gives 1080/10*6 = 648, and 1085 also gives 648
        // because the remainder is dropped.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 6, Configure.screenHeight / 10 * 6));
        ButterKnife.bind(this);
        // initView uses the rv field that ButterKnife.bind just filled, so it must run after the
        // bind.
        initView();
    }

    /**
     * First redraws the previous row, if one was selected, so it loses its highlight, then records
     * the new position and redraws that row. For example, moving from row 2 to row 5 refreshes
     * positions 2 and 5.
     */
    public void setSelectedPos(int position) {
        if (selectedPos != -1) {
            adapter.notifyItemChanged(selectedPos);
        }
        selectedPos = position;
        adapter.notifyItemChanged(selectedPos);
    }
}
