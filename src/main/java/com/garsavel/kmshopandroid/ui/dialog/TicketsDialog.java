/*
 * Shows a list of usable tickets supplied by the caller and hands the one the user picks back to a
 * listener. onCreate inflates the layout at 60% of the screen, binds the views and builds the
 * adapter over that list. Tapping a row moves the highlight through setSelectedPos. Confirm
 * reports the selected bean, or null, before closing, while the title icon closes without
 * reporting. Nothing is fetched here, and the list is shown as given.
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
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.UsableTicketsList;

import java.util.ArrayList;
import java.util.List;

public class TicketsDialog extends BaseDialog {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.dialog_include_title_tv)
    TextView title;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;
    private Context mContext;
    private List<UsableTicketsList.DataBean> list = new ArrayList<>();
    private OnClickListener onClickListener;
    private SimpleRecyclerAdapter adapter;
    private int selectedPos = -1;
    private String branchId;

    /**
     * The caller's list is kept by reference and given to the adapter, so later changes to it
     * appear only once the adapter is notified.
     */
    public TicketsDialog(Context context, List<UsableTicketsList.DataBean> list, OnClickListener listener) {
        super(context, R.style.myDialog);
        mContext = context;
        this.list = list;
        onClickListener = listener;
        // Back and outside taps cannot close the dialog, so it ends only from onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SimpleRecyclerAdapter<UsableTicketsList.DataBean>(mContext, list) {
            @Override
            public int getItemLayoutId(int i) {
                return R.layout.item_ticket_info;
            }

            @Override
            public void bindData(CommonViewHolder commonViewHolder, int i, UsableTicketsList.DataBean dataBean) {
                if (null == dataBean) {
                    return;
                }
                commonViewHolder.getTextView(R.id.tv_type).setText(dataBean.getMessage().getTicketType());
                commonViewHolder.getTextView(R.id.tv_info).setText(dataBean.getMessage().getTicketClsName());
                commonViewHolder.getTextView(R.id.tv_time).setText(dataBean.getMessage().getEndDate());
                // Selected state is set on every bind because recycled rows would otherwise keep
                // the highlight of an earlier position.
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
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.dialog_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                // Closing from the title icon skips the listener.
                dismiss();
                break;
            case R.id.dialog_confirm:
                // A selection counts once selectedPos is no longer -1 and the list is non-empty.
                // Otherwise the listener receives null, and the dialog closes in both cases.
                if (selectedPos > -1 && list.size() > 0) {
                    if (null != onClickListener) {
                        onClickListener.onClick(list.get(selectedPos));
                    }
                } else {
                    if (null != onClickListener) {
                        onClickListener.onClick(null);
                    }
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_ticket_select, null);
        Configure.init(((Activity) mContext));
        // mContext must be an Activity for the cast. Each side is 6/10 of the screen after integer
        // division, so a 1920-pixel height gives 1920 / 10 * 6 = 1152.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 6, Configure.screenHeight / 10 * 6));
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Notifies the old row, when one was selected, and then the new row, so only those two rebind
     * and the highlight moves. For example, going from 0 to 3 redraws rows 0 and 3.
     */
    public void setSelectedPos(int selectedPos) {
        if (this.selectedPos != -1) {
            adapter.notifyItemChanged(this.selectedPos);
        }
        this.selectedPos = selectedPos;
        adapter.notifyItemChanged(this.selectedPos);
    }

    /**
     * Receives the chosen ticket, or null when confirm is pressed with no row selected.
     */
    public interface OnClickListener {
        void onClick(UsableTicketsList.DataBean dataBean);
    }
}
