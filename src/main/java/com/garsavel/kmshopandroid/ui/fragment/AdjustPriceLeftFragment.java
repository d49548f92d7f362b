/*
 * Shows the price-adjustment entries in the left pane and lets the user edit, delete, select or
 * clear them. The fragment passes the same mList reference to both the presenter and the adapter,
 * and every edit here changes that list in place before calling a notify method. A row click opens
 * one shared edit dialog whose result is written back to the row. showAdjustPriceDialog uses a
 * second dialog whose result goes to presenter.addItemToList. Start, stop and destroy-view
 * lifecycle calls are forwarded to the presenter.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseLeftFragment;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.DividerItemDecoration2;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.presenter.impl.AdjustPriceLeftPresenter;
import com.garsavel.kmshopandroid.ui.dialog.AdjustPriceDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.view.AdjustPriceDialogView;

import java.util.ArrayList;
import java.util.List;

public class AdjustPriceLeftFragment extends BaseLeftFragment implements AdjustPriceDialogView {
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.tv_back)
    TextView mtv_back;

    private Myadapter adapter;
    /**
     * Backing list for the adapter. It is never reassigned in this class: row edits, delete,
     * clear-all and the save-success reset all change it in place, so the adapter and presenter
     * keep seeing the same list.
     */
    private List<RetailEntryBean> mList=new ArrayList<>();
    private AdjustPriceLeftPresenter presenter;
    private List<RetailEntryBean> tempList=new ArrayList<>();

    /**
     * Edit dialog for existing rows. It is created on the first row click and then refilled for
     * later rows instead of being rebuilt.
     */
    private AdjustPriceDialog dialog;
    /**
     * This holds the row whose edit dialog was last opened. The edit dialog's callback reads it,
     * not the pos captured when the dialog was first built, so later clicks on the same reused
     * dialog write to the right row.
     */
    private  int position;
    /**
     * Separate reused dialog for adding an item. Its callback hands the edited bean to the
     * presenter instead of writing to a row.
     */
    private AdjustPriceDialog dialog2;

    public AdjustPriceLeftPresenter getPresenter() {
        return presenter;
    }

    /**
     * Delegates to the adapter, so it returns -1 until a row is selected; the adapter only exists
     * after initViewsAndEvents has run.
     */
    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_adjust_price_left;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter and the adapter receive the same mList, so the notify methods below redraw
        // whatever the presenter has put in it.
        presenter=new AdjustPriceLeftPresenter(mList,context,this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new DividerItemDecoration2(context,RecyclerView.VERTICAL));

        adapter = new Myadapter(context, mList);

        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());

        mtv_back.setText("调价单");

        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int pos) {
                // The edit target moves only when no dialog is on screen, so a click behind a
                // showing dialog cannot redirect where that dialog's result is written.
                if (dialog==null || !dialog.isShowing()){
                    position=pos;
                }
                // The first click builds the dialog around that row's bean. Later clicks reuse it,
                // swapping in the new row's bean and rebuilding its views with initView before
                // show.
                if (dialog==null){
                    dialog=new AdjustPriceDialog(context, mList.get(pos).getItemBean(), new AdjustPriceDialog.OnClickListener() {

                        @Override
                        public void onClick(ItemBean itemBean) {
                            // The result updates the row at position: the actual price becomes the
                            // bean's retail price, the subtotal is recomputed as actual price
                            // times actual quantity (12.5 x 4 gives 50), and the row's bean is
                            // replaced.
                            mList.get(position).setActualPrice(itemBean.getRetailPrice());
                            mList.get(position).setSubAmt(mList.get(position).getActualPrice()* mList.get(position).getActualQty());
                            mList.get(position).setItemBean(itemBean);
                            // A full refresh, so the row's old/new price lines are redrawn from
                            // the replaced bean.
                            notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                }else {
                    // A click while the dialog is showing does not change the dialog; only the
                    // selection update below applies.
                    if (!dialog.isShowing()){
                        dialog.setItemBean(mList.get(pos).getItemBean());
                        dialog.initView();
                        dialog.show();
                    }
                }

                // The highlight moves on every click, even when the dialog was already open.
                setSelectedPosition(pos);

            }
        });
        presenter.onCreate(null);
    }
    /**
     * Row adapter over mList that highlights one row, tracked in selectedPosition, which is -1
     * when no row is selected.
     */
    private class Myadapter extends SimpleRecyclerAdapter<RetailEntryBean>{
        public   int selectedPosition=-1;
        public Myadapter(Context context, List<RetailEntryBean> data) {
            super(context, data);
        }
        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_adjust;
        }

        @Override
        public void bindData(CommonViewHolder holder, final int position, final RetailEntryBean item) {
           if (item!=null){
               // Rows are numbered from 1, so position 0 shows "1".
               holder.getTextView(R.id.tv_no).setText((position + 1) + "");
               holder.getTextView(R.id.tv_name).setText(item.getItemBean().getName());
               // A price tier shows an old/new line only when its current and new values differ;
               // otherwise the line is set to GONE so it takes no space. Both branches set
               // visibility because row views are recycled and would keep a previous row's state.
               // The same check repeats below for the vip price and vip prices 2 to 5.
               if (item.getItemBean().getRetailPrice()!=item.getItemBean().getNewRetailPrice()){
                   holder.getLinearLayout(R.id.lin_rp).setVisibility(View.VISIBLE);
                   holder.getTextView(R.id.tv_old_rp_price).setText("原零售价："+ MathUtil.formatTrimmed(item.getItemBean().getRetailPrice()));
                   holder.getTextView(R.id.tv_new_rp_price).setText("新零售价："+ MathUtil.formatTrimmed(item.getItemBean().getNewRetailPrice()));
               }else {
                   holder.getLinearLayout(R.id.lin_rp).setVisibility(View.GONE);
               }
               if (item.getItemBean().getVipPrice()!=item.getItemBean().getNewVipPrice()){
                   holder.getLinearLayout(R.id.lin_vip).setVisibility(View.VISIBLE);
                   holder.getTextView(R.id.tv_old_vip_price).setText("原会员价："+ MathUtil.formatTrimmed(item.getItemBean().getVipPrice()));
                   holder.getTextView(R.id.tv_new_vip_price).setText("新会员价："+ MathUtil.formatTrimmed(item.getItemBean().getNewVipPrice()));
               }else {
                   holder.getLinearLayout(R.id.lin_vip).setVisibility(View.GONE);
               }
               if (item.getItemBean().getVipPrice2()!=item.getItemBean().getNewVipPrice2()){
                   holder.getLinearLayout(R.id.lin_vip2).setVisibility(View.VISIBLE);
                   holder.getTextView(R.id.tv_old_vip2_price).setText("原会员价一："+ MathUtil.formatTrimmed(item.getItemBean().getVipPrice2()));
                   holder.getTextView(R.id.tv_new_vip2_price).setText("新会员价一："+ MathUtil.formatTrimmed(item.getItemBean().getNewVipPrice2()));
               }else {
                   holder.getLinearLayout(R.id.lin_vip2).setVisibility(View.GONE);
               }
               if (item.getItemBean().getVipPrice3()!=item.getItemBean().getNewVipPrice3()){
                   holder.getLinearLayout(R.id.lin_vip3).setVisibility(View.VISIBLE);
                   holder.getTextView(R.id.tv_old_vip3_price).setText("原会员价二："+ MathUtil.formatTrimmed(item.getItemBean().getVipPrice3()));
                   holder.getTextView(R.id.tv_new_vip3_price).setText("新会员价二："+ MathUtil.formatTrimmed(item.getItemBean().getNewVipPrice3()));
               }else {
                   holder.getLinearLayout(R.id.lin_vip3).setVisibility(View.GONE);
               }
               if (item.getItemBean().getVipPrice4()!=item.getItemBean().getNewVipPrice4()){
                   holder.getLinearLayout(R.id.lin_vip4).setVisibility(View.VISIBLE);
                   holder.getTextView(R.id.tv_old_vip4_price).setText("原会员价三："+ MathUtil.formatTrimmed(item.getItemBean().getVipPrice4()));
                   holder.getTextView(R.id.tv_new_vip4_price).setText("新会员价三："+ MathUtil.formatTrimmed(item.getItemBean().getNewVipPrice4()));
               }else {
                   holder.getLinearLayout(R.id.lin_vip4).setVisibility(View.GONE);
               }
               if (item.getItemBean().getVipPrice5()!=item.getItemBean().getNewVipPrice5()){
                   holder.getLinearLayout(R.id.lin_vip5).setVisibility(View.VISIBLE);
                   holder.getTextView(R.id.tv_old_vip5_price).setText("原会员价四："+ MathUtil.formatTrimmed(item.getItemBean().getVipPrice5()));
                   holder.getTextView(R.id.tv_new_vip5_price).setText("新会员价四："+ MathUtil.formatTrimmed(item.getItemBean().getNewVipPrice5()));
               }else {
                   holder.getLinearLayout(R.id.lin_vip5).setVisibility(View.GONE);
               }

               // Delete removes by the position captured at bind time. The full refresh that
               // follows rebinds every row, so each remaining listener captures its shifted
               // position.
               holder.getImageView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       mList.remove(position);
                       notifyDataSetChanged();
                   }
               });

               // Selected state is set in both branches for the same recycling reason, so only the
               // row at selectedPosition is drawn highlighted.
               if (selectedPosition==position){
                   holder.itemView.setSelected(true);
               }else {
                   holder.itemView.setSelected(false);
               }
           }

        }
        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Redraws the previously selected row, skipped when it is -1, then the new one, so the
         * highlight moves without a full refresh. For example, moving from 2 to 5 calls
         * notifyItemChanged(2) and then notifyItemChanged(5).
         */
        public void setSelectedPosition(int selectedPosition) {
            int oldPosition=this.selectedPosition;
            if (oldPosition!=-1){
                notifyItemChanged(oldPosition);
            }

            this.selectedPosition = selectedPosition;
            notifyItemChanged(this.selectedPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views and click handlers to the view that the base class returns.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The back label and back image both finish the host activity. Clean-up asks for confirmation
     * before clearing the list.
     */
    @OnClick({R.id.tv_back, R.id.img_back,R.id.clean_up })
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
            case R.id.tv_back:
                ((Activity) context).finish();
                break;
            case R.id.clean_up:
                // An empty list has nothing to clear, so no confirmation dialog is shown.
                if (mList.size()<=0){
                    return;
                }
                HintDialog hintDialog=new HintDialog(context);
                hintDialog.setMsg("确定清空吗？").setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list is cleared only when the positive button of the confirmation
                        // dialog is pressed.
                        mList.clear();
                        notifyDataSetChanged();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told before ButterKnife.unbind nulls rvList and mtv_back.
        presenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    public void setToatlAmtVisibility(int view) {

    }

    public void setGoodsListVisibility(int view) {

    }

    public void setTotalPiece(int length) {

    }

    public void setOrderAmount(double toatlPrice, String s) {

    }

    public void setOrderDiscountAmount(String s) {

    }

    @Override
    public void notifyDataSetChanged() {
        // Each notify method here only forwards to the adapter, so the adapter must already have
        // been created in initViewsAndEvents.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }


    public void notifyItemInserted(int size) {
        adapter.notifyItemInserted(size);
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    public void setHideKeyboard() {

    }

    @Override
    public boolean showSaveAndHistoryBt() {
        return false;
    }

    @Override
    public void setSelectedPosition(int position) {
        // Moves the highlight through the adapter, while setSelection below only scrolls the list.
        adapter.setSelectedPosition(position);
    }

    @Override
    public void setSelection(int position) {
        rvList.scrollToPosition(position);
    }

    @Override
    public void showAdjustPriceDialog(final ItemBean itemBean) {
        // Reused like the edit dialog: built once, then refilled with the new bean on later calls.
        // A request that arrives while the dialog is showing is dropped.
        if (dialog2==null){
            dialog2=new AdjustPriceDialog(context, itemBean, new AdjustPriceDialog.OnClickListener() {
                @Override
                public void onClick(ItemBean bean) {
                    presenter.addItemToList(bean);
                }
            });
        }else {
            if (dialog2.isShowing()){
                return;
            }
           dialog2.setItemBean(itemBean);
           dialog2.initView();
        }
        dialog2.show();
    }


    @Override
    public void showCheckDialog(boolean b, String msg) {

    }

    @Override
    public void showCheckOkDialog() {
        // Success notice shown after the save and review. Both of its buttons run the same reset.
        RequestGoodsDialog requestGoodsDialog=new RequestGoodsDialog(context,"保存审核成功","");
        requestGoodsDialog.show();
        requestGoodsDialog.setCallBack(new RequestGoodsDialog.CallBack() {

            @Override
            public void btnCancel() {
                // Either button empties the list, refreshes the rows and asks the presenter to
                // clear the cache stored under this key.
                mList.clear();
                adapter.notifyDataSetChanged();
                presenter.clearCache("fast_check_stock_order");
            }
            @Override
            public void btnOk() {
                mList.clear();
                adapter.notifyDataSetChanged();
                presenter.clearCache("fast_check_stock_order");
            }
        });
    }

    @Override
    public void showToast(String meg) {
        ToastManager.getInstance().showToast(context,meg);
    }
}
