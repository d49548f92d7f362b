package com.garsavel.kmshopandroid.selfhelp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garsavel.basemoudle.activity.BaseNoTitleAty;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.ScanGunKeyHelper;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.CurrencyBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.GetVipEvent;
import com.garsavel.kmshopandroid.events.ModifyItemEvent;
import com.garsavel.kmshopandroid.events.ShowXddPayDialogEvent;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;
import com.garsavel.kmshopandroid.selfhelp.adapter.SelfHelpBagsAdapter;
import com.garsavel.kmshopandroid.selfhelp.adapter.SelfHelpGoodsAdapter;
import com.garsavel.kmshopandroid.selfhelp.dialog.InputVipNumDialog;
import com.garsavel.kmshopandroid.selfhelp.dialog.NoticeExitDialog;
import com.garsavel.kmshopandroid.selfhelp.dialog.SearchBarcodeDialog;
import com.garsavel.kmshopandroid.selfhelp.dialog.SelectPaymentDialog;
import com.garsavel.kmshopandroid.selfhelp.presenter.SelfHelpMainPresenter;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.dialog.GoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.OperGrantDialog;
import com.garsavel.kmshopandroid.ui.dialog.XddPaySuccessDialog;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.PresenterRouter;
import com.garsavel.kmshopandroid.utils.XddPayTool;
import com.garsavel.kmshopandroid.view.CartView;
import com.garsavel.kmshopandroid.view.PaymentView;
import com.garsavel.kmshopandroid.view.SelfHelpBagsView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助收银: the customer scans or keys in goods, adds shopping bags, logs in as a member and pays
 * with the pay plug-in (QR code or face) or the member card (settlement screen). Leaving the mode
 * needs a cashier's grant and goes to the function menu.
 */
public class SelfHelpHomeActivity extends BaseNoTitleAty implements CartView, SelfHelpBagsView, PaymentView,
        ScanGunKeyHelper.OnScanSuccessListener {

    private RecyclerView rvGoods;
    private RecyclerView rvBags;
    private TextView tvTotalPiece;
    private TextView tvTotalAmt;
    private TextView tvDiscountAmt;
    private TextView tvVipName;

    private List<RetailEntryBean> mList = new ArrayList<>();
    private SelfHelpGoodsAdapter goodsAdapter;
    private SelfHelpMainPresenter presenter;
    private PayImpl payImpl;
    private PaymentBean paymentBean;

    private SearchBarcodeDialog searchBarcodeDialog;
    private InputVipNumDialog inputVipNumDialog;
    private XddPaySuccessDialog xddPaySuccessDialog;
    private ScanGunKeyHelper scanKeyHelper = new ScanGunKeyHelper(this);

    /**
     * The plug-in reports the end of a payment; the order is then looked up (paid or not).
     */
    private BroadcastReceiver xddPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            XddPayTool.getInstance().unregisterPayReceiver(context, xddPayReceiver);
            if (Cache.getInstance().getXddOrderNum() != 0 && paymentBean != null) {
                payImpl.toSearchXdd(paymentBean);
            }
        }
    };

    @Override
    protected void initView() {
        // a sale screen: the sale's state lives in SaleHelper, in the normal sales mode
        SaleHelper.create(getClass().getSimpleName());
        PrefsHelper.getInstance(this).put("sales_mode", "A");
        setContentView(R.layout.aty_self_help_home);
        rvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        rvBags = (RecyclerView) findViewById(R.id.rv_bags);
        tvTotalPiece = (TextView) findViewById(R.id.tv_total_piece);
        tvTotalAmt = (TextView) findViewById(R.id.tv_total_amt);
        tvDiscountAmt = (TextView) findViewById(R.id.tv_discount_amt);
        tvVipName = (TextView) findViewById(R.id.tv_vip_name);
        findViewById(R.id.btn_input_barcode).setOnClickListener(this);
        findViewById(R.id.btn_vip).setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);

        EventBus.getDefault().register(this);
        PresenterRouter.getInstance().initPresenterClass();

        goodsAdapter = new SelfHelpGoodsAdapter(mList, this);
        goodsAdapter.setOnDeleteItemListener(new SelfHelpGoodsAdapter.OnDeleteItemListener() {
            @Override
            public void onDeleteItem(int position) {
                ModifyItemEvent event = new ModifyItemEvent();
                event.modifyFlag = 5;
                event.retailEntryBean = mList.get(position);
                event.retailEntryBean.setPosition(position);
                EventBus.getDefault().post(event);
            }
        });
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(goodsAdapter);
        rvBags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        presenter = new SelfHelpMainPresenter(mList, this, goodsAdapter, this, this);
        presenter.onCreate(null);
        presenter.loadBags();

        payImpl = new PayImpl(this, this);
    }

    @Override
    public void setBagsAdapter(SelfHelpBagsAdapter adapter) {
        rvBags.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ItemBean bag = presenter.getBag(position);
                PresenterRouter.getInstance().selectItem(bag.getId(), bag.getItemBarcodeUnitBarcode(), "", "", "", "", "", "", null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_input_barcode:
                showSearchBarcode();
                break;
            case R.id.btn_vip:
                showInputVip();
                break;
            case R.id.btn_pay:
                selectPayment();
                break;
            case R.id.btn_exit:
                exit();
                break;
        }
    }

    private void showSearchBarcode() {
        if (searchBarcodeDialog == null) {
            searchBarcodeDialog = new SearchBarcodeDialog(this);
            searchBarcodeDialog.setSearchBarcodeListener(new SearchBarcodeDialog.SearchBarcodeListener() {
                @Override
                public void searchBarcode(String s) {
                    presenter.searchBarcode(s);
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        searchBarcodeDialog.show();
    }

    private void showInputVip() {
        if (inputVipNumDialog == null) {
            inputVipNumDialog = new InputVipNumDialog(this);
            inputVipNumDialog.setSearchVipListener(new InputVipNumDialog.SearchVipListener() {
                @Override
                public void searchVip(String cardNo) {
                    presenter.searchVip(cardNo);
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        inputVipNumDialog.show();
    }

    @Subcriber
    public void onGetVip(GetVipEvent event) {
        if (event != null && event.getVipBean() != null) {
            tvVipName.setText(event.getVipBean().getName());
            if (inputVipNumDialog != null && inputVipNumDialog.isShowing()) {
                inputVipNumDialog.dismiss();
            }
        }
    }

    private void selectPayment() {
        RetailBean retailBean = SaleHelper.getInstance().getRetailBean();
        if (retailBean == null || retailBean.getRetailEntryBeanList() == null || retailBean.getRetailEntryBeanList().size() == 0) {
            showToast(R.string.no_select_goods);
            return;
        }
        SelectPaymentDialog dialog = new SelectPaymentDialog(this, SaleHelper.getInstance().getVipMEntityBean() != null);
        dialog.setSelectPaymentListener(new SelectPaymentDialog.SelectPaymentListener() {
            @Override
            public void xddFacePay() {
                startPaying(true, false);
            }

            @Override
            public void vipPay() {
                startPaying(false, true);
            }

            @Override
            public void xddPay() {
                startPaying(false, false);
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    /**
     * Takes a sheet number first, then pays with the plug-in, or with the member card on the
     * settlement screen.
     */
    private void startPaying(final boolean isPayFace, final boolean isVipPay) {
        if (MyApp.isXddPaying) {
            showToast("享多多支付未结束,请等待");
            return;
        }
        final RetailBean retailBean = SaleHelper.getInstance().getRetailBean();
        showLoadding();
        payImpl.setOnGetRetailIdListener(new PayImpl.GetRetailIdListener() {
            @Override
            public void getRetailId(String sheetId) {
                dismissLoadding();
                retailBean.setId(sheetId);
                retailBean.tempMemo = retailBean.getMemo();
                if (isVipPay) {
                    Intent intent = new Intent(SelfHelpHomeActivity.this, SettlementAty.class);
                    intent.putExtra("payTag", 0);
                    intent.putExtra("isfromMain", true);
                    intent.putExtra("order_info", retailBean);
                    startActivity(intent);
                } else {
                    toXddPay(retailBean, isPayFace);
                }
            }
        });
        payImpl.getSheetId();
    }

    private void toXddPay(RetailBean retailBean, boolean isPayFace) {
        payImpl.setRetail(retailBean);
        paymentBean = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder()
                .where(PaymentBeanDao.Properties.Name.eq(getString(R.string.xdd_payment))).unique();
        if (paymentBean == null || !"1".equals(paymentBean.getPosFlag().trim())) {
            showToast("享钱支付付款方式未启用,请在后台付款方式中设置...");
            return;
        }
        XddPayTool.getInstance().registerPayReceiver(this, xddPayReceiver);
        payImpl.saleMainToXddPay(paymentBean, true, isPayFace, false);
    }

    @Subcriber
    private void onShowXddPayDialogEvent(ShowXddPayDialogEvent event) {
        xddPaySuccessDialog = new XddPaySuccessDialog(this, payImpl.retail);
        xddPaySuccessDialog.show();
    }

    private void exit() {
        new NoticeExitDialog(this)
                .setTitle("退出自助收银")
                .setMsg("是否退出自助收银?")
                .setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final OperGrantDialog grantDialog = new OperGrantDialog(SelfHelpHomeActivity.this, "请联系收银员授权操作");
                        grantDialog.setCallBack(new OperGrantDialog.CallBack() {
                            @Override
                            public void btnOk(String userName, String password) {
                                startActivity(new Intent(SelfHelpHomeActivity.this, MoreFunctionAty.class));
                            }

                            @Override
                            public void btnCancel() {
                            }
                        });
                        grantDialog.show();
                    }
                }).show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP
                && (searchBarcodeDialog == null || !searchBarcodeDialog.isShowing())
                && (inputVipNumDialog == null || !inputVipNumDialog.isShowing())) {
            scanKeyHelper.onKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onScanSuccess(String barcode) {
        presenter.searchBarcode(barcode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        XddPayTool.getInstance().unregisterPayReceiver(this, xddPayReceiver);
        scanKeyHelper.release();
        presenter.onDestroy();
        payImpl.unregister();
        if (xddPaySuccessDialog != null) {
            xddPaySuccessDialog.dismiss();
            xddPaySuccessDialog = null;
        }
        SaleHelper.destroy(getClass().getSimpleName());
        super.onDestroy();
    }

    // ---------------- GoodsSearchView / SelfHelpBagsView ----------------

    @Override
    public void setItemDatas(List<ItemBean> itemBeens) {
        presenter.setBags(itemBeens);
    }

    /**
     * One match goes into the cart, several are offered for choice, none is reported in the
     * barcode dialog.
     */
    @Override
    public void searchGoodsResult(List<ItemBean> itemBeen, final String searchContent, boolean isSearchCode, boolean isClearData) {
        if (itemBeen != null && itemBeen.size() == 1) {
            ItemBean itemBean = itemBeen.get(0);
            PresenterRouter.getInstance().selectItem(itemBean.getId(), itemBean.getItemBarcodeUnitBarcode(), searchContent, "", "", "", "", "", null);
            if (searchBarcodeDialog != null && searchBarcodeDialog.isShowing()) {
                searchBarcodeDialog.dismiss();
            }
        } else if (itemBeen != null && itemBeen.size() > 1) {
            new GoodsDialog(this, itemBeen, new GoodsDialog.OnClickListener() {
                @Override
                public void onClick(ItemBean item) {
                    if (item != null) {
                        PresenterRouter.getInstance().selectItem(item.getId(), item.getItemBarcodeUnitBarcode(), searchContent, "", "", "", "", "", null);
                        if (searchBarcodeDialog != null && searchBarcodeDialog.isShowing()) {
                            searchBarcodeDialog.dismiss();
                        }
                    }
                }
            }).show();
        } else {
            if (searchBarcodeDialog != null && searchBarcodeDialog.isShowing()) {
                searchBarcodeDialog.setSearchError("没有找到商品[" + searchContent + "]");
            } else {
                showToast("没有找到商品[" + searchContent + "]");
            }
        }
    }

    @Override
    public void setItemBrandDatas(List<ItemBrandBean> mBrandList) {
    }

    @Override
    public void setSubItemBrandDatas(String clsId, List<ItemBrandBean> mBrandList) {
    }

    @Override
    public void setItemClsDatas(List<ItemClsBean> mList) {
    }

    @Override
    public void setSubItemClsDatas(String clsId, List<ItemClsBean> mList) {
    }

    @Override
    public void setSingleViewHeigth() {
    }

    @Override
    public void setGridViewHeigth() {
    }

    @Override
    public void setBrandSingleViewHeigth() {
    }

    @Override
    public void setBrandGridViewHeigth() {
    }

    // ---------------- CartView ----------------

    @Override
    public void setOrderAmount(double amount, String s) {
        tvTotalAmt.setText(s);
    }

    @Override
    public void setOrderDiscountAmount(String diffAmount) {
        tvDiscountAmt.setText(diffAmount);
    }

    @Override
    public void setTotalPiece(int size) {
        tvTotalPiece.setText(String.valueOf(size));
    }

    @Override
    public void setSelection(int posi) {
        if (posi >= 0 && posi < mList.size()) {
            rvGoods.scrollToPosition(posi);
        }
    }

    @Override
    public int getSelectedPosition() {
        return goodsAdapter.getSelectedPos();
    }

    @Override
    public void setToatlAmtVisibility(int visibility) {
        tvTotalAmt.setVisibility(visibility);
    }

    @Override
    public void setGoodsListVisibility(int visibility) {
        rvGoods.setVisibility(visibility);
    }

    @Override
    public void notifyDataSetChanged() {
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHideKeyboard() {
    }

    // ---------------- PaymentView ----------------

    @Override
    public void handlerPayPrice(double receivable) {
    }

    @Override
    public void handlerPayMentDatas(List<PaymentBean> paymentBeans, int position) {
    }

    @Override
    public void handlerCheckOutRound(double round) {
    }

    @Override
    public void handlerPaySu(PaymentBean paymentBean, double amt) {
    }

    @Override
    public void handlerPayError(String msg) {
    }

    @Override
    public void handlerVipInfo(String vipNo, boolean isPrintFailedForSubs) {
    }

    @Override
    public void handlerCurrencyDatas(List<CurrencyBean> currencyBeanList, CurrencyBean currencyBean) {
    }

    @Override
    public void handlerToPay() {
    }

    /**
     * The sale is saved; the cart is reset by the presenter on PayFinishEvent.
     */
    @Override
    public void handlerFinish() {
        dismissLoadding();
        hideXddPayDialog();
        tvVipName.setText("");
    }

    @Override
    public void hideXddPayDialog() {
        if (xddPaySuccessDialog != null && xddPaySuccessDialog.isShowing()) {
            xddPaySuccessDialog.dismiss();
        }
    }
}
