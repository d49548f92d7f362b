/*
 * Shows a dialog that cannot be cancelled, listing a promotion's candidate items through a
 * RecyclerView adapter. onCreate inflates the layout, sizes the window to a share of the screen,
 * binds views and then builds the adapter. On confirm, each selected item is added or merged into
 * the caller's retail entry list. It is then priced by type, with type 1 at zero and type 2 at the
 * item's sell price. It is tagged with the promotion id, posted on the EventBus, and the dialog
 * closes. updataData swaps in a new adapter once the views exist.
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

public class GiftTradeDialog extends BaseDialog {


    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;
    @Bind(R.id.dialog_include_title_tv)
    TextView title;

    private GiftTradeDialogAdp adp;
    /**
     * This same list object goes to every adapter, and confirm reads isSelected from it.
     */
    private List<ItemBean> data = new ArrayList<>();
    private String itemPromotionId;
    private Context mContext;
    /**
     * Picks both the title text and how confirmed entries are priced. Values other than 1 and 2
     * leave both alone.
     */
    private int type = 1;

    private RetailEntryManager retailEntryBeanModel = new RetailEntryManager();

    private List<RetailEntryBean> retailEntryBeanList;
    private List<GetListResultBean>   list;
    private String branchId;
    private String lastSalesManId;

    /**
     * The context is later cast to Activity in onCreate, so it must be one. Back presses and
     * outside touches cannot close the dialog, so only the close icon or confirm can.
     */
    public GiftTradeDialog(Context context,  String

            itemPromotionId,int type,
                           String branchId,List<RetailEntryBean>
                           retailEntryBeanList,List<GetListResultBean>
                                   list,String lastSalesManId) {


        super(context, R.style.myDialog);
        this.itemPromotionId = itemPromotionId;
        this.mContext = context;
        this.retailEntryBeanList=retailEntryBeanList;
        this.list = list;
        this.type = type;
        this.branchId = branchId;
        this.lastSalesManId=lastSalesManId;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {

        // For any other type the title keeps whatever text the layout gives it.
        if (type == 1) {
            title.setText("选择赠品");
        } else if (type == 2) {
            title.setText("选择换购商品");
        }

        rv.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(manager);
        adp = new GiftTradeDialogAdp(mContext, data,list);
        rv.setAdapter(adp);
    }

    public String getItemPromotionId() {
        return itemPromotionId;
    }

    @OnClick({R.id.dialog_confirm, R.id.dialog_include_title_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                // With a null entry list nothing is added, but the dialog still closes through the
                // fall-through below.
                if (retailEntryBeanList != null) {
                    for (ItemBean itemBean : data) {
                        if (itemBean.isSelected()) {
                                // The true flag and the returned entry come from
                                // RetailEntryManager. A null result skips this item without
                                // posting anything.
                                RetailEntryManager.EntryMergeResult    resultBean = retailEntryBeanModel.addOrMergeEntry(retailEntryBeanList,itemBean, true);

                            if (resultBean !=null){
                                RetailEntryBean entryBean = resultBean.getEntry();


                                // The last salesperson is only filled in when the entry has no
                                // assistant yet, so an existing assistant is kept.
                                if (! TextUtils.isEmpty(lastSalesManId)&&TextUtils.isEmpty(entryBean.getAssistantId())){
                                    entryBean.setAssistantId(lastSalesManId);
                                }

                                switch (type) {
                                    case 1://赠品
                                        // Gift entries get a zero price and the chosen quantity,
                                        // but subAmt is not set here.
                                        entryBean.setActualPrice(0);//0元
                                        entryBean.setActualQty(itemBean.getItemQty());
                                        entryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.G);//赠品
                                        break;
                                    case 2://换购
                                        entryBean.setActualPrice(itemBean.getItemSellprice());
                                        entryBean.setActualQty(itemBean.getItemQty());
                                        // For example, a quantity of 2 at a sell price of 5 gives
                                        // a subAmt of 10.
                                        entryBean.setSubAmt(entryBean.getActualQty() * entryBean.getActualPrice());
                                        entryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.H);
                                        break;
                                }

                                // other types leave the promotion fields untouched
                                if (type == 1 || type == 2) {
                                    entryBean.setPromotionFlag("1");
                                    entryBean.setPromotionSheet(itemPromotionId);
                                    entryBean.setAllPromotionSheet(itemPromotionId);
                                }

                                // Posts the entry that addOrMergeEntry appended or merged this
                                // selected item into.
                                EventBus.getDefault().post(new InsertRetailEntryEvent(entryBean));
                            }

                        }
                    }
                }
            // The confirm case has no break, so after adding entries it runs on into this case and
            // dismisses too.
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_gift_trade, null);
        // Configure fills screenWidth and screenHeight from the activity, and the size below reads
        // them.
        Configure.init((Activity) mContext);
        // The sizes use integer division before multiplying. A width of 1080 gives 108 * 6 = 648,
        // and 1085 also gives 648.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 6, Configure.screenHeight / 10 * 6));
        // Binding must come before initView, because initView reads title and rv.
        ButterKnife.bind(this);
        initView();
    }

    public void setDismiss() {
        dismiss();
    }

    /**
     * Needs onCreate to have run, since rv is only bound there. A new adapter takes the new list.
     */
    public void updataData(List<GetListResultBean> list) {
        // The list is stored so any later adapter built by initView also gets it.
        this.list = list;
        adp = new GiftTradeDialogAdp(mContext, data, list);//初始化
        rv.setAdapter(adp);
    }
}
