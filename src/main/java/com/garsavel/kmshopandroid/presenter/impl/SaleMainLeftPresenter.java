/*
 * Drives the cart side of the sales screen: turns item selections into cart lines, keeps order
 * totals, VIP count items and the scale display in step, and reacts to sale events on the bus. A
 * selection moves through onSelectItem, setSelectItemQty, checkItemRetailSetPriceFlag,
 * checkItemSaleMode, checkItemPickUpType and checkItemStore to addItemToList, and then promotions
 * are recalculated and setOrderAmount runs. The cart list mList is shared with the adapter and
 * with the RetailBean held by the SaleHelper singleton, so it is changed in place and never
 * replaced. SaleHelper also holds the current VIP, its count items and the scale readings.
 * Subscribers only run after onCreate or onCreateView register the presenter, and onDestroy or
 * onDestroyView unregister it.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.event.DialogDismissEvent;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.callback.SelectItemCallback;
import com.garsavel.kmshopandroid.callback2.PrintCallback;
import com.garsavel.kmshopandroid.callback2.PrinterHandler;
import com.garsavel.kmshopandroid.bean.AssistantBean;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.GetStoreOrderBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipByInputStrBean;
import com.garsavel.kmshopandroid.bean.http.resp.CardIdRespBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.CancelSettleAccountEvent;
import com.garsavel.kmshopandroid.events.ChangeAmtEvent;
import com.garsavel.kmshopandroid.events.ClearVipEvent;
import com.garsavel.kmshopandroid.events.FinishMainEvent;
import com.garsavel.kmshopandroid.events.GetStoreOrderEvent;
import com.garsavel.kmshopandroid.events.GetVipEvent;
import com.garsavel.kmshopandroid.events.GoSettleAccountEvent;
import com.garsavel.kmshopandroid.events.InsertRetailEntryEvent;
import com.garsavel.kmshopandroid.events.InsertRetailEntryListEvent;
import com.garsavel.kmshopandroid.events.ModifyItemEvent;
import com.garsavel.kmshopandroid.events.MoreFunctionEvent;
import com.garsavel.kmshopandroid.events.OrderDiscountEvent;
import com.garsavel.kmshopandroid.events.OrderNoteEvent;
import com.garsavel.kmshopandroid.events.PayFinishEvent;
import com.garsavel.kmshopandroid.events.PickUPTypeEvent;
import com.garsavel.kmshopandroid.events.RefreshRetailEntryEvent;
import com.garsavel.kmshopandroid.events.RefreshSaleMainLeftEvent;
import com.garsavel.kmshopandroid.events.RetailBeanChangeEvent;
import com.garsavel.kmshopandroid.events.SalesManEvent;
import com.garsavel.kmshopandroid.events.SalesModeEvent;
import com.garsavel.kmshopandroid.events.ScaleDataEvent;
import com.garsavel.kmshopandroid.events.ScaleOperateEvent;
import com.garsavel.kmshopandroid.events.ScalePriceEvent;
import com.garsavel.kmshopandroid.events.SelectItemEvent;
import com.garsavel.kmshopandroid.events.VipCleanClickEvent;
import com.garsavel.kmshopandroid.events.VipClickEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.model.PromotionCalculator;
import com.garsavel.kmshopandroid.model.RetailEntryManager;
import com.garsavel.kmshopandroid.model.ItemSearcher;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.model.VipDataQuery;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.model.ScaleBarcodeParser;
import com.garsavel.kmshopandroid.presenter.AbstractPresenter;
import com.garsavel.kmshopandroid.printer.PrinterManager;
import com.garsavel.kmshopandroid.ui.adapter.PreSaleItemAdp;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintOneBtnDialog;
import com.garsavel.kmshopandroid.ui.dialog.InputGoodsNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.ScaleRoundNoWeightDialog;
import com.garsavel.kmshopandroid.utils.ListenerManager;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.view.CartView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;
import org.evlanex.serial.utils.CustomDisplayUtil;
import org.evlanex.serial.utils.PrinterUtills;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Presenter whose public entry points are the bus subscribers, the SelectItemCallback hook and the
 * snapshot, weight and count helpers; all cart edits go through the shared mList so the adapter,
 * the customer display and the pending RetailBean see the same lines.
 */
public class SaleMainLeftPresenter extends AbstractPresenter implements SelectItemCallback {
    /**
     * Cart lines shown by adp; when the cart starts empty, addItemToList wraps this same list in a
     * new RetailBean stored in SaleHelper, which is why every reset uses clear/addAll instead of
     * reassigning the field.
     */
    private List<RetailEntryBean> mList;
    private Context mContext;
    private CartView saleMainLeftView;
    private PreSaleItemAdp adp;
    /**
     * Snapshot of cloned cart lines taken by saveRetailEntryBeanLsit in sale mode "A"; restored by
     * restoreRetailBean when settlement is cancelled and discarded once payment finishes.
     */
    private List<RetailEntryBean> tempReList;
    /**
     * Time in milliseconds of the last weighed selection, used for the repeat-weigh guard in
     * setSelectItemQty; it starts at 0, so the first weighed selection is never rejected.
     */
    private double time;
    private ScaleBarcodeParser freshPriceModel;
    private PromotionCalculator promotionManageModel;
    private RetailEntryManager retailEntryBeanModel;
    private ItemQueryDao itemBeanMDao;
    private BranchItemHelper commonModel;
    /**
     * Static, so every instance shares it; set from a type "2" SalesManEvent for all lines and
     * cleared by a whole-order cancel.
     */
    public static OperatorBean salesman;
    /**
     * Adapter selection saved with the snapshot; -1 means none, and setSelected ignores negative
     * positions.
     */
    private int tempPosition = -1;
    /**
     * Set true by onGetVip and false by onClearVip.
     */
    private boolean hasVip;
    private ScaleRoundNoWeightDialog scaleRoundNoWeightDialog;
    /**
     * Count items that are expired or have no remaining uses; addInvalidVipConsumeItemBean
     * attaches them to matching cart lines, and onClearVip empties the list.
     */
    private List<VipConsumeItemBean> InvalidVipConsumeItemBeanList;
    /**
     * Last whole-order discount as a percentage, for example 85 for 85 percent; it survives
     * between events, so an event with an empty discount string reuses the previous value.
     */
    private double orderDiscount;
    private ScaleDisplayView chengView;
    private PrinterHandler printTagPrinterInterf;
    private ItemSearcher searchItemModel;

    /**
     * Builds the helper models and a label printer from the context; adp is not assigned here,
     * only the five-argument constructor sets it.
     */
    public SaleMainLeftPresenter(List<RetailEntryBean> mList, Context mContext, CartView saleMainLeftView, ScaleDisplayView chengView) {
        freshPriceModel = new ScaleBarcodeParser();
        promotionManageModel = new PromotionCalculator();
        retailEntryBeanModel = new RetailEntryManager();
        itemBeanMDao = new ItemQueryDao();
        commonModel = new BranchItemHelper();
        InvalidVipConsumeItemBeanList = new ArrayList<>();
        searchItemModel = new ItemSearcher();
        this.mList = mList;
        this.mContext = mContext;
        this.saleMainLeftView = saleMainLeftView;
        this.chengView = chengView;
        printTagPrinterInterf = new PrinterManager(mContext);
    }

    /**
     * Same setup as the four-argument constructor, but also keeps the adapter that the add, remove
     * and refresh paths notify.
     */
    public SaleMainLeftPresenter(List<RetailEntryBean> mList, Context mContext, PreSaleItemAdp adp, CartView saleMainLeftView, ScaleDisplayView chengView) {
        freshPriceModel = new ScaleBarcodeParser();
        promotionManageModel = new PromotionCalculator();
        retailEntryBeanModel = new RetailEntryManager();
        itemBeanMDao = new ItemQueryDao();
        commonModel = new BranchItemHelper();
        InvalidVipConsumeItemBeanList = new ArrayList<>();
        searchItemModel = new ItemSearcher();
        this.mList = mList;
        this.adp = adp;
        this.saleMainLeftView = saleMainLeftView;
        this.chengView = chengView;
        this.mContext = mContext;
        printTagPrinterInterf = new PrinterManager(mContext);
    }


    /**
     * Takes a snapshot of the current order in sale mode "A" before settlement, so a cancelled
     * settlement can bring back the lines exactly as they were.
     */
    public void saveRetailEntryBeanLsit() {
        String mode = PrefsHelper.getInstance(mContext).getString("sales_mode");
        if ("A".equals(mode) && SaleHelper.getInstance().getRetailBean() != null && SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList() != null) {
            try {
                tempReList = new ArrayList<>();
                List<RetailEntryBean> resoureList = SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList();
                for (RetailEntryBean retailEntryBean : resoureList) {
                    // Each line is cloned so that changes made to the live lines during settlement
                    // do not leak into the snapshot.
                    tempReList.add(retailEntryBean.clone());
                }
                tempPosition = adp.getSelectedPos();
                Logger.logDebug(">>> saveRetailEntryBeanLsit[保存临时商品] tempReList.size:" + tempReList.size());
            } catch (Exception e) {
                e.printStackTrace();
                tempReList = null;
                tempPosition = -1;
            }
        }

    }

    /**
     * 恢复临时保存的商品列表
     */
    private void restoreRetailBean() {
        // Runs only in mode "A" and only when a snapshot exists.
        String mode = PrefsHelper.getInstance(mContext).getString("sales_mode");
        if ("A".equals(mode) && tempReList != null) {
            Logger.logDebug(">>> restoreRetailBean[恢复临时商品] tempReList.size:" + tempReList.size());
            // The contents are replaced in place, so the adapter and the RetailBean that share
            // mList both show the restored lines.
            mList.clear();
            mList.addAll(tempReList);
            setSelected(tempPosition);
            adp.notifyDataSetChanged();
            setOrderAmount();
            // The snapshot is cleared after use, so a second cancel does not restore it again.
            tempReList = null;
            tempPosition = -1;
        }
    }


    /**
     * Decides the quantity of a selected item. A valuation flag of "1" marks a weighed item: a
     * non-empty touch mode other than "1", or a scale type that is empty or "无", opens a manual
     * quantity dialog. Otherwise the scale weight is used when the round flag is "0", or the
     * no-weight dialog is shown when it is "1"; any other round flag does nothing. Items that are
     * not weighed get quantity 1.
     */
    private void setSelectItemQty(ItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        if ("1".equals(itemBean.getValuationFlag())) {

            String mode = new SettingsManager().loadSaleTouchMode();
            if (!TextUtils.isEmpty(mode) && !mode.equals("1")) {
                if (saleMainLeftView != null) {
                    saleMainLeftView.setHideKeyboard();
                }
                showInputNumDialog(itemBean);
                return;
            }
            String weightType = ConfigUtils.getConfig("Retail_WeighScale_Type");
            if (TextUtils.isEmpty(weightType) || "无".equals(weightType)) {
                if (saleMainLeftView != null) {
                    saleMainLeftView.setHideKeyboard();
                }
                showInputNumDialog(itemBean);
                return;
            }
            // getWeight returns -1 and shows its own message when the scale is disconnected or
            // unstable, so the itemQty <= 0 check below also covers that case.
            double itemQty = getWeight();
            String roundFlag = ConfigUtils.getConfig(VipSettingKeys.freshWeightOutCzFlagKey);
            if (TextUtils.isEmpty(roundFlag)) {
                roundFlag = "0";
            }
            if ("1".equals(roundFlag)) {
                // The dialog's callback takes over the flow, so no quantity is set here.
                scaleRoundNoWeightDialog = new ScaleRoundNoWeightDialog(mContext, itemBean);
                scaleRoundNoWeightDialog.setCallBack(new ScaleRoundNoWeightDialog.CallBack() {
                    @Override
                    public void callback(ItemBean itemBean) {
                        checkItemRetailSetPriceFlag(itemBean);
                    }
                });
                scaleRoundNoWeightDialog.show();
            } else if ("0".equals(roundFlag)) {
                if (itemQty <= 0) {
                    showMsgWithDismissEvent("");
                    return;
                }
                // time is updated even when a selection is rejected, so taps that keep coming
                // within 400 ms of each other keep failing. Example: picks at 1000, 1300 and 1600
                // ms are each 300 ms after the one before, so only the first goes through.
                long currentTime = System.currentTimeMillis();
                // 400毫秒内的重复称重选择不处理
                if (currentTime - time > 400) {
                    itemBean.setItemQty(itemQty);
                    checkItemRetailSetPriceFlag(itemBean);
                } else {
                    showMsgWithDismissEvent("");
                }
                time = currentTime;
            }
        } else {
            // Counted items start at one unit; the sign is set later by checkItemSaleMode.
            itemBean.setItemQty(1);
            checkItemRetailSetPriceFlag(itemBean);
        }

    }

    /**
     * 弹出数量输入框
     * 输入商品数量后 校验商品是否可以卖 接着进行库存校验
     */
    private void showInputNumDialog(final ItemBean itemBean) {
        // Opens a quantity entry dialog for a weighed item that is keyed in by hand; only a valid
        // entry continues to the price flag check.
        if (itemBean == null) {
            return;
        }
        InputGoodsNumDialog inputGoodsNumDialog = new InputGoodsNumDialog(mContext, 0, new InputGoodsNumDialog.onInputListener() {
            @Override
            public void result(InputGoodsNumDialog view, String resultStr) {
                try {
                    // A number that cannot be parsed throws into the catch, which leaves the
                    // dialog open with nothing changed.
                    double itemQty = Double.parseDouble(resultStr.trim());
                    // Zero or negative entries show a toast and keep the dialog open; the sale
                    // mode sets the sign later, so users always type a positive amount.
                    if (itemQty <= 0) {
                        ToastManager.getInstance().showToast(mContext, "销售数量必须大于0");
                        return;
                    }
                    itemBean.setItemQty(itemQty);
                    view.dismiss();
                    checkItemRetailSetPriceFlag(itemBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        inputGoodsNumDialog.show();
    }

    /**
     * 按销售模式调整商品数量的正负
     * 进行下一步取货方式和库存校验
     */
    private void checkItemSaleMode(final ItemBean itemBean) {
        // Makes the quantity sign match the sale mode and then moves on to the pick-up and stock
        // step. Example: a quantity of 2.5 in mode "B" becomes -2.5 with pick-up type "0", while
        // in mode "A" -2.5 becomes 2.5. Other modes leave the sign as it is.
        if (itemBean == null) {
            return;
        }
        String saleModel = PrefsHelper.getInstance(mContext).getString("sales_mode");
        if ("A".equals(saleModel) || "I".equals(saleModel)) {
            itemBean.setItemQty(Math.abs(itemBean.getItemQty()));
        } else if ("B".equals(saleModel) || "H".equals(saleModel)) {
            itemBean.setItemQty(Math.abs(itemBean.getItemQty()) * -1);
            itemBean.setPickUpType("0");
        }
        checkItemPickUpType(itemBean);
    }


    /**
     * 非B、H销售模式下按库存负数配置校验库存
     * 返回true时由调用方直接加入商品，否则由校验回调决定是否加入
     *
     * @param itemBean 商品信息
     */
    private boolean checkItemStore(final ItemBean itemBean) {
        // Returns true when the caller should add the item at once. When it returns the stock
        // model's result instead, the callbacks below decide whether and when the item is added.
        if (itemBean == null && itemBean.getItemQty() > 0) {
            return false;
        }
        // Return modes "B" and "H" skip the stock check and fall through to true.
        if (!"B".equals(PrefsHelper.getInstance(mContext).getString("sales_mode"))
                && !"H".equals(PrefsHelper.getInstance(mContext).getString("sales_mode"))) {
            String configDecision = getStockNegative(itemBean);
            // The check runs only for a non-empty, non-"0" setting while the device has internet;
            // offline, the method returns true and the item is added without a stock check.
            if (!TextUtils.isEmpty(configDecision) && !configDecision.equals("0") && NetworkUtils.isConnectedToInternet()) {
                return retailEntryBeanModel.checkStockAvailable(mList, itemBean, configDecision, new RetailEntryManager.StockCheckCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        saleMainLeftView.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onStoreOk() {
                        // Enough stock: the item is added from the callback.
                        addItemToList(itemBean);
                    }

                    @Override
                    public void onTwoBtPromptAndOnlyAlert(String msg) {
                        try {
                            HintDialog hintDialog = new HintDialog(mContext);
                            hintDialog.setMsg(msg);
                            hintDialog.setPositiveLister(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addItemToList(itemBean);
                                }
                            });
                            hintDialog.setCancel(false).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTwoBtPromptAndDisallowed(String msg, final String pickUpType) {
                        try {
                            HintDialog hintDialog = new HintDialog(mContext);
                            hintDialog.setMsg(msg);
                            hintDialog.setPositiveLister(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SaleHelper.getInstance().setItemDefaultPickUpType(pickUpType);
                                    addItemToList(itemBean);
                                }
                            });
                            hintDialog.setCancel(false).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOneBtPromptAndDisallowed(String msg) {
                        try {
                            HintDialog hintDialog = new HintDialog(mContext);
                            hintDialog.setMsg(msg);
                            hintDialog.setCancel(false).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        return true;
    }

    /**
     * 获取库存负数提示配置：先取商品类别配置，
     * 类别配置为空或为3时取系统配置，为4时取当前门店的配置
     */
    private String getStockNegative(ItemBean itemBean) {
        // Chooses the negative-stock setting. Examples: item class setting "1" gives "1"; an empty
        // class setting or "3" gives the system setting; "4" gives the current branch's Other2,
        // which also falls back to the system setting when empty or "3" or when there is no
        // current branch.
        String stockNegative = "";
        String stockAlert = ConfigUtils.getConfig("System_Stock_NegativeAlert");
        String itemClassConfigDecision = commonModel.getItemStockNegative(itemBean.getItemClsId());
        if (!TextUtils.isEmpty(itemClassConfigDecision) && !"3".equals(itemClassConfigDecision)) {
            if ("4".equals(itemClassConfigDecision)) {
                if (commonModel.getCurrentBranch() != null) {
                    itemClassConfigDecision = commonModel.getCurrentBranch().getOther2();
                } else {
                    itemClassConfigDecision = "";
                }
                if (TextUtils.isEmpty(itemClassConfigDecision) || "3".equals(itemClassConfigDecision)) {
                    itemClassConfigDecision = stockAlert;
                }
            }
            stockNegative = itemClassConfigDecision;
        } else {
            stockNegative = stockAlert;
        }
        return stockNegative;
    }

    /**
     * 初始化商品默认取货方式，需要时校验库存后加入商品
     *
     * @param itemBean
     */
    private void checkItemPickUpType(ItemBean itemBean) {
        // Fills in the default pick-up type, then adds the item directly when the self-help touch
        // mode is "1". The || short-circuits, so checkItemStore does not run in that mode;
        // otherwise the stock check decides.
        if (itemBean == null) {
            return;
        }
        retailEntryBeanModel.initDefaultPickUpType(itemBean);

        String itemStockPickUpTouchModel = new SettingsManager().loadSelfHelpTouchMode();

        if (TextUtils.equals(itemStockPickUpTouchModel, "1") || checkItemStore(itemBean)) {
            addItemToList(itemBean);
        }
    }


    /**
     * Items flagged for front-desk pricing get a price dialog first; the price is fixed before
     * checkItemSaleMode sets the quantity sign.
     */
    private void checkItemRetailSetPriceFlag(ItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        if ("1".equals(itemBean.getRetailSetPriceFlag())) {
            showInputPriceDialog(itemBean);
        } else {
            checkItemSaleMode(itemBean);
        }
    }


    /**
     * Asks the cashier for the selling price of a front-desk priced item and checks it against the
     * minimum prices before the flow goes on.
     */
    private void showInputPriceDialog(final ItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        InputGoodsNumDialog inputGoodsNumDialog = new InputGoodsNumDialog(mContext, 0, new InputGoodsNumDialog.onInputListener() {
            @Override
            public void result(InputGoodsNumDialog view, String resultStr) {
                try {
                    double itemPrice = Double.parseDouble(resultStr.trim());

                    // The checks run in order: branch minimum, then item minimum, then zero. A
                    // minimum of 0 disables that check. Example: branch minimum 5 and an entry of
                    // 4 are rejected with the branch message, and the dialog stays open.
                    if (itemBean.getBranchMinRetailPrice() > 0 && itemBean.getBranchMinRetailPrice() > itemPrice) {
                        ToastManager.getInstance().showToast(mContext, itemBean.getName() + "[" + itemBean.getId() + "]不允许低于门店最低售价销售。");
                        return;
                    }

                    if (itemBean.getMinRetailPrice() > 0 && itemBean.getMinRetailPrice() > itemPrice) {
                        ToastManager.getInstance().showToast(mContext, itemBean.getName() + "[" + itemBean.getId() + "]不允许低于最低售价销售。");
                        return;
                    }

                    if (itemPrice == 0) {
                        ToastManager.getInstance().showToast(mContext, "商品售价不能为0");
                        return;
                    }
                    // The entered price becomes the sell price, the set price and the retail
                    // price, and status C marks the line as manually priced.
                    itemBean.setItemSellprice(itemPrice);
                    itemBean.setRetailSetPrice(itemPrice);
                    itemBean.setRetailPrice(itemPrice);
                    itemBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.C);
                    view.dismiss();
                    checkItemSaleMode(itemBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        inputGoodsNumDialog.setTitle("前台定价").show();
    }


    /**
     * Adds the item as a new line or merges it into an existing one, fills in the salesman where
     * it can, refreshes the list, the customer display and the totals, and recalculates
     * promotions. Any exception, including a null mList, is caught and printed, and the item is
     * not added.
     */
    private void addItemToList(ItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        boolean updateSalerman = false;
        try {
            if (mList == null) {
                throw new Exception("mList can not empty");
            }

            if (saleMainLeftView != null) {
                // Brings back the list and totals hidden by onChangAmtEvent and hides the change
                // amount.
                saleMainLeftView.setGoodsListVisibility(View.VISIBLE);
                saleMainLeftView.setToatlAmtVisibility(View.VISIBLE);
            }

            if (chengView != null) {
                chengView.setChangeAmtVisibility(View.GONE);
            }
            // The first item of a new order creates the RetailBean, which wraps mList itself, so
            // later edits to mList show up in the order.
            if (mList.size() == 0) {
                RetailBean retailBean = new RetailBean();
                retailBean.setRetailEntryBeanList(mList);
                SaleHelper.getInstance().setRetailBean(retailBean);
            }
            RetailEntryBean retailEntryBean = null;
            RetailEntryManager.EntryMergeResult addOrMergeResult;
            // A line from a goods voucher: a line whose voucher matches (isGiftChanged returns
            // false) blocks adding the same voucher item twice. Voucher lines are always added as
            // new lines (flag true) and marked with status L.
            if (!TextUtils.isEmpty(itemBean.getGiftNo())) {
                for (int i = 0; i < mList.size(); i++) {
                    boolean isExist = !retailEntryBeanModel.isGiftChanged(mList.get(i), itemBean);
                    if (isExist) {
                        ToastManager.getInstance().showToast(mContext, "商品券[" + itemBean.getGiftNo() + "]中的商品[" + itemBean.getName() + "]已经存在");
                        return;
                    }
                }
                addOrMergeResult = retailEntryBeanModel.addOrMergeEntry(mList, itemBean, true);
                retailEntryBean = addOrMergeResult.getEntry();
                retailEntryBean.setGiftNo(itemBean.getGiftNo());
                retailEntryBean.setGiftFlowId(itemBean.getGiftFlowId());
                retailEntryBean.setGiftType(itemBean.getGiftType());
                retailEntryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.L);
            } else {
                addOrMergeResult = retailEntryBeanModel.addOrMergeEntry(mList, itemBean, false);
                retailEntryBean = addOrMergeResult.getEntry();
            }

            String autolyCheckAssistant = ConfigUtils.getConfig("Retail_RetailItem_AssistantCheck");
            // Looks up the login user's branch; its SalesManFlag takes part in both salesman rules
            // below.
            BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(MyApp.getInstance().getLoginUser().posBranchId)).unique();
            String SalesManFlag = branchBean.getSalesManFlag();
            // Salesman auto-assignment applies only when the setting is "1" and the line has no
            // assistant yet; exactly one active salesman in the branch is assigned, and
            // updateSalerman then skips the reminder below.
            if (TextUtils.equals("1", autolyCheckAssistant) && (TextUtils.equals("1", SalesManFlag) || !BrandConfig.isBrand("waxiao")) && TextUtils.isEmpty(retailEntryBean.getAssistantId())) {
                // 门店只有一个营业员时自动指定
                List<AssistantBean> assistantBeanList = getAssistantList(MyApp.getInstance().getLoginUser().posBranchId, true);
                if (assistantBeanList != null && assistantBeanList.size() == 1) {
                    retailEntryBean.setAssistantId(assistantBeanList.get(0).getId());
                    OperatorBean operatorBean = new OperatorBean();
                    operatorBean.setId(assistantBeanList.get(0).getId());
                    operatorBean.setName(assistantBeanList.get(0).getName());
                    retailEntryBean.setSalesman(operatorBean);

                    updateSalerman = true;
                }
            }

            // With this setting at "1", a line that did not get an automatic salesman shows a
            // one-button reminder; the item stays in the cart either way.
            String showMustCheckAssistant = ConfigUtils.getConfig("Retail_ShowAssistantForm_Flag");
            if (TextUtils.equals("1", showMustCheckAssistant)) {
                if (TextUtils.equals("1", SalesManFlag) || !TextUtils.equals("waxiao", "xiaowa")) {
                    if (!updateSalerman) {
                        new HintOneBtnDialog(mContext).setMsg("请给商品[" + retailEntryBean.getItemId() + "]" + retailEntryBean.getItemBean().getName() + "指定营业员。").show();
                    }
                }
            }

            // New lines are reported to the adapter as inserts and to the second display as type
            // 3; merged lines as changes, type 1.
            if (addOrMergeResult.isAdded()) {
                if (SaleHelper.getInstance().getVipMEntityBean() != null) {
                    // With a VIP selected, invalid count items are attached again so the new line
                    // also gets its match.
                    addInvalidVipConsumeItemBean();
                }
                adp.notifyItemInserted(addOrMergeResult.getIndex());
                updateSecondLCD(3, addOrMergeResult.getIndex());
            } else {
                adp.notifyItemChanged(addOrMergeResult.getIndex());
                updateSecondLCD(1, addOrMergeResult.getIndex());
            }

            StringBuilder s = new StringBuilder();
            s.append(">>> 销售商品").append(" itemName:").append(addOrMergeResult.getEntry().getItemBean().getName())
                    .append(" id:").append(addOrMergeResult.getEntry().getItemId()).append(" colorid:").append(addOrMergeResult.getEntry().getColorId())
                    .append(" sizeid:").append(addOrMergeResult.getEntry().getSizeId()).append(" barCode:").append(addOrMergeResult.getEntry().getItemBarcode())
                    .append(" isInsert:").append(addOrMergeResult.isAdded()).append(" Position:").append(addOrMergeResult.getIndex());

            Logger.logDebug(s.toString());
            LogWriter.writeOperateLog(s.toString());
            // The line is selected before the promotion pass; the listener may then move the
            // selection to the position it reports.
            setSelected(addOrMergeResult.getIndex());
            promotionManageModel.addItemToRetail(mContext, mList, itemBean, SaleHelper.getInstance().getVipMEntityBean(), false, new PromotionCalculator.DataSetChangeListener() {
                @Override
                public void notifyDataSetChanged(int position) {
                    if (position >= 0) {
                        setSelected(position);
                    }
                    adp.notifyDataSetChanged();
                    saleMainLeftView.notifyDataSetChanged();
                    setOrderAmount();

                    // Label printing only happens when the "chenzhong_biaoqian_print" preference
                    // is on and the item is weighed; the label is built from the last line in the
                    // cart.
                    boolean isOpenCz = SharedPrefUtil.getBoolean(mContext, "chenzhong_biaoqian_print", false);

                    if (!isOpenCz) {
                        return;
                    }

                    if (!isChenZhongGood(itemBean)) {
                        return;
                    }

                    printTagPrinterInterf.printLabel(itemBean, mList.get(mList.size() - 1), new PrintCallback() {
                        @Override
                        public void success() {
                            ToastManager.getInstance().showToast(mContext, "打印成功");
                        }

                        @Override
                        public void fail(String msg) {
                            ToastManager.getInstance().showToast(mContext, msg);
                        }
                    });
                }
            });
            // Totals are also refreshed right away, as the listener may run later or not at all,
            // and the dismiss event closes any open selection dialogs.
            setOrderAmount();
            showMsgWithDismissEvent("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询门店下启用的营业员
     */
    private List<AssistantBean> getAssistantList(String branchId, boolean flag) {
        // Reads the active salesmen of a branch straight from the database. The id is trimmed and
        // BranchId right-trimmed, so ids padded with trailing spaces still match. If reading a row
        // fails, the rows read so far are returned; the cursor is closed in every case.
        List<AssistantBean> assistantBeanList = new ArrayList<>();
        String sql = "select Id, Name, Status from Operator where SalesmanFlag='1' and Status='1' and rtrim(BranchId)=?";
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, new String[]{branchId.trim()});
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    AssistantBean assistantBean = new AssistantBean();
                    assistantBean.setId(cursor.getString(cursor.getColumnIndex(OperatorBeanDao.Properties.Id.name)));
                    assistantBean.setName(cursor.getString(cursor.getColumnIndex(OperatorBeanDao.Properties.Name.name)));
                    assistantBean.setStatus(cursor.getString(cursor.getColumnIndex(OperatorBeanDao.Properties.Status.name)));
                    assistantBeanList.add(assistantBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return assistantBeanList;
    }

    private boolean isAdded(RetailEntryBean retailEntryBean) {
        int position = 0;
        for (RetailEntryBean entryBean : mList) {
            if (entryBean.getItemId().equals(retailEntryBean.getItemId()) && !entryBean.isChangePrice()) {
                if (entryBean.getActualQty() > 0) {
                    entryBean.setActualQty(entryBean.getActualQty() + 1);
                } else if (entryBean.getActualQty() < 0) {
                    entryBean.setActualQty(entryBean.getActualQty() - 1);
                }
                entryBean.setSubAmt(entryBean.getActualPrice() * entryBean.getActualQty());
                setSelected(position);
                return true;
            }
            position++;
        }
        return false;
    }

    /**
     * 把无效的会员计次项目关联到购物车中的对应商品
     */
    private void addInvalidVipConsumeItemBean() {
        // Links invalid count items to cart lines by item id; if several match one line, the last
        // matching one in the list is kept.
        if (mList != null) {
            for (final RetailEntryBean retailEntryBean : mList) {
                for (VipConsumeItemBean vipConsumeItemBean : InvalidVipConsumeItemBeanList) {
                    if (vipConsumeItemBean != null && retailEntryBean.getItemId().equals(vipConsumeItemBean.getItemId())) {
                        retailEntryBean.setVipConsumeItemBean(vipConsumeItemBean);
                    }
                }
            }
        }

    }


    /**
     * An empty message only posts DialogDismissEvent, which the add flow uses to close open
     * dialogs without showing a toast.
     */
    private void showMsgWithDismissEvent(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastManager.getInstance().showToast(mContext, msg);
        }
        DialogDismissEvent dialogDismissEvent = new DialogDismissEvent();
        EventBus.getDefault().post(dialogDismissEvent);
    }


    /**
     * modifyFlag为5时删除商品，其余情况按修改类型更新商品
     */
    @Subcriber
    public void onModifyItemEvent(ModifyItemEvent arg) {
        // modifyFlag 5 removes the line, then recalculates promotions for the remaining lines of
        // the same item. Flags 1 and 3 mark the line C, flag 4 marks it D (lines the whole-order
        // discount then skips), and flag 2 recalculates with the flag passed as true. The second
        // display gets type 2 for a removal and type 1 for a change.
        if (arg != null) {
            RetailEntryBean retailEntryBean = arg.retailEntryBean;
            if (arg.modifyFlag == 5) {
                mList.remove(arg.retailEntryBean);
                updateItemPrice(retailEntryBean, false);
                // The line's stored position is used for the remove and range-change
                // notifications, so it has to match where the line was in the list.
                adp.notifyItemRemoved(arg.retailEntryBean.getPosition());
                adp.notifyItemRangeChanged(arg.retailEntryBean.getPosition(), mList.size());
                updateSecondLCD(2, arg.retailEntryBean.getPosition());
            } else {
                if (arg.modifyFlag == 1) {
                    arg.retailEntryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.C);
                    updateItemPrice(retailEntryBean, false);
                } else if (arg.modifyFlag == 2) {
                    updateItemPrice(retailEntryBean, true);
                } else if (arg.modifyFlag == 3) {
                    arg.retailEntryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.C);
                    updateItemPrice(retailEntryBean, false);
                } else if (arg.modifyFlag == 4) {
                    arg.retailEntryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.D);
                    updateItemPrice(retailEntryBean, false);
                }
                adp.notifyItemChanged(arg.retailEntryBean.getPosition());
                updateSecondLCD(1, arg.retailEntryBean.getPosition());
            }
            saleMainLeftView.notifyDataSetChanged();
            setOrderAmount();
        }

    }

    /**
     * 参与促销的数量不为0时重新计算该商品的促销价格
     *
     * @param retailEntryBean 待更新商品
     * @param b               传给促销计算
     */
    private void updateItemPrice(RetailEntryBean retailEntryBean, boolean b) {
        // Recalculates promotions only when the cart still holds promotion-eligible quantity for
        // this item; getItemCXcount returns 0 when there is none, and the call is then skipped. b
        // is passed on to the promotion calculator unchanged.
        if (retailEntryBean == null) {
            return;
        }
        double qty = getItemCXcount(mList, retailEntryBean.getItemBean().getId(), retailEntryBean.getItemBean().getBarcode(), retailEntryBean.getActualQty());
        if (qty == 0) {
            return;
        }
        promotionManageModel.addItemToRetail(mContext, mList, retailEntryBean.getItemBean(), SaleHelper.getInstance().getVipMEntityBean(), b, new PromotionCalculator.DataSetChangeListener() {
            @Override
            public void notifyDataSetChanged(int position) {
                if (position >= 0) {
                    setSelected(position);
                }
                adp.notifyDataSetChanged();
            }
        });
    }


    @Subcriber
    public void onSaleManEvent(SalesManEvent arg) {
        // Type "2" applies one salesman to every line through the adapter and keeps it in the
        // static field; type "1" sets a single line's assistant id, where an empty id or "无"
        // becomes "".
        if (arg == null || arg.bean == null) {
            return;
        }
        String type = arg.bean.getSalesmanFalg();
        if ("2".equals(type)) {
            salesman = arg.bean.getSalesman();
            adp.setApplyAll(salesman);
        } else if ("1".equals(type)) {
            OperatorBean operatorBean = arg.bean.getSalesman();
            arg.bean.setAssistantId(TextUtils.isEmpty(operatorBean.getId()) || operatorBean.getId().equals("无") ? "" : operatorBean.getId());
            adp.notifyItemChanged(arg.bean.getPosition());
        }
        setOrderAmount();
    }

    @Subcriber
    public void getStoreOrderData(GetStoreOrderEvent arg) {
        if (arg.operateType.equals("store_name")) {
            if (saleMainLeftView!=null){
                saleMainLeftView.setGoodsListVisibility(View.VISIBLE);
                saleMainLeftView.setToatlAmtVisibility(View.VISIBLE);
            }

            if (chengView!=null){
                chengView.setChangeAmtVisibility(View.GONE);
            }
            GetStoreOrderBean storeOrderBean = arg.storeOrderBean;
            if (storeOrderBean != null) {
                if (storeOrderBean.vipMEntityBean != null) {
                    //通过获取到的挂单vipid 查询对应vip
                    setVipBean(storeOrderBean);
                }
                List<RetailEntryBean> retailEntryBeanList = storeOrderBean.retailBean.getRetailEntryBeanList();
                if (retailEntryBeanList != null && retailEntryBeanList.size() > 0) {
                    Logger.logDebug("取挂单itemBeanList.size()==" + retailEntryBeanList.size());
                    for (int i = 0; i < retailEntryBeanList.size(); i++) {
                        mList.add(retailEntryBeanList.get(i));
                    }
                    RetailBean retailBean = new RetailBean();
                    retailBean.setRetailEntryBeanList(mList);
                    SaleHelper.getInstance().setRetailBean(retailBean);
                    String other2 = storeOrderBean.retailBean.getMemo();
                    if (other2 != null) {
                        retailBean.setMemo(other2);
                    }
                    setOrderAmount();
                    adp.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * 按挂单中的会员号查询会员，可用时发出GetVipEvent
     */
    private void setVipBean(final GetStoreOrderBean storeOrderBean) {
        // Looks up the held order's VIP on the server by its id. A null response or a non-zero
        // status gives a connection message, no rows gives a not-found message, and otherwise the
        // first row is used. It is accepted only if its VIP class may be used at this branch; it
        // then gets its class and is posted as GetVipEvent.
        GetVipByInputStrBean strBean = new GetVipByInputStrBean();
        strBean.Func = ApiPaths.vipByInputStrApi;
        strBean.inputStr = storeOrderBean.vipMEntityBean.getVipId();
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<CardIdRespBean>() {
            @Override
            public void onNext(CardIdRespBean respBean) {
                String msg = "";
                if (respBean == null || respBean.status != 0) {
                    msg = "无法连到服务器。";
                    ToastManager.getInstance().showToast(mContext, msg);
                } else {
                    if (respBean.table == null || respBean.table.row == null || respBean.table.row.size() <= 0) {
                        msg = "没有查到此会员,请同步信息。";
                        ToastManager.getInstance().showToast(mContext, msg);
                    } else {
                        VipMEntityBean scanVip = respBean.table.row.get(0);
                        VipDataQuery vipDataQuery = new VipDataQuery();
                        if (vipDataQuery.hasVipClsGrant(scanVip.getVipClsId())) {//会员等级可在当前机构使用
                            // The returned record's Id is copied into VipId so later lookups use
                            // the id the server sent.
                            scanVip.setVipId(scanVip.getId());
                            storeOrderBean.vipMEntityBean = scanVip;
                            GetVipEvent getVipEvent = new GetVipEvent();
                            VipClsBean vipClsBean = new VipDataQuery().getVipCls(scanVip.getVipClsId());
                            storeOrderBean.vipMEntityBean.setMode(vipClsBean);
                            getVipEvent.setVipBean(storeOrderBean.vipMEntityBean);
                            getVipEvent.setVipClsBean(vipClsBean);
                            EventBus.getDefault().post(getVipEvent);
                        } else {
                            msg = "此会员卡[" + storeOrderBean.vipMEntityBean.getVipId().trim() + "]不能在当前机构使用。";
                            ToastManager.getInstance().showToast(mContext, msg);
                        }
                    }
                }
            }

        }, new TypeToken<CardIdRespBean>() {
        }.getType()), strBean);
    }

    @Subcriber
    public void getOrderDiscount(OrderDiscountEvent orderDiscountEvent) {
        String forbiddiscount = ConfigUtils.getConfig("Retail_ForbidDiscount_DiscountByOper");
        String back_old = ConfigUtils.getConfig("Retail_RetailItem_UnderPurchasePrice");
        String backdiscount = ConfigUtils.getConfig("Retail_DiscountItem_DiscountByOper");
        //手工打折配置
        String sheetdiscount = "waxiao".equalsIgnoreCase("xiaowa") ? ConfigUtils.getConfig("Retail_handcraft_SheetDiscount") : "0";
        if ("1".equals(orderDiscountEvent.operateType)) {
            String strorderdiscount = orderDiscountEvent.discount;
            String grantId = orderDiscountEvent.grantManId;
            if (!TextUtils.isEmpty(strorderdiscount)) {
                orderDiscount = MathUtil.parseDoubleOrZero(strorderdiscount);
            }
            if (orderDiscount == 0) {
                return;
            }
            int i = 0;
            for (; i < mList.size(); i++) {
                if (mList.get(i).getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D) {

                    RetailEntryBean entryBean = mList.get(i);
                    if (!TextUtils.isEmpty(grantId)) {
                        entryBean.setCommisionOper(grantId);
                    }
                    String discountItem = entryBean.getItemBean().getPOSDiscountFlag();
                    if (discountItem != null) {
                        if ("0".equals(discountItem)) {
                            // Lines flagged "0" (not discountable) are skipped only when the
                            // forbid setting is "1"; otherwise they get the discount like any
                            // other line.
                            if (forbiddiscount != null && "1".equals(forbiddiscount)) {//禁止对不允许打折的商品手工整单折扣
                                continue;
                            } else {
                                double qty = mList.get(i).getActualQty();
                                double retailPrice = mList.get(i).getActualPrice();
                                calaDiscountDonateOfPriceTotalPrice(i, qty, retailPrice, orderDiscount, entryBean.getItemBean().getRetailPrice(), back_old, backdiscount, sheetdiscount);
                            }
                        } else {
                            double qty = mList.get(i).getActualQty();
                            double retailPrice = mList.get(i).getActualPrice();
                            calaDiscountDonateOfPriceTotalPrice(i, qty, retailPrice, orderDiscount, entryBean.getItemBean().getRetailPrice(), back_old, backdiscount, sheetdiscount);

                        }
                    }
                }

            }

            setOrderAmount();
            adp.notifyDataSetChanged();

        }

    }

    /**
     * 手工整单折扣
     *
     * @param i            商品所在mList位置
     * @param qty          商品数量
     * @param prmprice     当前成交单价
     * @param discount     订单折扣
     * @param price        零售价
     * @param back_old     是否不允许低于进价销售
     * @param backdiscount 已打折商品是否允许再打折的配置
     * @param sheetdiscount 手工整单折扣方式
     */
    private void calaDiscountDonateOfPriceTotalPrice(int i, double qty, double prmprice, double discount, double price, String back_old, String backdiscount, String sheetdiscount) {
        // The line goes on to the price checks when backdiscount is null, or when it is "0" and
        // the line is at status A or E, or at C with front-desk pricing "1"; "1" lets every line
        // through. Any other value, such as "0" with status S or B, leaves the line unchanged.
        RetailEntryBean svnName = mList.get(i);
        if (backdiscount == null || "0".equals(backdiscount) && (svnName.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A || svnName.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.E || (svnName.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.C && TextUtils.equals("1", svnName.getItemBean().getRetailSetPriceFlag())))) {
            promotionCheck(i, qty, prmprice, discount, price, back_old, svnName, sheetdiscount);

        } else if ("1".equals(backdiscount)) {
            promotionCheck(i, qty, prmprice, discount, price, back_old, svnName, sheetdiscount);
        }
    }

    /**
     * 折后单价不低于最低零售价时进行折扣
     */
    private void promotionCheck(int i, double qty, double prmprice, double discount, double price, String back_old, RetailEntryBean svnName, String sheetdiscount) {
        // Computes the discounted unit price as prmprice × discount / 100 and rejects it with a
        // toast if it falls below the minimum. Example: 20.00 at 85 gives 17.00, which is refused
        // when the minimum retail price is 18. In the maternity-and-baby brand build, the minimum
        // used is the lower of the item minimum and the branch minimum.
        ItemBean entryVo = svnName.getItemBean();
        if(BrandConfig.isMuyingFlag()){//母婴版 低于门店最低零售价也不能销售
            double dqSellPrice = entryVo.getMinRetailPrice(); // 最低零售价
            double mdSellPrice = entryVo.getBranchMinRetailPrice(); // 门店最低零售价
            if (dqSellPrice > mdSellPrice) {
                double finalPrice = MathUtil.multiply2(prmprice, MathUtil.divide2(discount, 100, 2));
                if (finalPrice < svnName.getItemBean().getBranchMinRetailPrice()) {
                    ToastManager.getInstance().showToast(mContext, "单价不能低于门店最低零售价");
                }else {
                    discountPrice(i, qty, prmprice, discount, price, back_old, svnName, sheetdiscount);
                }
            } else {
                double finalPrice = MathUtil.multiply2(prmprice, MathUtil.divide2(discount, 100, 2));
                if (finalPrice < svnName.getItemBean().getMinRetailPrice()) {
                    ToastManager.getInstance().showToast(mContext, "单价不能低于最低零售价");
                }else {
                    discountPrice(i, qty, prmprice, discount, price, back_old, svnName, sheetdiscount);
                }
            }
        }else {
            double finalPrice = MathUtil.multiply2(prmprice, MathUtil.divide2(discount, 100, 2));
            if (finalPrice < svnName.getItemBean().getMinRetailPrice()) {
                ToastManager.getInstance().showToast(mContext, "单价不能低于最低零售价");
            }else {
                discountPrice(i, qty, prmprice, discount, price, back_old, svnName, sheetdiscount);
            }
        }

    }

    /**
     * 开启进价校验时折后单价不能低于进价
     */
    private void discountPrice(int i, double qty, double prmprice, double discount, double price, String back_old, RetailEntryBean svnName, String sheetdiscount) {
        // With back_old "1" and a purchase price present, the discounted price may not go below
        // the parsed purchase price; the line is then left unchanged with a toast.
        if (TextUtils.equals("1", back_old) && !TextUtils.isEmpty(svnName.getItemBean().getPurchasePrice())
                && MathUtil.multiply2(prmprice, MathUtil.divide2(discount, 100, 2)) < Double.parseDouble(svnName.getItemBean().getPurchasePrice())) {
            ToastManager.getInstance().showToast(mContext, "单价不能低于进价销售");
        } else {
            allDiscount(i, qty, prmprice, discount, price, sheetdiscount);
        }
    }

    /**
     * 无条件折扣
     *
     * @param i           商品位置
     * @param qty         商品数量
     * @param prmprice    当前成交单价
     * @param discount    折扣比例
     * @param price       商品零售价
     * @param sheetdiscount 为"1"时按当前成交单价打折，否则按零售价打折
     */
    private void allDiscount(int i, double qty, double prmprice, double discount, double price, String sheetdiscount) {
        // Writes the discount into the line. Example: retail price 20, discount 85 and quantity 3
        // with sheetdiscount not "1" give a price of 17.00 (20 × 0.85), a subtotal of 51.00 and
        // RetailDiscount 85 (17 / 20 × 100). With sheetdiscount "1", the current price is
        // discounted instead of the retail price.
        RetailEntryBean svnBean = mList.get(i);
        if (TextUtils.equals("1", sheetdiscount)) {
            mList.get(i).setActualPrice(MathUtil.multiply2(prmprice, MathUtil.divide2(discount, 100, 2)));
        } else {
            mList.get(i).setActualPrice(MathUtil.multiply2(price, MathUtil.divide2(discount, 100, 2)));
        }
        mList.get(i).setSubAmt(MathUtil.multiply2(qty, svnBean.getActualPrice()));
        mList.get(i).setRetailDiscount(MathUtil.multiply2(MathUtil.divide2(svnBean.getActualPrice(), price, 2), 100));
        mList.get(i).setRetailDiscountHand("1");//手工折扣标记
        // Status E marks a manual discount; with backdiscount "0", E lines still qualify for
        // another whole-order discount.
        mList.get(i).setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.E);
    }


    /**
     * 判断购物车商品是否计入促销数量：同商品同条码、数量方向一致、
     * 处于可参与促销的价格状态且不是按次计价
     *
     * @param retailEntryBean 购物车商品
     * @param itemId          商品Id
     * @param itemBarcode     商品条码
     * @param putQty          数量，用于判断销售或退货方向
     **/
    private boolean cXCondition(RetailEntryBean retailEntryBean, String itemId, String itemBarcode, double putQty) {
        // Counts a line when the item id and the barcode match, the quantity has the same sign as
        // putQty, and the line does not use count pricing. Its status must also be A or B, or S
        // with more quantity than is already in the S promotion. Example: putQty 1 and a line with
        // quantity -2 does not count.
        if (itemId.equals(retailEntryBean.getItemId()) && retailEntryBean.getItemBean().getBarcode().equals(itemBarcode) && (putQty > 0 ? retailEntryBean.getActualQty() > 0 : retailEntryBean.getActualQty() < 0) && (retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.S) && retailEntryBean.getActualQty() > retailEntryBean.getJoinSPromotionQty() || retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.A) || retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.B)) && !retailEntryBean.isUesCountPrice()) {
            return true;
        }
        return false;
    }

    /**
     * Adds up the quantity of the matching lines. Example: lines of the same item with quantity 2
     * at A, 1 at B and 3 at S with 3 already in the promotion give 3. A null list or an empty
     * itemId gives 0.
     */
    public double getItemCXcount(List<RetailEntryBean> mList, final String itemId, final String itemBarcode, final double putQty) {
        if (mList == null || TextUtils.isEmpty(itemId)) {
            return 0;
        }
        PromotionCalculator.SumSubscriber sumSubscriber = new PromotionCalculator.SumSubscriber();
        Observable.from(mList)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {
                        return cXCondition(retailEntryBean, itemId, itemBarcode, putQty);
                    }
                })
                .map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getActualQty();
                    }
                }).subscribe(sumSubscriber);
        double result = sumSubscriber.getTotal();
        return result;
    }


    @Subcriber
    public void getOrderNote(OrderNoteEvent orderNoteEvent) {
        if (orderNoteEvent.operateType == "order_note") {
            if (orderNoteEvent.orderText != null) {
                // The memo is dropped when no order exists yet, since the RetailBean is created
                // only by the first item.
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    SaleHelper.getInstance().getRetailBean().setMemo("" + orderNoteEvent.orderText);
                    Logger.logDebug("取备注" + orderNoteEvent.orderText);
                }
            }
        }

    }


    @Subcriber(mode = ThreadMode.MAIN)
    public void onWeightEvent(ScaleDataEvent weightEvent) {
        if (weightEvent != null) {
            try {
                boolean isConnect = weightEvent.isConnect;
                SaleHelper.getInstance().setChengConnect(isConnect);
                SaleHelper.getInstance().setChengState(weightEvent.state);
                if ("0".equals(SaleHelper.getInstance().getChengState())) {//称状态逻辑
                    double weight = Double.parseDouble(weightEvent.weight);
                    String strWeight = MathUtil.formatThreeDecimal(weight);
                    int pnet = weightEvent.pnet;
                    if (chengView != null) {
                        // The number passed is the weight stored by the previous reading, together
                        // with the new reading as text with three decimals; the stored weight is
                        // updated only afterwards.
                        chengView.setWeight(SaleHelper.getInstance().getChengWeight(), strWeight);
                        chengView.setChengStateWenDing(true);
                        if (pnet > 0) {//pnet>0 为净重
                            chengView.setChengStateJingzhong(true);
                        } else {
                            chengView.setChengStateJingzhong(false);
                        }
                    }
                    SaleHelper.getInstance().setChengWeight(weight);
                    if (weight == 0) {//为0
                        if (chengView != null) {
                            chengView.setChengStateLingWei(true);
                        }

                    } else {
                        if (chengView != null) {
                            chengView.setChengStateLingWei(false);
                        }
                    }

                    // While connected, a selected weighed line that is not fresh and not yet
                    // balanced posts its price once as a type 1 ScalePriceEvent; the balanced flag
                    // stops later readings from posting it again.
                    if (SaleHelper.getInstance().isChengConnect() && mList != null && mList.size() > 0) {
                        int position = -1;
                        if (saleMainLeftView != null) {
                            position = saleMainLeftView.getSelectedPosition();
                        }
                        if (position > -1) {
                            RetailEntryBean retailEntryBean = mList.get(position);
                            if ((!retailEntryBean.isFresh()) && !retailEntryBean.isBalanced() && !TextUtils.isEmpty(weightEvent.weight) && "1".equals(retailEntryBean.getItemBean().getValuationFlag())) {
                                retailEntryBean.setBalanced(true);
                                ScalePriceEvent scalePriceEvent = new ScalePriceEvent();
                                scalePriceEvent.price = retailEntryBean.getActualPrice() + "";
                                scalePriceEvent.type = 1;
                                EventBus.getDefault().post(scalePriceEvent);
                            }
                        }
                    }
                } else {
                    if (chengView != null) {
                        chengView.setWeight(0, weightEvent.weight);//显示零
                        chengView.setChengStateLingWei(false);
                        chengView.setChengStateWenDing(false);
                        chengView.setChengStateJingzhong(false);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 统计购物车订单金额、优惠金额和商品总件数
     */
    private void setOrderAmount() {
        // Sums the totals from every line and pushes them to the cart view, the customer display
        // and the current RetailBean, then refreshes the mode label. Example: a line with original
        // price 10, quantity 2 and subtotal 18, plus a weighed line with original price 30,
        // quantity 0.5 and subtotal 15, give amount 33, original total 35, discount 2 and 3
        // pieces.
        double amount = 0;               //订单金额

        double originalPriceTotal = 0;

        int totalPiece = 0;
        Iterator iter = mList.iterator();
        while (iter.hasNext()) {
            RetailEntryBean retailEntryBean = (RetailEntryBean) iter.next();
            // Each subtotal is rounded to two decimals before it is added, so the total is the sum
            // of the rounded line amounts.
            amount += MathUtil.roundTwo(retailEntryBean.getSubAmt());
            originalPriceTotal += MathUtil.roundTwo(retailEntryBean.getOriginalPrice()) * retailEntryBean.getActualQty();

            // 计价商品按1件计
            if ("1".equals(retailEntryBean.getItemBean().getValuationFlag())) {
                totalPiece += 1;
            } else {
                // The compound assignment converts back to int, so a fractional quantity of a
                // counted item is truncated, and negative return quantities reduce the count.
                totalPiece += retailEntryBean.getActualQty();
            }
        }

        if (saleMainLeftView != null) {
            saleMainLeftView.setOrderAmount(MathUtil.roundTwoDigits(amount), mContext.getString(R.string.rmb) + MathUtil.formatSmart(amount));
            saleMainLeftView.setOrderDiscountAmount(mContext.getString(R.string.rmb) + MathUtil.formatTwoDecimal((originalPriceTotal - amount)));
            saleMainLeftView.setTotalPiece(totalPiece);
        }
        CustomDisplayUtil.getInstance(mContext).show("总计", "" + MathUtil.roundTwoDigits(amount));
        if (SaleHelper.getInstance().getRetailBean() != null) {
            SaleHelper.getInstance().getRetailBean().setAmount(MathUtil.roundTwoDigits(amount));
            SaleHelper.getInstance().getRetailBean().setTotalPiece(totalPiece);//设置商品总件数
        }
        setSaleModeText();

    }

    /**
     * 设置会员，加入会员计次商品并重新计算促销
     */
    @Subcriber
    public void onGetVip(GetVipEvent getVipEvent) {
        String isTraing = SharedPrefUtil.getString(MyApp.getInstance(), SettingKeys.trainingModeKey, "0");
        if (TextUtils.equals("1", isTraing)) {
            ToastManager.getInstance().showToast(mContext, "练习模式不支持选择会员");
            return;
        }
        if (getVipEvent == null) {
            return;
        }
        try {
            if ("2".equals(getVipEvent.getSendFrom())) {
                return;
            }

            VipMEntityBean vipMEntityBean = getVipEvent.getVipBean();
            if (vipMEntityBean != null) {
                SaleHelper.getInstance().setVipMEntityBean(vipMEntityBean);
                List<VipConsumeItemBean> vipConsumeItemBeanList = getVipEvent.getVipConsumeItemBean();
                SaleHelper.getInstance().setVipConsumeItemBeanList(vipConsumeItemBeanList);
                addVipConsumeItem(vipConsumeItemBeanList);
                if (mList != null) {
                    // The loop walks a copy, since the promotion calculator works on mList and may
                    // change it while the loop runs.
                    List<RetailEntryBean> retailEntryBeanList = new ArrayList<>(mList);
                    for (int i = 0; i < retailEntryBeanList.size(); i++) {
                        RetailEntryBean notifyEntryBean = retailEntryBeanList.get(i);
                        ItemBean entryVo = notifyEntryBean.getItemBean();
                        promotionManageModel.addItemToRetail(mContext, mList, entryVo, vipMEntityBean, false, new PromotionCalculator.DataSetChangeListener() {
                            @Override
                            public void notifyDataSetChanged(int position) {
                                if (position >= 0) {
                                    setSelected(position);
                                }
                                adp.notifyDataSetChanged();
                                setOrderAmount();
                            }
                        });
                    }
                    adp.notifyDataSetChanged();
                }
                setOrderAmount();
            }
            hasVip = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only selected count items are handled. An item with a total counter is invalid when its end
     * date is set, differs from the fixed date the code compares against and has passed, or when
     * its remaining count is empty or not above 0. Invalid items are recorded and linked to cart
     * lines; valid ones are added through onSelectItem with the count item attached.
     */
    private void addVipConsumeItem(List<VipConsumeItemBean> vipConsumeItemBeanList) {
        if (vipConsumeItemBeanList != null && vipConsumeItemBeanList.size() > 0) {
            if (vipConsumeItemBeanList != null && vipConsumeItemBeanList.size() > 0) {
                for (VipConsumeItemBean vipConsumeItemBean : vipConsumeItemBeanList) {
                    if (vipConsumeItemBean.isSelect()) {


                        // A "T" between date and time is replaced by a space so the value fits the
                        // date-time format used below.
                        String endDate = vipConsumeItemBean.getEndDate();
                        if (!TextUtils.isEmpty(endDate) && endDate.contains("T")) {
                            endDate = endDate.replace("T", " ");
                        }
                        //有总次数且已过期或剩余次数不大于0的计次项目记为无效
                        if (((!TextUtils.isEmpty(endDate) && DateUtil.parseDateOrNow(endDate, DateUtil.dateTimeFormat).getTime() != DateUtil.parseDateOrNow("1900-1-1 0:00:00", DateUtil.dateTimeFormat).getTime() && (DateUtil.parseDate(endDate).compareTo(new Date())) < 0)
                                || !StringUtils.isNotEmpty(vipConsumeItemBean.getRemainCounter())
                                || !(MathUtil.parseDoubleOrZero(vipConsumeItemBean.getRemainCounter()) > 0))
                                && !TextUtils.isEmpty(vipConsumeItemBean.getTotalCounter())) {
                            InvalidVipConsumeItemBeanList.add(vipConsumeItemBean);
                            addInvalidVipConsumeItemBean();
                            continue;
                        }
                        String itemId = vipConsumeItemBean.getItemId();
                        SelectItemEvent selectItemEvent = new SelectItemEvent();
                        selectItemEvent.itemId = itemId;
                        selectItemEvent.vipConsumeItemBean = vipConsumeItemBean;
                        onSelectItem(selectItemEvent);

                    }
                }
            }
        }
    }

    private void removeVipConsumeItem(String itemId) {
        if (mList != null && !TextUtils.isEmpty(itemId)) {
            List<RetailEntryBean> beanList = new ArrayList<>(mList);
            for (RetailEntryBean retailEntryBean : beanList) {
                if (itemId.equals(retailEntryBean.getItemId())) {
                    mList.remove(retailEntryBean);
                }
            }
        }
    }


    @Subcriber
    public void onChangAmtEvent(ChangeAmtEvent changeAmtEvent) {
        if (changeAmtEvent == null) {
            return;
        }
        if (saleMainLeftView != null) {
            saleMainLeftView.setGoodsListVisibility(View.GONE);
            saleMainLeftView.setToatlAmtVisibility(View.GONE);
        }

        if (chengView != null) {
            chengView.setChangeAmtVisibility(View.VISIBLE);
            chengView.setChangeAmt(changeAmtEvent.amt, mContext.getString(R.string.rmb) + changeAmtEvent.amt);
        }

    }


    /**
     * 清除会员信息
     */
    @Subcriber
    public void onClearVip(ClearVipEvent clearVipEvent) {
        // Clears the VIP, its count items and the invalid list, turns off count pricing on every
        // line and its item, and reprices each line with no VIP, working on a copy of the list as
        // onGetVip does.
        SaleHelper.getInstance().setVipMEntityBean(null);
        SaleHelper.getInstance().setVipConsumeItemBeanList(null);
        InvalidVipConsumeItemBeanList.clear();
        hasVip = false;
        if (mList != null) {
            List<RetailEntryBean> retailEntryBeanList = new ArrayList<>(mList);
            for (int i = 0; i < retailEntryBeanList.size(); i++) {
                RetailEntryBean notifyEntryBean = retailEntryBeanList.get(i);
                notifyEntryBean.setUesCountPrice(false);
                notifyEntryBean.setVipConsumeItemBean(null);
                notifyEntryBean.getItemBean().setVipConsumeItemBean(null);
                notifyEntryBean.getItemBean().setUesCountPrice(false);
                ItemBean entryVo = notifyEntryBean.getItemBean();
                promotionManageModel.addItemToRetail(mContext, mList, entryVo, null, false, new PromotionCalculator.DataSetChangeListener() {
                    @Override
                    public void notifyDataSetChanged(int position) {
                        if (position >= 0) {
                            setSelected(position);
                        }
                        adp.notifyDataSetChanged();
                    }
                });
            }
            adp.notifyDataSetChanged();
            setOrderAmount();
        }

    }


    /**
     * Returns the stored weight only while the scale is connected and its state is "0"; otherwise
     * it shows the unstable message and returns -1, which setSelectItemQty treats as no weight.
     */
    public double getWeight() {
        if (SaleHelper.getInstance().isChengConnect() && "0".equals(SaleHelper.getInstance().getChengState())) {
            return SaleHelper.getInstance().getChengWeight();
        }
        showMsgWithDismissEvent("秤目前不稳定，不能销售该商品");
        return -1;

    }


    /**
     * 取消结算
     */
    @Subcriber
    public void onCancelSettleAccountEvent(CancelSettleAccountEvent cancelSettleAccountEvent) {
        // Restores the snapshot taken before settlement and, if asked, posts an event to clear the
        // VIP.
        Logger.logDebug(">>> onCancelSettleAccountEvent[取消结算] DateTime:" + DateUtil.formatDate(new Date()));
        restoreRetailBean();
        if (cancelSettleAccountEvent.isCleanVip) {
            EventBus.getDefault().post(new VipCleanClickEvent());
        }

    }

    /**
     * 整单取消：清空购物车、会员和营业员
     */
    @Subcriber
    public void onAllOrderCancelEvent(MoreFunctionEvent cancelEent) {
        // Only orderCancel 1 is handled. moreTag "tag" marks a cancel started from the menu: it
        // prints a cancel slip when Print_RetailCancel is "1", or shows a toast when the cart is
        // empty. Payment completion calls this without a tag, so neither happens then.
        if (cancelEent == null || cancelEent.orderCancel != 1) {
            return;
        }
        if (saleMainLeftView != null) {
            saleMainLeftView.setOrderAmount(0, mContext.getString(R.string.rmb) + MathUtil.formatTwoDecimal(0));
            saleMainLeftView.setOrderDiscountAmount(mContext.getString(R.string.rmb) + 0.0);
        }
        if (mList != null && mList.size() > 0) {
            if (cancelEent.moreTag != null && TextUtils.equals("tag", cancelEent.moreTag)) {//点击整单取消打印
                boolean isNeedPrintCancel = TextUtils.equals("1", ConfigUtils.getConfig("Print_RetailCancel", "0"));
                if (SaleHelper.getInstance().getRetailBean() != null && isNeedPrintCancel) {
                    SaleHelper.getInstance().getRetailBean().setOperDate(DateUtil.formatNow(DateUtil.dateTimeFormat));
                    SaleHelper.getInstance().getRetailBean().setOperId(MyApp.getInstance().getLoginUser().getId());
                    SaleHelper.getInstance().getRetailBean().setId("整单取消");
                    PrinterUtills.getInstance().OrderCancelPrint(SaleHelper.getInstance().getRetailBean(), false, false);
                }
            }

            // The count is taken before clearing, so the adapter is told exactly how many rows
            // went away.
            int removedCount = mList.size();
            mList.clear();
            adp.notifyItemRangeRemoved(0, removedCount);
        } else {
            if (cancelEent.moreTag != null && "tag".equals(cancelEent.moreTag)) {
                ToastManager.getInstance().showToast(mContext, "没有可整单取消的数据");
            }
        }
        // The VIP, the order and the shared salesman are reset whether or not the cart had lines.
        EventBus.getDefault().post(new VipCleanClickEvent());
        SaleHelper.getInstance().setRetailBean(null);
        SaleHelper.getInstance().setVipMEntityBean(null);
        salesman = null;
        // Exchange-by-receipt mode "I" lasts only for one order: it is switched back to "A", saved
        // and broadcast.
        if (TextUtils.equals("I", PrefsHelper.getInstance(mContext).getString("sales_mode"))) {
            SalesModeEvent salesModeEvent = new SalesModeEvent();
            salesModeEvent.salesMode = "A";
            PrefsHelper.getInstance(mContext).putString("sales_mode", "A");
            EventBus.getDefault().post(salesModeEvent);
            ToastManager.getInstance().showToast(mContext, "进入销售模式");
        }
        setSaleModeText();
    }


    /**
     * Negative positions, such as -1 from indexOf or an empty snapshot position, are ignored.
     */
    private void setSelected(int position) {
        if (position < 0) {
            return;
        }
        if (saleMainLeftView != null) {
            saleMainLeftView.setSelection(position);
        }
        adp.setSelectedPos(position);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to the bus and registers with ListenerManager under this class.
        EventBus.getDefault().register(this);
        ListenerManager.getInstance().registerListener(getClass(), this);
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registers the same way for fragment-hosted use.
        EventBus.getDefault().register(this);
        ListenerManager.getInstance().registerListener(getClass(), this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery and closes the label printer connection.
        EventBus.getDefault().unregister(this);
        if (printTagPrinterInterf != null) {
            printTagPrinterInterf.disconnect();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same teardown for fragment-hosted use.
        EventBus.getDefault().unregister(this);
        if (printTagPrinterInterf != null) {
            printTagPrinterInterf.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a type 0 change for the second display and refreshes the mode label.
        updateSecondLCD(0, 0);
        setSaleModeText();
    }

    /**
     * Updates the mode label only when the saved mode changes: an empty mode or one equal to
     * "sales_mode_last" returns at once, and the new mode is saved before the view is touched.
     * Mode "A" hides the label; "H" and "I" show exchange, "B" shows return, and any other mode
     * shows sale. mContext has to be a FragmentActivity whose layout holds tv_sale_mode.
     */
    public void setSaleModeText() {
        try {
            // mode为空时，不更新下面的模式标签
            String mode = PrefsHelper.getInstance(mContext).getString("sales_mode");
            String lastMode = PrefsHelper.getInstance(mContext).getString("sales_mode_last");
            if (TextUtils.isEmpty(mode)) {
                return;
            }
            if (mode.equals(lastMode)) {
                return;
            }
            PrefsHelper.getInstance(mContext).putString("sales_mode_last", mode);
            final TextView tv = (TextView) ((FragmentActivity) mContext).findViewById(R.id.tv_sale_mode);
            if ("A".equals(mode)) {
                tv.setVisibility(View.INVISIBLE);
                return;
            }
            String text = "";
            int colorId = R.color.btn_blue;
            int resId = R.drawable.sale_mode_shape;
            switch (mode) {
                case "H":
                case "I":
                    text = "换货";
                    colorId = R.color.button_bg_yellow;
                    resId = R.drawable.change_mode_shape;
                    break;
                case "B":
                    text = "退货";
                    colorId = R.color.red;
                    resId = R.drawable.return_mode_shape;
                    break;
                default:
                    text = "销售";
                    colorId = R.color.btn_blue;
                    resId = R.drawable.sale_mode_shape;
                    break;
            }
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
            tv.setTextColor(mContext.getResources().getColor(colorId));
            tv.setBackground(mContext.getResources().getDrawable(resId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听秤操作事件，控制重量区域的显示
     *
     * @param event
     */
    @Subcriber(mode = ThreadMode.MAIN)
    public void onScaleOperateEvent(ScaleOperateEvent event) {
        if (event == null) {
            return;
        }
        int visible;
        // Codes other than 124 and 125 are ignored, as are both codes when there is no scale view.
        if (event.type == 124) { //124 隐藏
            if (chengView == null) {
                return;
            }
            visible = View.GONE;
        } else if (event.type == 125) {//125 显示
            if (chengView == null) {
                return;
            }
            visible = View.VISIBLE;
        } else {
            return;
        }
        chengView.setWeightLayoutVisibility(visible);

    }

    @Subcriber
    public void onPayFinishEvent(PayFinishEvent payFinishEvent) {
        // Clears the snapshot so a later settlement cancel cannot restore an order that has been
        // paid, then resets the cart through the whole-order cancel path. With
        // Retail_ShowVipInfo_Flag "1" it posts VipClickEvent, and it always posts a refresh event.
        if (payFinishEvent != null && payFinishEvent.retailBean != null && payFinishEvent.retailBean.getId() != null) {
            Logger.logDebug(" >>> 结算完成 retailBeanId:" + payFinishEvent.retailBean.getId());
        }
        tempReList = null;
        tempPosition = -1;
        MoreFunctionEvent moreFunctionEvent = new MoreFunctionEvent();
        moreFunctionEvent.orderCancel = 1;
        onAllOrderCancelEvent(moreFunctionEvent);
        String VipInfoFlagConfig = ConfigUtils.getConfig("Retail_ShowVipInfo_Flag");
        if (!TextUtils.isEmpty(VipInfoFlagConfig) && VipInfoFlagConfig.equals("1")) {
            EventBus.getDefault().post(new VipClickEvent());
        }
        EventBus.getDefault().post(new RefreshSaleMainLeftEvent());
    }


    @Subcriber
    public void onRefreshRetailEntryEvent(RefreshRetailEntryEvent refreshRetailEntryEvent) {
        try {
            // Recalculates promotions for the changed line and notifies by its current index; a
            // line no longer in the list gives -1.
            if (refreshRetailEntryEvent != null && refreshRetailEntryEvent.retailEntryBean != null && mList != null) {
                updateItemPrice(refreshRetailEntryEvent.retailEntryBean, false);
                adp.notifyItemChanged(mList.indexOf(refreshRetailEntryEvent.retailEntryBean));
                updateSecondLCD(1, mList.indexOf(refreshRetailEntryEvent.retailEntryBean));
                setOrderAmount();
            }
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    @Subcriber
    public void onPickUpTypeEvent(PickUPTypeEvent pickEvent) {
        if (pickEvent == null) {
            return;
        }

        // apllyAll copies the branch and pick-up type to every line; otherwise only the event's
        // line position is refreshed.
        boolean pickflag = pickEvent.apllyAll;

        if (pickflag) {
            setPickUpTypeApplyAll(pickEvent);
        } else {
            adp.notifyItemChanged(pickEvent.retailEntryBean.getPosition());
        }

    }

    public void setPickUpTypeApplyAll(PickUPTypeEvent pickEvent) {
        if (mList == null || pickEvent == null) {
            return;
        }
        // Every line gets the same delivery branch, pick-up type and branch name.
        for (RetailEntryBean entryBean : mList) {
            entryBean.setDeliverybranchid(pickEvent.deliverybranchid);
            entryBean.setPickUpType(pickEvent.pickUpType);
            entryBean.setPickUpTypeBranchName(pickEvent.pickUpTypeBranchName);
        }
        adp.notifyDataSetChanged();
    }

    /**
     * Uses the valuation flag "1" that also marks weighed items in setSelectItemQty and
     * setOrderAmount.
     */
    private boolean isChenZhongGood(ItemBean bean) {
        return "1".equals(bean.getValuationFlag());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Subcriber
    public void onInsertRetailEntryEvent(InsertRetailEntryEvent event) {
        try {
            if (event != null && event.retailEntryBean != null && mList != null) {
                // The line is already in mList, so this only refreshes the views, selects it
                // (ignored when it is not found) and updates the totals.
                int position = mList.indexOf(event.retailEntryBean);
                adp.notifyDataSetChanged();
                saleMainLeftView.notifyDataSetChanged();
                setSelected(position);
                setOrderAmount();
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }


    @Subcriber
    public void onInsertRetailEntryListEvent(InsertRetailEntryListEvent event) {
        try {
            // Replaces the cart with the event's lines, reselects tempPosition and creates a
            // RetailBean over mList whose voucher id comes from the first line's sheet id; an
            // empty list changes nothing.
            if (event != null && event.retailEntryBeanList != null && mList != null && event.retailEntryBeanList.size() > 0) {
                mList.clear();
                mList.addAll(event.retailEntryBeanList);
                setSelected(tempPosition);
                adp.notifyDataSetChanged();
                RetailBean retailBean = new RetailBean();
                retailBean.setRetailEntryBeanList(mList);
                retailBean.setVoucherId(event.retailEntryBeanList.get(0).getSheetId());
                SaleHelper.getInstance().setRetailBean(retailBean);
                String other2 = retailBean.getMemo();
                if (other2 != null) {
                    retailBean.setMemo(other2);
                }
                setOrderAmount();
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    @Subcriber
    private void onFinishMain(FinishMainEvent event) {
        // Exchange-by-receipt mode "I" only logs the order; any other mode closes the hosting
        // activity.
        if (event != null && "I".equals(event.saleMode)) {
            Logger.logDebug("按单换货: " + event.mRetailBean);
        } else {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    }

    @Subcriber
    private void onGoSettleAccountEvent(GoSettleAccountEvent goSettleAccountEvent) {
    }


    /**
     * 通知副屏更新
     *
     * @param flag          变更类型
     * @param changePostion 变更位置
     */
    private void updateSecondLCD(int flag, int changePostion) {
        // The change type tells the second display what happened: 0 on resume, 1 changed, 2
        // removed, 3 inserted, as used by the callers.
        RetailBeanChangeEvent retailBeanChangeEvent = new RetailBeanChangeEvent();
        retailBeanChangeEvent.changeType = flag;
        retailBeanChangeEvent.changePosition = changePostion;
        EventBus.getDefault().post(retailBeanChangeEvent);
    }

    @Override
    public void selectItem(SelectItemEvent itemEvent) {
        Logger.logWarn("-------selectItem-----listener: \n" + itemEvent.toString());
        onSelectItem(itemEvent);
    }


    /**
     * Loads the item by id and unit barcode and rejects it with a message if it has a zero price
     * without front-desk pricing, if a return or exchange mode meets POSSwapFlag "0", or if its
     * class is not on the saleable list. Fresh scale-barcode items and voucher items skip the
     * quantity step and go straight to the price flag check.
     */
    public void onSelectItem(SelectItemEvent selectItemEvent) {
        Logger.logWarn("------onSelectItem------");
        if (selectItemEvent == null) {
            return;
        }
        String itemId = selectItemEvent.itemId;
        try {
            String mode = PrefsHelper.getInstance(mContext).getString("sales_mode");
            ItemBean itemBean = searchItemModel.findItemWithUnit(selectItemEvent.itemId, selectItemEvent.itemBarcodeUnitBarcode);
            if (itemBean == null) {
                return;
            }

            itemBean.setGiftNo(selectItemEvent.giftNum);
            itemBean.setGiftType(selectItemEvent.giftType);
            itemBean.setGiftFlowId(selectItemEvent.giftFlowId);

            // Voucher items always start at quantity 1.
            if (!StringUtils.isEmpty(selectItemEvent.giftNum)) {
                itemBean.setItemQty(1);
            }

            VipConsumeItemBean vipConsumeItemBean = selectItemEvent.vipConsumeItemBean;
            itemBean.setVipConsumeItemBean(vipConsumeItemBean);
            // A count item with a total counter switches the item to count pricing, which also
            // keeps it out of getItemCXcount.
            if (vipConsumeItemBean != null && StringUtils.isNotEmpty(vipConsumeItemBean.getTotalCounter())) {
                itemBean.setUesCountPrice(true);
            }
            if ("0".equals(itemBean.getRetailSetPriceFlag()) && itemBean.getRetailPrice() == 0) {
                showMsgWithDismissEvent("商品售价为0，不允许销售");
                return;
            }
            if (("B".equals(mode) || "H".equals(mode) || "I".equals(mode))
                    && "0".equals(itemBean.getPOSSwapFlag())) {
                showMsgWithDismissEvent("该商品不支持前台退货");
                return;
            }
            if (!canSale(itemBean)) {
                showMsgWithDismissEvent("该商品的类别不允许销售");
                return;
            }
            selectConsumerItem(itemBean);
            // The sell price starts at the retail price; front-desk pricing may override it later.
            itemBean.setItemSellprice(itemBean.getRetailPrice());
            itemBean.colorId = selectItemEvent.colorId;
            itemBean.sizeId = selectItemEvent.sizeId;
            // The search code is handed to the scale-barcode parser, which can mark the item as
            // fresh; fresh items then skip the scale and quantity dialogs.
            freshPriceModel.applyScaleBarcode(selectItemEvent.searchCode, itemBean);
            if (itemBean.isFresh() || !StringUtils.isEmpty(selectItemEvent.giftNum)) {
                checkItemRetailSetPriceFlag(itemBean);
                return;
            }
            setSelectItemQty(itemBean);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 为商品选择会员计次项目：优先取总次数为空的，否则取单价最低的
     *
     * @param itemBean
     */
    private void selectConsumerItem(final ItemBean itemBean) {
        // Picks a count item for the selected item when it does not already have one. With several
        // matches, the first one with an empty total counter wins; otherwise the one with the
        // lowest actual price. Example: counted items priced 12, 8 and 10 give the one at 8.
        // Nothing happens without a VIP or count items.
        if (itemBean == null || itemBean.getVipConsumeItemBean() != null) {
            return;
        }
        final List<VipConsumeItemBean> vipConsumeItemBeanList = new ArrayList<>();
        if (SaleHelper.getInstance().getVipMEntityBean() == null || SaleHelper.getInstance().getVipConsumeItemBeanList() == null || SaleHelper.getInstance().getVipConsumeItemBeanList().size() <= 0) {
            return;
        }
        Observable.from(SaleHelper.getInstance().getVipConsumeItemBeanList())
                .forEach(new Action1<VipConsumeItemBean>() {
                    @Override
                    public void call(VipConsumeItemBean vipConsumeItemBean) {
                        if (vipConsumeItemBean.getItemId().equals(itemBean.getId())) {
                            vipConsumeItemBeanList.add(vipConsumeItemBean);
                        }
                    }
                });
        if (vipConsumeItemBeanList.size() <= 0) {
            return;
        }
        VipConsumeItemBean vipConsumeItemBean = null;
        if (vipConsumeItemBeanList.size() != 1) {
            for (VipConsumeItemBean vipConsumeItemBean1 : vipConsumeItemBeanList) {
                if (StringUtils.isEmpty(vipConsumeItemBean1.getTotalCounter())) {
                    vipConsumeItemBean = vipConsumeItemBean1;
                    break;
                }
            }
            if (vipConsumeItemBean == null) {
                Collections.sort(vipConsumeItemBeanList, new Comparator<VipConsumeItemBean>() {
                    @Override
                    public int compare(VipConsumeItemBean o1, VipConsumeItemBean o2) {
                        if (o1.getActualPrice() == o2.getActualPrice()) {
                            return 0;
                        } else {
                            if (o1.getActualPrice() < o2.getActualPrice()) {
                                return -1;
                            }
                            return 1;
                        }
                    }
                });
                vipConsumeItemBean = vipConsumeItemBeanList.get(0);
            }
        } else {
            vipConsumeItemBean = vipConsumeItemBeanList.get(0);
        }
        itemBean.setVipConsumeItemBean(vipConsumeItemBean);
        if (vipConsumeItemBean != null && StringUtils.isNotEmpty(vipConsumeItemBean.getTotalCounter())) {
            itemBean.setUesCountPrice(true);
        }
    }

    /**
     * An item can be sold only if its class id equals the id of a class in the cached saleable
     * list; an empty cache rejects every item.
     */
    private boolean canSale(ItemBean itemBean) {
        if (itemBean == null) {
            return false;
        }
        final List<ItemClsBean> mGoodsCanSaleCategory = new ArrayList<>();
        Observable.from(Cache.getInstance().getCanSaleCls())
                .filter(new Func1<ItemClsBean, Boolean>() {
                    @Override
                    public Boolean call(ItemClsBean itemClsBean) {
                        return itemClsBean.getId().equals(itemBean.getItemClsId());
                    }
                }).subscribe(new Action1<ItemClsBean>() {
            @Override
            public void call(ItemClsBean itemClsBean) {
                mGoodsCanSaleCategory.add(itemClsBean);
            }
        });


        return mGoodsCanSaleCategory.size() > 0;
    }
}
