/*
 * A dialog for choosing gift or trade-in items, which turns each selected item into a retail entry
 * when the user confirms. onCreate sizes the dialog to about 60% of the screen, binds the views
 * and builds an adapter over the shared data list and the caller's list. On confirm, onClick
 * passes each selected ItemBean to RetailEntryManager.addOrMergeEntry, sets price, quantity and
 * status by type, and posts each entry on the EventBus. updataData swaps in a new list by
 * rebuilding the adapter.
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
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.events.InsertRetailEntryEvent;
import com.garsavel.kmshopandroid.model.RetailEntryManager;
import com.garsavel.kmshopandroid.ui.adapter.GiftTradeDialogAdp;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 选择赠品或换购商品的dialog
 */
public class VipSelectDialog extends BaseDialog {

    private Context mContext;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.dialog_include_title_tv)
    TextView title;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;

    private GiftTradeDialogAdp adp;
    private List<ItemBean> data = new ArrayList<>();
    private int type = 1;//1表示赠品，2表示换购商品
    private RetailEntryManager retailEntryBeanModel;
    private String itemPromotionId;
    private List<RetailEntryBean> retailEntryBeanList;
    private List<GetListResultBean> list;
    private String branchId;
    /**
     * Only stores arguments; the bound views stay null until onCreate runs, so nothing here may
     * touch them.
     */
    public VipSelectDialog(Context mContext, String itemPromotionId, int type, String branchId,
                             List<RetailEntryBean> retailEntryBeanList,List<GetListResultBean> list) {
        super(mContext, R.style.myDialog);
        retailEntryBeanModel = new RetailEntryManager();
        this.itemPromotionId = itemPromotionId;
        this.mContext = mContext;
        this.retailEntryBeanList = retailEntryBeanList;
        this.list = list;
        this.type = type;
        this.branchId = branchId;
    }

    private void initView() {
        // Any type other than 1 or 2 leaves the title text as the layout sets it.
        if (type == 1) {
            title.setText("选择赠品");
        } else {
            if (type == 2) {
                title.setText("选择换购商品");
            }
        }
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The same data instance is handed to the adapter, so the selection flags read in onClick
        // are the ones the adapter's items carry.
        adp = new GiftTradeDialogAdp(mContext, data, list);
        rv.setAdapter(adp);
    }

    public String getItemPromotionId() {
        return itemPromotionId;
    }

    /**
     * The close icon falls through to dismiss(); any other view id returns without dismissing.
     */
    @OnClick({R.id.dialog_include_title_iv, R.id.dialog_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                break;
            case R.id.dialog_confirm:

                // With a null entry list, confirm adds nothing and only dismisses the dialog.
                if (retailEntryBeanList != null){
                    for (ItemBean item : data){
                        if (item.isSelected()){
                            RetailEntryManager.EntryMergeResult entryResult = retailEntryBeanModel.addOrMergeEntry(retailEntryBeanList,item,true);
                            // A null merge result skips this item, and no event is posted for it.
                            if (entryResult != null){
                                RetailEntryBean entry = entryResult.getEntry();
                                if (type == 1) {
                                    // A gift entry gets price 0 and status G, and its subtotal is
                                    // left as the manager set it.
                                    entry.setActualPrice(0.0);
                                    entry.setActualQty(item.getItemQty());
                                    entry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.G);
                                }else if (type == 2){
                                    entry.setActualPrice(item.getItemSellprice());
                                    entry.setActualQty(item.getItemQty());
                                    // Subtotal is quantity times price, e.g. 2 × 5.5 = 11.0.
                                    entry.setSubAmt(entry.getActualQty()*entry.getActualPrice());
                                    entry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.H);
                                    entry.setPromotionFlag("1");
                                }
                                // One event is posted per selected item, not one for the whole
                                // batch.
                                EventBus.getDefault().post(new InsertRetailEntryEvent(entry));
                            }
                        }
                    }
                }
                break;
            default:
                return;
        }
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_gift_trade, null);
        // The context is cast to Activity, so building this dialog with a non-Activity context
        // throws ClassCastException.
        Configure.init((Activity) mContext);
        // Integer division truncates first: a width of 1366 gives 136 × 6 = 816, not 819.6.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 6, Configure.screenHeight / 10 * 6));
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Valid only after onCreate, since rv is bound there; the new adapter keeps the same data
     * list.
     */
    public void updataData(List<GetListResultBean> list) {
        this.list = list;
        adp = new GiftTradeDialogAdp(mContext, data, list);
        rv.setAdapter(adp);

    }
}
