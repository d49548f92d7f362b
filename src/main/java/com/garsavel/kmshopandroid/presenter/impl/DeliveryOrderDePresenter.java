/*
 * Presenter for the online delivery-note screen: loads notes for the logged-in operator's branch,
 * builds status updates, and runs the return flow. A first load uses the branch id. When the
 * storage id differs, a second load replaces the list if it returns anything. Status changes for
 * notes with an o2o order number of 18 or more characters go to the mall API before the local
 * update. A return chains mall status, sheet flag, retail detail, return-subscription query, new
 * sheet id, return state and upload. setDataList and updateUI must run before the edit methods,
 * which write changes back into the stored list at the selected index.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNote;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNoteEntry;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndentPay;
import com.garsavel.kmshopandroid.bean.http.req.UpdateOnDeliveryStatus;
import com.garsavel.kmshopandroid.bean.http.req.row.RetailPayEntity;
import com.garsavel.kmshopandroid.bean.http.resp.GetVipBalanceRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;
import com.garsavel.kmshopandroid.callback.OrderUploadCallback;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.model.OnLineDeliveryNoteModel;
import com.garsavel.kmshopandroid.model.RetailSheetUploader;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.VipMessageBuilder;
import com.garsavel.kmshopandroid.view.DeliveryNoteView;
import com.garsavel.kmshopwsc.api.OrderManageModel;
import com.garsavel.kmshopwsc.bean.http.RespList3Bean;
import com.garsavel.kmshopwsc.bean.http.WscCodeResp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeliveryOrderDePresenter implements OnLineDeliveryNoteModel.DeliveryNoteListener {

    /**
     * Buffer owned by this presenter, created once in the constructor and never reassigned. The
     * branch load fills it. The storage load overwrites it only when that load returns rows.
     */
    private List<OnLineDeliveryNote> onLineDeliveryNoteList;
    private DeliveryNoteView deliveryOrderDeView;
    private OnLineDeliveryNoteModel deliveryOrderDeModel;
    private Context context;
    private List<OnLineDeliveryNoteEntry> noteEntryList;
    private DaoSession daoSession = MyApp.getInstance().getDaoSession();
    /**
     * The list the view is showing, set by setDataList. searchData filters it, and updateData
     * writes edits into it at selectPos.
     */
    private List<OnLineDeliveryNote> list;
    private List<OnLineDeliveryNoteEntry> onLDeliveryNoteList;
    /**
     * Index into list of the note shown in the detail panel, recorded by updateUI and used by
     * updateData.
     */
    private int selectPos;
    /**
     * Note currently shown in the detail panel. updateAddress, updateMan and updateMemo change
     * this object in place.
     */
    private OnLineDeliveryNote onLineDeliveryNote;
    /**
     * Captured in getDeliveryOrderDeData. getOnLineNote compares it with storageId to decide
     * whether a second load is needed.
     */
    private String branchId;
    private String storageId;
    /**
     * Original retail sheet loaded in updateWXData during a return. getRetailBean reads it, so it
     * must be set before createNewRetail runs.
     */
    private RetailBean mRetailBean;
    /**
     * Allocates the next sheet id and submits the reversing retail sheet in createNewRetail.
     */
    private final RetailSheetUploader mPaySuccessModel;
    /**
     * Sends order status changes and return requests to the mall API. It is used by retOrder and
     * updateWSCOrderStatus.
     */
    private final OrderManageModel mOrderManageModel;

    /**
     * Context is kept for preferences, toasts, the confirmation dialog, starting the settlement
     * activity and the model calls. The model listener is not set here; each request method sets
     * it just before calling the model.
     */
    public DeliveryOrderDePresenter(DeliveryNoteView deliveryOrderDeView, Context context) {
        this.deliveryOrderDeView = deliveryOrderDeView;
        this.context = context;
        deliveryOrderDeModel = new OnLineDeliveryNoteModel();
        mPaySuccessModel = new RetailSheetUploader(context);
        mOrderManageModel = new OrderManageModel();
        onLineDeliveryNoteList = new ArrayList<>();
    }

    /**
     * The operator's branch and storage ids are read first. If getting the operator throws, the
     * exception is logged, no load starts and the view gets nothing. The listener is set before
     * the load so results come back to getOnLineNote.
     */
    public void getDeliveryOrderDeData() {
        try {
            branchId = MyApp.getInstance().getLoginOperator().posBranchId;
            storageId = MyApp.getInstance().getLoginOperator().posStorageId;
            deliveryOrderDeModel.setListener(this);
            // The branch load passes false. The storage load started from getOnLineNote passes
            // true.
            deliveryOrderDeModel.loadDeliveryNotes(context, branchId, false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("branchId空指针");
        }
    }

    /**
     * Callback for the branch load. If either id is empty, or both ids are equal, the notes go
     * straight to the view. Otherwise they are buffered and the storage load starts, and its
     * result arrives in getOnLineNoteMore. For example, branch "01" with storage "01" needs one
     * load, while "01" with "02" needs two.
     */
    @Override
    public void getOnLineNote(List<OnLineDeliveryNote> onLineDeliveryNotes) {
        if (TextUtils.isEmpty(branchId) || TextUtils.isEmpty(storageId) || branchId.equals(storageId)) {
            deliveryOrderDeView.getDeliveryOrderDeData(onLineDeliveryNotes);
        } else {
            // A null result leaves the buffer as it was, so a previous load's notes may still be
            // shown later.
            if (onLineDeliveryNotes != null && onLineDeliveryNoteList != null) {
                if (onLineDeliveryNoteList.size() > 0) {
                    onLineDeliveryNoteList.clear();
                }
                onLineDeliveryNoteList.addAll(onLineDeliveryNotes);
            }
            deliveryOrderDeModel.setListener(this);
            deliveryOrderDeModel.loadDeliveryNotes(context, storageId, true);
        }
    }

    /**
     * Callback for the storage load. Non-empty results replace the buffered branch notes; empty or
     * null results leave the branch notes in place. The view gets one list or the other, never
     * both merged. For example, 5 branch notes and 3 storage notes show the 3; 5 and 0 show the 5.
     */
    @Override
    public void getOnLineNoteMore(List<OnLineDeliveryNote> onLineDeliveryNote) {
        List<OnLineDeliveryNote> resultData = null;
        if (onLineDeliveryNoteList != null) {
            if (onLineDeliveryNote != null && onLineDeliveryNote.size() > 0) {
                if (onLineDeliveryNoteList.size() > 0) {
                    onLineDeliveryNoteList.clear();
                }
                onLineDeliveryNoteList.addAll(onLineDeliveryNote);
            }
            resultData = onLineDeliveryNoteList;
        }
        deliveryOrderDeView.getDeliveryOrderDeData(resultData);
    }

    /**
     * Passes the server's numeric status together with the requested status code, so the view can
     * tell which action the reply belongs to.
     */
    @Override
    public void getOperDeliveryOrderResult(BaseResp2 baseResp2, String status) {
        deliveryOrderDeView.operDeliveryOrderResult(baseResp2.status, status);
    }

    /**
     * 网单状态操作
     */
    public void operDeliveryOrder(OnLineDeliveryNote selectDeliveryNote, RetailBean retailBeanFromRet, final String status) {
        // One timestamp serves the whole request. Status 1 or 2 puts it in OperDate1, and status 3
        // puts it in OperDate2.
        String operDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        OperatorBean operatorBean = null;
        // If the operator lookup throws, operatorBean stays null and the guard below skips the
        // whole method, so no request is sent.
        try {
            operatorBean = MyApp.getInstance().getLoginOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectDeliveryNote != null && operatorBean != null) {
            UpdateOnDeliveryStatus uOnDeliveryStatus = new UpdateOnDeliveryStatus();
            Logger.logDebug("selectDeliveryNote.getStatus()==" + selectDeliveryNote.getStatus() + "--selectDeliveryNote.getStatusName()==" + selectDeliveryNote.getStatusName() + "///status==" + status);
            uOnDeliveryStatus.setStatus(status); //单据状态 0.未配送, 1.配送中, 2.取消配送, 3.完成配送
            uOnDeliveryStatus.setAddr(selectDeliveryNote.getConAddr()); //收获地址
            uOnDeliveryStatus.setMemo(selectDeliveryNote.getMemo()); //网上单备注
            uOnDeliveryStatus.setFunc(ApiPaths.updateOnDeliveryStatusApi); //API
            // For status "2" the delivery operator is sent as an empty string. Every other status
            // sends the note's current delivery operator.
            uOnDeliveryStatus.setDeliveryOper("2".equals(status) ? "" : selectDeliveryNote.getDeliveryOper()); //配送人员营业员id
            uOnDeliveryStatus.setSheetId(selectDeliveryNote.getId()); //网上订单号
            uOnDeliveryStatus.setRTSheetId(selectDeliveryNote.getVoucherId()); //零售单Id
            uOnDeliveryStatus.setSheetAmt(selectDeliveryNote.getReceivalAmt()); // 单据金额
            uOnDeliveryStatus.setVoucherId(selectDeliveryNote.getO2oOrderno());//微商城微单号

            // Statuses 1 and 2 stamp the first operator/date pair. Status 3 stamps the second pair
            // and adds payments, member data and a message. Any other value, such as "0", sends
            // only the common fields above.
            if ("1".equals(status) || "2".equals(status)) {
                uOnDeliveryStatus.setOperDate1(operDate);
                uOnDeliveryStatus.setOperId1(operatorBean.getId());
            } else if ("3".equals(status)) { //完成配送
                uOnDeliveryStatus.setOperDate2(operDate);
                uOnDeliveryStatus.setOperId2(operatorBean.getId());
                // The pay entity takes the given retail bean's pay list, or an empty list when no
                // retail bean was passed.
                uOnDeliveryStatus.setRetailPayEntity(new RetailPayEntity(retailBeanFromRet == null ? new ArrayList<RetailPayBean>() : retailBeanFromRet.getPayList()));
                if (retailBeanFromRet != null) {
                    if (retailBeanFromRet.getVipRechargeBalanceEntity() != null) {
                        uOnDeliveryStatus.setVipRechargeBalanceEntity(retailBeanFromRet.getVipRechargeBalanceEntity());
                    }
                    List<RetailPayBean> payList = retailBeanFromRet.getPayList();
                    // One cash-flow row is built per payment whose pay way is "E". Balance and
                    // present balance come from the first row of the recharge balance entity. For
                    // example, payments [cash 10, E 20] give one row with pay and actual amounts
                    // of 20.
                    UpdateOnDeliveryStatus.VipCashFlowEntity vipCashFlowEntity = new UpdateOnDeliveryStatus.VipCashFlowEntity();
                    vipCashFlowEntity.row = new ArrayList<>();
                    if (payList != null) {
                        for (RetailPayBean item : payList) {
                            if ("E".equals(item.getPayWay())) {//会员卡支付
                                GetVipBalanceRespBean vipBalanceRespBean = retailBeanFromRet.getVipRechargeBalanceEntity().row.get(0);
                                VipCashFlowBean vipCashFlowBean = new VipCashFlowBean();
                                vipCashFlowBean.setAcqtualAmt(item.getPayAmt());
                                vipCashFlowBean.setBalanceAmt(vipBalanceRespBean.getBalance());
                                vipCashFlowBean.setBranchId(retailBeanFromRet.getBranchId());
                                vipCashFlowBean.setPayAmt(item.getPayAmt());
                                vipCashFlowBean.setPresentAmt(vipBalanceRespBean.getPresentBalance());
                                vipCashFlowBean.setOperDate(retailBeanFromRet.getOperDate());
                                vipCashFlowBean.setOperId(retailBeanFromRet.getOperId());
                                // Type "1" and pay flag "0" are fixed values. Item id and remain
                                // counter are sent as empty strings for card payments.
                                vipCashFlowBean.setType("1");
                                vipCashFlowBean.setVipId(item.getCardId());
                                vipCashFlowBean.setMemo("蛙笑安卓产生");
                                vipCashFlowBean.setSheetId(item.getSheetId());

                                vipCashFlowBean.setItemId("");
                                vipCashFlowBean.setRemainCounter("");
                                vipCashFlowBean.setPayFlag("0");
                                vipCashFlowEntity.row.add(vipCashFlowBean);
                            }
                        }
                    }
                    // The entity is attached even when no "E" payment was found; its row list is
                    // then empty.
                    uOnDeliveryStatus.setVipCashFlowEntity(vipCashFlowEntity);
                } else {
                    // With no retail bean given, one is rebuilt from the note: its id is the
                    // voucher id, its entries come from the note lines and its payments from the
                    // online pay list. Here it feeds only the member message below, not the
                    // request's pay entity.
                    retailBeanFromRet = new RetailBean();
                    retailBeanFromRet.setId(selectDeliveryNote.getVoucherId());
                    retailBeanFromRet.setOperId(operatorBean.getId());
                    retailBeanFromRet.setOperDate(DateUtil.formatDate(new Date(), DateUtil.dateTimeFormat));
                    List<RetailEntryBean> retailEntryList = new ArrayList<>();
                    for (int i = 0; i < selectDeliveryNote.getOnLDeliveryNoteList().size(); i++) {
                        RetailEntryBean retailEntryBean = new RetailEntryBean();
                        retailEntryBean.setItemBean(new ItemBean());
                        retailEntryBean.setItemId(selectDeliveryNote.getOnLDeliveryNoteList().get(i).getItemId());
                        retailEntryBean.getItemBean().setName(selectDeliveryNote.getOnLDeliveryNoteList().get(i).getItemId());
                        retailEntryBean.setActualPrice(selectDeliveryNote.getOnLDeliveryNoteList().get(i).getActualPrice());
                        retailEntryBean.setActualQty(selectDeliveryNote.getOnLDeliveryNoteList().get(i).getActualQty());
                        retailEntryBean.setSubAmt(selectDeliveryNote.getOnLDeliveryNoteList().get(i).getSubAmt());
                        retailEntryBean.setOriginalPrice(selectDeliveryNote.getOnLDeliveryNoteList().get(i).getOriginalPrice());
                        retailEntryList.add(retailEntryBean);
                    }
                    List<RetailPayBean> retailPayBeanList = new ArrayList<>();
                    for (int p = 0; p < selectDeliveryNote.getOnLineRetailIndentPayList().size(); p++) {
                        RetailPayBean payBean = new RetailPayBean();
                        payBean.setPayWay(selectDeliveryNote.getOnLineRetailIndentPayList().get(p).getPayWay());
                        // Online pay amounts are passed through MathUtil.formatOneDecimal before
                        // being stored on the payment.
                        payBean.setPayAmt(MathUtil.formatOneDecimal(selectDeliveryNote.getOnLineRetailIndentPayList().get(p).getPayAmt()));
                        retailPayBeanList.add(payBean);
                    }
                    retailBeanFromRet.setRetailEntryBeanList(retailEntryList);
                    retailBeanFromRet.setPayList(retailPayBeanList);
                }
                // VipId is always copied for status 3. The message is built only when a member id
                // exists, and its double quotes become single quotes, so {"a":"b"} is sent as
                // {'a':'b'}.
                uOnDeliveryStatus.VipId = selectDeliveryNote.getVipId();
                if (!TextUtils.isEmpty(selectDeliveryNote.getVipId())) {
                    uOnDeliveryStatus.SendMsg = VipMessageBuilder.buildMessageJson(retailBeanFromRet).replaceAll("\"", "'");
                }
            }
            Logger.logDebug(uOnDeliveryStatus.toString());
            // Re-registering the listener routes the reply of updateDeliveryStatus to
            // getOperDeliveryOrderResult.
            deliveryOrderDeModel.setListener(this);

            // The trimmed o2o number decides the route. An 18-character number goes through
            // updateWSCOrderStatus, which calls the mall API first. An empty or 12-character
            // number updates the local status directly.
            if (!TextUtils.isEmpty(selectDeliveryNote.getO2oOrderno())
                    && selectDeliveryNote.getO2oOrderno().trim().length() >= 18) {//微店城订单
                updateWSCOrderStatus(selectDeliveryNote, uOnDeliveryStatus, status);
            } else {
                deliveryOrderDeModel.updateDeliveryStatus(uOnDeliveryStatus);
            }
        }
    }

    /**
     * 网单完成配送,生成零售单
     */
    public void operDeliveryOrderPay(OnLineDeliveryNote selectDeliveryNote) {

        // The sales mode preference is set to "E" before the settlement screen opens.
        PrefsHelper.getInstance(context).putString("sales_mode", "E");

        // The note is converted to a retail bean and handed over as the "order_info" extra. The
        // deliveryDe marker tells the settlement screen the sheet comes from a delivery note.
        RetailBean retailBean = getRetailBeanInfo(selectDeliveryNote);
        Intent intent = new Intent(context, SettlementAty.class);
        intent.putExtra("order_info", retailBean);
        intent.putExtra(SettingKeys.keyDeliveryDe, SettingKeys.deliveryDe);
        context.startActivity(intent);
    }

    /**
     * Returns a mall order. getUpdateStatus must allow moving from the note's current status to
     * the requested one, otherwise a toast is shown and nothing is sent. After the user confirms,
     * the mall is asked to set status "3". Code "0000" continues in updateWXData; other codes show
     * the message, code, order number and amount. A null reply does nothing.
     */
    public void retOrder(final OnLineDeliveryNote selectDeliveryNote, final String status) {
        if (!getUpdateStatus(selectDeliveryNote.getStatus(), status)) {
            ToastManager.getInstance().showToast(context, "取消送货状态不允许退单");
            return;
        }
        new HintDialog(context)
                .setMsg("确定退单?")
                .setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderManageModel.updateOrderStatus(context, "3", selectDeliveryNote.getO2oOrderno(), new SubscriberOnNextListener<WscCodeResp>() {
                            @Override
                            public void onNext(WscCodeResp wscCodeResps) {
                                if (wscCodeResps != null) {
                                    if ("0000".equals(wscCodeResps.getCode())) {
                                        updateWXData(selectDeliveryNote, status);
                                    } else {
                                        ToastManager.getInstance().showToast(context, "微商城退单失败:\n" + wscCodeResps.getMsg() + "//--" + wscCodeResps.getCode() + "\n单号:" + selectDeliveryNote.getO2oOrderno() + "//金额:" + selectDeliveryNote.getReceivalAmt());
                                        Logger.logDebug("微商城退单失败:\n" + wscCodeResps.getMsg() + "//--" + wscCodeResps.getCode());
                                    }
                                }
                            }
                        });
                    }
                }).show();
    }

    /**
     * Matches the key exactly against the note id, the consignee mobile and the member id. Partial
     * matches do not count. The view gets null when nothing matches. When list is null or empty,
     * the view is not called at all.
     */
    public void searchData(String key) {
        if (list != null && list.size() > 0) {
            List<OnLineDeliveryNote> resultData = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                OnLineDeliveryNote deliveryNote = list.get(i);
                if (key.equals(deliveryNote.getId())//单据编号
                        || key.equals(deliveryNote.getConMobile())//收货人手机
                        || key.equals(deliveryNote.getVipId())) {//会员号
                    resultData.add(deliveryNote);
                }
            }
            deliveryOrderDeView.getSearchDeData(resultData.size() > 0 ? resultData : null);
        }
    }

    /**
     * Stores the caller's list object itself. Later edits made through updateData change that same
     * list.
     */
    public void setDataList(List<OnLineDeliveryNote> dataList) {
        list = dataList;
    }

    /**
     * Records the selected index and note for later edits, then fills the detail views. A null
     * note resets every field to empty text or zero amounts, but selectPos and onLineDeliveryNote
     * are still overwritten.
     */
    public void updateUI(OnLineDeliveryNote onLineDeliveryNote,
                         TextView tvOrderDePsOper, TextView tvOrderDeDate,
                         TextView tvOrderDeMan, TextView tvOrderDePhone,
                         TextView tvOrderDePaid, TextView tvOrderDePay, EditText etOrderAddress,
                         TextView tvGoodsCount, TextView tvAmount, int selectIndex) {
        selectPos = selectIndex;
        this.onLineDeliveryNote = onLineDeliveryNote;
        if (onLineDeliveryNote != null) {
            tvOrderDeDate.setText(onLineDeliveryNote.getSendDate());
            tvOrderDeMan.setText(onLineDeliveryNote.getConsignee());
            tvOrderDePhone.setText(onLineDeliveryNote.getConMobile());
            tvOrderDePaid.setText(MathUtil.formatTwoDecimal(onLineDeliveryNote.getReceivalAmt()));
            tvOrderDePay.setText(MathUtil.formatTwoDecimal(onLineDeliveryNote.getOrderAmt()));
            etOrderAddress.setText(onLineDeliveryNote.getConAddr());
            // Moves the cursor to the end of the address text, so typing continues after the
            // existing address.
            etOrderAddress.setSelection(etOrderAddress.length());
            tvOrderDePsOper.setText(onLineDeliveryNote.getDeliveryOperName());
            // Counts entry lines, not item quantities. A note with two lines of 3 units each shows
            // 2.
            tvGoodsCount.setText(onLineDeliveryNote.getOnLDeliveryNoteList() == null ? "0"
                    : "" + onLineDeliveryNote.getOnLDeliveryNoteList().size());
            // The total is order amount plus received amount, so 30 and 20 show as 50 with two
            // decimals.
            tvAmount.setText(MathUtil.formatTwoDecimal(onLineDeliveryNote.getOrderAmt() + onLineDeliveryNote.getReceivalAmt()));
            // Writes the shown note back into the data list at the selected index.
            updateData(onLineDeliveryNote);
        } else {
            tvOrderDeDate.setText("");
            tvOrderDeMan.setText("");
            tvOrderDePhone.setText("");
            tvOrderDePaid.setText("0.00");
            tvOrderDePay.setText("0.00");
            tvOrderDePsOper.setText("");
            etOrderAddress.setText("");
            tvGoodsCount.setText("0");
            tvAmount.setText("0.00");
        }
    }

    /**
     * Concatenating with "" stores the text form of s, so a null argument becomes the text "null".
     * The change is then written back into the list.
     */
    public void updateAddress(String s) {
        if (onLineDeliveryNote != null) {
            onLineDeliveryNote.setConAddr("" + s);
            updateData(onLineDeliveryNote);
        }
    }

    /**
     * Sets the note's delivery operator field from the argument, then writes the note back into
     * the list.
     */
    public void updateMan(String memo) {
        if (onLineDeliveryNote != null) {
            onLineDeliveryNote.setDeliveryOper("" + memo);
            updateData(onLineDeliveryNote);
        }
    }

    /**
     * Sets the note's memo from the argument, then writes the note back into the list.
     */
    public void updateMemo(String s) {
        if (onLineDeliveryNote != null) {
            onLineDeliveryNote.setMemo("" + s);
            updateData(onLineDeliveryNote);
        }
    }

    /**
     * Replaces list[selectPos] only when selectPos is not negative and the list is non-empty. This
     * keeps the view's list in step with edits made to the shown note.
     */
    private void updateData(OnLineDeliveryNote onLineDeliveryNote) {
        if (selectPos >= 0 && list != null && list.size() > 0) {
            list.set(selectPos, onLineDeliveryNote);
        }
    }

    /**
     * Builds the bean that the settlement screen receives. The voucher id is used both as the
     * sheet id and as each entry's sheet id. Each entry's subtotal is recomputed as quantity times
     * price, so 2 × 3.5 gives 7. The sheet amount is the received amount only.
     */
    private RetailBean getRetailBeanInfo(OnLineDeliveryNote selectDeliveryNote) {
        RetailBean retailBean = new RetailBean();
        retailBean.setId(selectDeliveryNote.getVoucherId());//单据ID改变为零售单号
        retailBean.setSellWay("E");//会员管理固定sellWay销售习惯, 当网单完成配送,生成零售单需要设置为E
        retailBean.setVoucherId(selectDeliveryNote.getVoucherId());//零售单号
        retailBean.setBranchId(selectDeliveryNote.getBranchId());
        retailBean.setVipId(selectDeliveryNote.getVipId());//获取上级页面的会员ID
        retailBean.setMemo(selectDeliveryNote.getMemo());
        retailBean.setType(selectDeliveryNote.getType());

        List<OnLineDeliveryNoteEntry> onLDeliveryNoteList = selectDeliveryNote.getOnLDeliveryNoteList();
        List<RetailEntryBean> retailEntryList = new ArrayList<>();
        if (onLDeliveryNoteList != null && onLDeliveryNoteList.size() > 0) {
            for (int i = 0; i < onLDeliveryNoteList.size(); i++) {
                OnLineDeliveryNoteEntry noteEntry = onLDeliveryNoteList.get(i);
                RetailEntryBean entryBean = new RetailEntryBean();
                entryBean.setSheetId(selectDeliveryNote.getVoucherId());//改变为零售单号
                entryBean.setOriginalPrice(noteEntry.getOriginalPrice());
                entryBean.setActualPrice(noteEntry.getActualPrice());
                entryBean.setActualQty(noteEntry.getActualQty());
                // The entry flow id is widened to long for RetailEntryBean.
                entryBean.setFlowId((long) noteEntry.getFlowId());
                double sunAmt = MathUtil.multiply2(noteEntry.getActualQty(), noteEntry.getActualPrice());
                entryBean.setSubAmt(sunAmt);
                noteEntry.getSubAmt();
                ItemBean itemBean = new ItemBean();
                itemBean.setId(noteEntry.getItemId());
                itemBean.setName(noteEntry.getItemName());
                itemBean.setBarcode(noteEntry.getBarcode());
                itemBean.setSize(noteEntry.getSize());
                itemBean.setUnitName(noteEntry.getUnitName());
                entryBean.setItemId(itemBean.getId());
                entryBean.setItemBean(itemBean);
                retailEntryList.add(entryBean);
            }
        }
        retailBean.setAmount(selectDeliveryNote.getReceivalAmt());
        retailBean.setRetailEntryBeanList(retailEntryList);
        return retailBean;
    }

    /**
     * Rules for moving between statuses. From "0", only 1 or 4 is allowed. From "1", anything but
     * 2 or 4 is allowed. From "2", anything but 1 or 4 is allowed. Any other current status
     * refuses everything. For example, ("0","3") is false, ("1","3") is true and ("3","1") is
     * false.
     */
    private boolean getUpdateStatus(String currentStatus, String status) {
        boolean isSuc = true;
        switch (currentStatus) {
            case "0":
                isSuc = ("1".equals(status)) || "4".equals(status);
                break;
            case "1":
                isSuc = !"2".equals(status) && !"4".equals(status);
                break;
            case "2":
                isSuc = !"1".equals(status) && !"4".equals(status);
                break;
            default:
                isSuc = false;
                break;
        }
        return isSuc;
    }

    /**
     * Second stage of a return. The sheet flag for the o2o number must come back with status 0.
     * Then the retail detail for the voucher is loaded. All three tables need rows, and the entry
     * and payment lists must be non-empty. The first header row becomes mRetailBean, and the
     * return subscription is checked.
     */
    private void updateWXData(OnLineDeliveryNote selectDeliveryNote, final String status) {
        deliveryOrderDeModel.updateSheetFlag(selectDeliveryNote.getO2oOrderno(), new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                if (baseResp2 != null) {
                    if (baseResp2.status == 0) {
                        deliveryOrderDeModel.loadRetailDetail(selectDeliveryNote.getVoucherId(), context, new SubscriberOnNextListener<RespList3Bean<RetailBean, RetailEntryBean, RetailPayBean>>() {
                            @Override
                            public void onNext(RespList3Bean respList3Bean) {
                                if (respList3Bean != null) {
                                    if (respList3Bean.table != null && respList3Bean.table_1 != null && respList3Bean.table_2 != null) {
                                        if (respList3Bean.table.row != null && respList3Bean.table_1.row != null && respList3Bean.table_2.row != null) {
                                            mRetailBean = (RetailBean) respList3Bean.table.row.get(0);
                                            List retailEntryBeanList = respList3Bean.table_1.row;
                                            List retailPayBeanList = respList3Bean.table_2.row;
                                            if (mRetailBean != null && retailEntryBeanList != null && retailPayBeanList != null && retailEntryBeanList.size() > 0 && retailPayBeanList.size() > 0) {
                                                mRetailBean.setRetailEntryBeanList(retailEntryBeanList);
                                                mRetailBean.setPayList(retailPayBeanList);

                                                deliveryOrderDeModel.queryReturnSubs(mRetailBean, new SubscriberOnNextListener<RespListBean>() {
                                                    @Override
                                                    public void onNext(RespListBean queryReturnSubsResp) {
                                                        if (queryReturnSubsResp.table != null && queryReturnSubsResp.table.row != null) {
                                                            ReturnSubsInfo returnSubsInfo = (ReturnSubsInfo) queryReturnSubsResp.table.row.get(0);
                                                            if (returnSubsInfo != null && !TextUtils.isEmpty(returnSubsInfo.getState())) {
                                                                // Subscription state "3" means delivered and "4"
                                                                // means the deposit was already returned; both stop
                                                                // the flow with a toast. Any other non-empty state
                                                                // continues to createNewRetail. An empty state stops
                                                                // silently.
                                                                if ("3".equals(returnSubsInfo.getState())) {
                                                                    ToastManager.getInstance().showToast(context, "已送货，不能退订");
                                                                } else if ("4".equals(returnSubsInfo.getState())) {
                                                                    ToastManager.getInstance().showToast(context, "已退订金，不能再退");
                                                                } else {
                                                                    createNewRetail(selectDeliveryNote, returnSubsInfo.getId(), status);
                                                                }
                                                            }
                                                        } else {
                                                            ToastManager.getInstance().showToast(context, "操作失败");
                                                        }
                                                    }
                                                });
                                                // Returning here skips the failure toast below,
                                                // which is reached only when a table, a row list or
                                                // a list size check fails.
                                                return;
                                            }
                                        }
                                    }
                                }
                                ToastManager.getInstance().showToast(context, "操作失败");
                            }

                        });
                    } else {
                        ToastManager.getInstance().showToast(context, "操作失败:\n" + baseResp2.msg);
                    }
                }
            }
        });
    }

    /**
     * Last stage of a return. A new sheet id is requested. A non-empty id builds the reversing
     * bean and marks the subscription returned. Only when that call reports status 0 is the sheet
     * submitted with sell way "F" and the view told. Any exception inside is only printed.
     */
    private void createNewRetail(final OnLineDeliveryNote selectDeliveryNote, final String subsId, final String status) {
        if (mPaySuccessModel == null) {
            return;
        }
        mPaySuccessModel.loadNextSheetId();
        mPaySuccessModel.setRetailIdListener(id -> {
            try {
                if (!TextUtils.isEmpty(id)) {
                    RetailBean retailBean = getRetailBean(selectDeliveryNote, id);
                    deliveryOrderDeModel.updateReturnState(subsId, (SubscriberOnNextListener<BaseResp2>) resp -> {
                        if (resp != null && resp.status == 0) {
                            mPaySuccessModel.submitWithGifts(retailBean, "F");
                            mPaySuccessModel.setCallback(new OrderUploadCallback() {
                                @Override
                                public void saveOrderEro(String msg) {

                                }

                                @Override
                                public void saveOrderSuc(boolean isSuc) {

                                }

                                @Override
                                public void uploadEro(String msg) {

                                }

                                @Override
                                public void uploadSuc() {

                                }
                            });
                            // The view is told as soon as submitWithGifts returns, using the
                            // return-state reply status and the original requested status.
                            deliveryOrderDeView.operDeliveryOrderResult(resp.status, status);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Builds the reversing sheet from mRetailBean with type "RT" and sell way "F". Its voucher id
     * points at the original sheet, and its branch is the operator's storage. The amount is minus
     * the sum of order and received amounts, so 30 + 20 gives -50. Entries copy the original lines
     * with quantity and subtotal negated.
     */
    @NonNull
    private RetailBean getRetailBean(OnLineDeliveryNote selectDeliveryNote, String id) {
        RetailBean retailBean = new RetailBean();
        retailBean.setId(id);//单据ID改变为零售单号
        retailBean.setO2oOrderno(mRetailBean.getO2oOrderno());
        retailBean.setType("RT");
        retailBean.setVoucherId(mRetailBean.getId());
        retailBean.setBranchId(MyApp.getInstance().getLoginOperator().posStorageId);//网上单号对应零售单默认当前登录
        retailBean.setSellWay("F");
        retailBean.setAmount(MathUtil.multiply2(selectDeliveryNote.getOrderAmt() + selectDeliveryNote.getReceivalAmt(), -1.0));
        retailBean.setVipId(mRetailBean.getVipId());
        retailBean.setBusinessDate(DateUtil.formatDate(new Date(), DateUtil.dateFormat));
        retailBean.setOperId(MyApp.getInstance().getLoginOperator().getId());
        retailBean.setOperBranchId(MyApp.getInstance().getLoginOperator().getBranchId());
        retailBean.setOperDate(DateUtil.formatDate(new Date(), DateUtil.dateTimeFormat));
        retailBean.setMemo("");
        // Gives the return sheet a uniqueness key: the new sheet id followed by "-return".
        retailBean.setUniquenessStr(id + "-return");
        List<RetailEntryBean> retailEntryBeanList = new ArrayList<>();
        // Entry sequences start at 1. The counter is not advanced for payments, so with three
        // entries both payment rows get sequence 4.
        int sequence = 1;
        for (RetailEntryBean entryBean : mRetailBean.getRetailEntryBeanList()) {
            RetailEntryBean entryBean1 = new RetailEntryBean();
            entryBean1.setSheetId(retailBean.getId());
            entryBean1.setSequence(sequence);
            entryBean1.setItemId(entryBean.getItemId());
            entryBean1.setItemBarcode(entryBean.getBarcode());
            entryBean1.setBarcode(entryBean.getBarcode());
            entryBean1.setActualQty(MathUtil.multiply2(-1.0, entryBean.getActualQty()));
            entryBean1.setOriginalPrice(entryBean.getOriginalPrice());
            entryBean1.setActualPrice(entryBean.getActualPrice());
            entryBean1.setSubAmt(MathUtil.multiply2(-1.0, entryBean.getSubAmt()));
            entryBean1.setPromotionFlag(entryBean.getPromotionFlag());
            entryBean1.setPromotionSheet(entryBean.getPromotionSheet());
            entryBean1.setInvoiceFlag("0");
            entryBean1.setUnitFactor(entryBean.getUnitFactor());
            entryBean1.setPickUpType("0");
            entryBean1.setTaxRate(entryBean.getTaxRate());
            entryBean1.setCommissionAmt(entryBean.getCommissionAmt());
            entryBean1.setDeliverybranchid(entryBean.getDeliverybranchid());
            entryBean1.setMemo("网单_android");
            entryBean1.setCommisionOper(entryBean.getCommisionOper());
            retailEntryBeanList.add(entryBean1);
            sequence++;
        }
        List<RetailPayBean> retailPayBeanList = new ArrayList<>();
        // A payment row is added only for a positive amount. The order-amount row takes the pay
        // way and card of the first original payment. The received-amount row uses the same pay
        // way with an empty card. For example, order 30 and received 0 give one row of -30.
        if (selectDeliveryNote.getOrderAmt() > 0) {
            RetailPayBean retailPayBean = new RetailPayBean();
            retailPayBean.setSheetId(retailBean.getId());//零售单号
            retailPayBean.setSequence(sequence);
            String payWay = mRetailBean.getPayList() != null && mRetailBean.getPayList().size() > 0 ? mRetailBean.getPayList().get(0).getPayWay() : "";
            retailPayBean.setPayWay(payWay);
            retailPayBean.setCardId(mRetailBean.getPayList() != null && mRetailBean.getPayList().size() > 0 ? mRetailBean.getPayList().get(0).getCardId() : "");
            retailPayBean.setCoinId("RMB");
            retailPayBean.setSellWay("F");
            retailPayBean.setPayAmt(MathUtil.multiply2(-1.0, selectDeliveryNote.getOrderAmt()));
            retailPayBean.setExchangeRate(1.0);
            retailPayBeanList.add(retailPayBean);
        }
        if (selectDeliveryNote.getReceivalAmt() > 0) {
            RetailPayBean retailPayBean = new RetailPayBean();
            retailPayBean.setSheetId(retailBean.getId());//零售单号
            retailPayBean.setSequence(sequence);
            String payWay = mRetailBean.getPayList() != null && mRetailBean.getPayList().size() > 0 ? mRetailBean.getPayList().get(0).getPayWay() : "";
            retailPayBean.setPayWay(payWay);
            retailPayBean.setCardId("");
            retailPayBean.setCoinId("RMB");
            retailPayBean.setSellWay("F");
            retailPayBean.setPayAmt(MathUtil.multiply2(-1.0, selectDeliveryNote.getReceivalAmt()));
            retailPayBean.setExchangeRate(1.0);
            retailPayBeanList.add(retailPayBean);
        }
        retailBean.setRetailEntryBeanList(retailEntryBeanList);
        retailBean.setPayList(retailPayBeanList);
        return retailBean;
    }

    /**
     * Maps local status 1 to mall status 2 and local 3 to mall 9. Other values, such as "2", leave
     * the mall status as an empty string. When the move is allowed, the local update runs only
     * after the mall returns "0000". When it is not allowed, the local update is sent directly
     * without calling the mall.
     */
    private void updateWSCOrderStatus(OnLineDeliveryNote selectDeliveryNote, final UpdateOnDeliveryStatus uOnDeliveryStatus, final String status) {
        String status2 = "";
        // 本地配送状态对应的微商城订单状态
        switch (status) {
            case "1":
                status2 = "2";
                break;
            case "3":
                status2 = "9";
                break;
        }
        if (getUpdateStatus(selectDeliveryNote.getStatus(), status)) {
            mOrderManageModel.updateOrderStatus(context, status2, selectDeliveryNote.getO2oOrderno(), new SubscriberOnNextListener<WscCodeResp>() {
                @Override
                public void onNext(WscCodeResp wscCodeResps) {
                    if (wscCodeResps != null) {
                        if ("0000".equals(wscCodeResps.getCode())) {
                            deliveryOrderDeModel.updateDeliveryStatus(uOnDeliveryStatus); //更新微商城零售单
                        } else {
                            ToastManager.getInstance().showToast(context, "微商城单据操作失败:\n" + wscCodeResps.getMsg() + "//--" + wscCodeResps.getCode());
                            Logger.logDebug("微商城单据操作失败:\n" + wscCodeResps.getMsg() + "//--" + wscCodeResps.getCode());
                        }
                    }
                }
            });
        } else {
            deliveryOrderDeModel.updateDeliveryStatus(uOnDeliveryStatus); //更新微商城零售单
        }
    }
}
