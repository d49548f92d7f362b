/*
 * Runs the takeaway order screen. It loads order lists and single orders through TakeAwayModel and
 * parses each JSON reply with Gson. Each XddRetail becomes a Level0Item header with one Level1Item
 * per order line and a closing Level1ItemCount footer, and the header goes into the list the view
 * renders. Pushed notifications, refunds and cancellations find rows by thirdOrderId, change their
 * status in place and ask the view to redraw those rows. Two first-in-first-out queues send saves
 * and returns to the model one at a time. After the list is rebuilt or new orders are inserted,
 * statistics recomputes the totals and pushes formatted strings to the view.
 */
package com.garsavel.kmshopandroid.takeaway.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.takeaway.PlayService;
import com.garsavel.kmshopandroid.takeaway.bean.Level0Item;
import com.garsavel.kmshopandroid.takeaway.bean.Level1Item;
import com.garsavel.kmshopandroid.takeaway.bean.Level1ItemCount;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetail;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailEntry;
import com.garsavel.kmshopandroid.takeaway.bean.resp.BaseResp;
import com.garsavel.kmshopandroid.takeaway.bean.resp.OrderListResp;
import com.garsavel.kmshopandroid.takeaway.bean.resp.OrderNotifyResp;
import com.garsavel.kmshopandroid.takeaway.bean.resp.Wm_order_view2Resp;
import com.garsavel.kmshopandroid.takeaway.model.TakeAwayModel;
import com.garsavel.kmshopandroid.takeaway.ui.iview.TakeAwayView;
import com.jalsafen.net.HttpCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Every method reads and writes the list given to the constructor instead of building a new one.
 * So each change is followed by notifyData, notifyDataInsert or notifyItemChanged on the view,
 * which keeps the rendered rows in step with the list.
 */
public class TakeAwayPresenter {

    private Context context;
    private TakeAwayView view;
    /**
     * Shared with the caller, who owns the instance. addOrderToList puts only Level0Item headers
     * into it directly. getPos and the statistics loop still check each entry's type, because
     * footers and line rows can also sit in this list.
     */
    List<MultiItemEntity> list;
    private TakeAwayModel takeAwayModel;

    public TakeAwayPresenter(Context context, TakeAwayView takeAwayView, List<MultiItemEntity> list) {
        this.context = context;
        this.view = takeAwayView;
        this.list = list;
        // One model per presenter; all network and print calls go through it.
        takeAwayModel = new TakeAwayModel();
    }

    /**
     * Pending orders to save, oldest first. The head is the order being sent, and it stays in the
     * list until its callback calls nextQueue. A size of 1 right after an add therefore means
     * nothing was in flight.
     */
    List<XddRetail> queues = new ArrayList<>();
    /**
     * Pending returns, kept by the same head-stays-until-done rule as queues.
     */
    List<XddRetail> queuesReturn = new ArrayList<>();
    //保存下单队列
    public void addQueue(XddRetail xddRetail){
        // Only the first entry starts a send. Later entries wait, because the running saveOrder
        // callback reaches them through nextQueue. For example, adding A then B sends A at once,
        // and B is sent when A's callback fires.
        queues.add(xddRetail);
        if (queues.size() == 1){
            saveOrder(queues.get(0));
        }
    }
    //保存下单队列
    public void nextQueue(){
        // Removes the finished head, then sends the new head if there is one. The size check keeps
        // an extra call on an empty queue from throwing.
        if (queues.size() > 0){
            queues.remove(0);
            if (queues.size() > 0){
                saveOrder(queues.get(0));
            }
        }
    }

    //提交退单队列
    public void addReturnOrderQueue(XddRetail xddRetail){
        // Same start rule as addQueue: only an add into an empty return queue calls
        // returnSubsRetail directly.
        queuesReturn.add(xddRetail);
        if (queuesReturn.size() == 1){
            returnSubsRetail(queuesReturn.get(0));
        }
    }

    /**
     * Submits one return through the model. Success and error both advance the queue, so a failing
     * entry is dropped after its message is shown and does not hold up the entries behind it.
     */
    private void returnSubsRetail(XddRetail mXddRetail) {
        takeAwayModel.returnSubsRetail(context, mXddRetail, new TakeAwayModel.SaveOrderListener() {
            @Override
            public void payFinish() {
                nextReturnOrderQueue();
            }

            @Override
            public void payError(String msg) {
                // An empty error message gives no toast, but the queue still moves on.
                if (StringUtils.isNotEmpty(msg))
                    view.showToast(msg);
                nextReturnOrderQueue();
            }
        });
    }

    /**
     * Public, so it can be called outside addQueue. Its completion still calls nextQueue, which
     * removes whatever is at the head of the save queue at that moment.
     */
    public void saveOrder(final XddRetail mXddRetail){
        takeAwayModel.saveOrder(context, mXddRetail, new TakeAwayModel.SaveOrderListener() {
            @Override
            public void payFinish() {
                nextQueue();
            }

            @Override
            public void payError(String msg) {
                // As with returns, an error shows a toast only for a non-empty message, then
                // advances.
                if (StringUtils.isNotEmpty(msg))
                    view.showToast(msg);
                nextQueue();
            }
        });
    }

    /**
     * Mirror of nextQueue for returns. Because it is public, any extra call removes the current
     * head return even if that return's callback has not run yet.
     */
    public void nextReturnOrderQueue(){
        if (queuesReturn.size() > 0){
            queuesReturn.remove(0);
            if (queuesReturn.size() > 0){
                returnSubsRetail(queuesReturn.get(0));
            }
        }
    }

    public void print(String thirdOrderId){

        // Forwards the platform order id to the model; the list and the view are not touched.
        takeAwayModel.print(thirdOrderId);
    }

    /**
     * Sends a refund decision for one order. A null order returns before any request. l1ic may be
     * null: the request still goes out and an accepted refund is still queued for return, but no
     * row status changes and the view is not refreshed.
     */
    public void wmOrderRefund(XddRetail xddRetail, final String operate, final Level1ItemCount l1ic){
        if (xddRetail == null){
            return;
        }
        /**
         * operate	操作类型  1:退款， 0:拒绝退款
         */
        takeAwayModel.wmOrderRefund(xddRetail.getId(), operate, "\u65e0", new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                if (result != null){
                    try {
                        Gson gson = new Gson();
                        // The reply is read as a BaseResp. A non-zero code only shows its message
                        // as a toast and leaves every status untouched.
                        BaseResp baseResp = gson.fromJson(result.toString(), new TypeToken<BaseResp>() {}.getType());
                        if (baseResp != null){
                            if (baseResp.getCode() == 0){
                                if ("1".equals(operate)){
                                    if (l1ic != null){
                                        // On an accepted refund the status depends on the platform
                                        // code: the two codes tested here give 11, and every other
                                        // code gives 9.
                                        if ("MEITUAN_ERP".equals(xddRetail.getWmCode()) || "MEITUAN_PAY".equals(xddRetail.getWmCode())){
                                            l1ic.getXddRetail().setStatus(11);
                                        }else {
                                            l1ic.getXddRetail().setStatus(9);
                                        }
                                    }
                                    try {
                                        // The accepted refund is also added to the return queue,
                                        // which submits it through returnSubsRetail once earlier
                                        // returns have finished. An exception while queueing is
                                        // printed and does not undo the status change.
                                        addReturnOrderQueue(xddRetail);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }else if ("0".equals(operate)) {
                                    //拒绝退单
                                    if (l1ic != null){
                                        // A refused refund sets status 10 and queues nothing.
                                        l1ic.getXddRetail().setStatus(10);
                                    }
                                }
                                // The refresh is skipped when no row was given, because nothing
                                // local changed.
                                if (l1ic != null){
                                    view.notifyData();
                                }
                            }else {
                                view.showToast(baseResp.getMsg());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onFailure(Object msg) {
                try {
                    Gson gson = new Gson();
                    // Failure bodies are parsed in the same BaseResp shape. If parsing fails, the
                    // exception is only printed and no toast appears.
                    BaseResp baseResp = gson.fromJson(msg.toString(), new TypeToken<BaseResp>() {}.getType());
                    view.showToast(baseResp.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads the whole list for the given status and cancel filters. It also sends the platform
     * code and order number that the view currently holds. The progress dialog is shown first and
     * closed on both the success and failure paths.
     */
    public void wm_list_search(final String ststus, final String isCancel){
        view.showProgressDialog();
        takeAwayModel.wm_list_search(ststus, isCancel,view.getWmCode(), view.getOrderNo(), new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                if (result != null){

                    try {
                        Gson gson = new Gson();
                        OrderListResp removeMallResp = gson.fromJson(result.toString(), new TypeToken<OrderListResp>() {}.getType());
                        if (removeMallResp != null) {
                            if (removeMallResp.getCode() == 0){
                                if (removeMallResp.getData() != null && removeMallResp.getData().getResults() != null){
                                    if (removeMallResp.getCode() == 0){
                                        if (removeMallResp.getData().getResults() != null) {
                                            // The list is cleared only after a reply with code 0
                                            // and non-null results, so an error reply keeps the
                                            // rows already shown.
                                            list.clear();
                                            XddRetail xddRetail;
                                            for (int i = 0; i < removeMallResp.getData().getResults().size(); i++){
                                                xddRetail = removeMallResp.getData().getResults().get(i);
                                                String createDate = xddRetail.getCreateDate();
                                                // createDate comes either as formatted text or as
                                                // epoch milliseconds. Text without a dash is parsed
                                                // as milliseconds and replaced by DateUtil's
                                                // formatted string; text with a dash is kept as it
                                                // is.
                                                if (!createDate.contains("-")){
                                                    xddRetail.setCreateDate(com.garsavel.basemoudle.util.DateUtil.formatDate(new Date(Long.parseLong(createDate))));
                                                }
                                                // Appends in reply order, so the first result ends
                                                // up at the top of the list.
                                                addOrderToList(xddRetail, false);
                                            }
                                            view.notifyData();
                                            // Totals are recomputed after notifyData, from the
                                            // rebuilt list.
                                            statistics();
                                        }
                                    }else {
                                        view.showToast(removeMallResp.getMsg());
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                view.dismissProgressDialog();
            }

            @Override
            public void onFailure(Object msg) {
                view.dismissProgressDialog();
            }
        });
    }

    /**
     * 统计列表中订单的数量与各平台、各状态金额
     */
    private void statistics(){
        // Single-element arrays let the anonymous Action1 callbacks add to these totals, since
        // captured locals must be effectively final. Observable.from with no scheduler emits
        // synchronously, so every sum is complete before the setters below run.
        final double[] totalNum = {0};
        final double[] totalAmount = {0};
        final double[] totalPingTaiFuWuFei = {0};
        final double[] totalShiJiShouRu = {0};

        final double[] elmAmount = {0};
        final double[] baiDuAmount = {0};
        final double[] meiTuanAmount = {0};

        final double[] weiJieDanAmount = {0};//未接单
        final double[] yiJieDanAmount = {0};//已接单
        final double[] yiWanChengAmount = {0};//已完成
        final double[] yiJuDanAmount = {0};//已拒单

        Observable.from(list).subscribe(new Action1<MultiItemEntity>() {

            @Override
            public void call(MultiItemEntity multiItemEntity) {
                // Only header rows are counted, so each order adds once even when its lines and
                // footer are also in the list.
                if (multiItemEntity instanceof Level0Item){

                    Level0Item x = (Level0Item) multiItemEntity;
                    final XddRetail xddRetail = x.getXddRetail();
                    final double[] num = {0};
                    // Money totals use the order-level fields, not sums of line prices. They can
                    // therefore differ from the footer's goodsAmount.
                    totalAmount[0] += xddRetail.getTotal();
                    totalPingTaiFuWuFei[0] += xddRetail.getPlatformServiceFee();
                    totalShiJiShouRu[0] += xddRetail.getShopReceiptAmount();

                    Observable.from(xddRetail.getOrderItems()).subscribe(new Action1<XddRetailEntry>() {
                        @Override
                        public void call(XddRetailEntry xddRetailEntry) {
                            // Line quantities feed the overall item count. Quantities are doubles,
                            // so fractional quantities add up as well.
                            num[0] += xddRetailEntry.getQuantity();
                            totalNum[0] += xddRetailEntry.getQuantity();
                        }
                    });

                    String wmCode = xddRetail.getWmCode();

                    // Each group of platform codes feeds one of three totals. An order whose code
                    // is in no group counts toward totalAmount but toward no platform total. For
                    // example, an order with total 20 and a code from the second group adds 20 to
                    // elmAmount and 20 to totalAmount.
                    if ("BAIDU_AUTH".equals(wmCode) ||"BAIDU_ERP".equals(wmCode) || "BAIDU_PAY".equals(wmCode)){
                        baiDuAmount[0] += xddRetail.getTotal();
                    }else if("E_AUTH_PAY".equals(wmCode) || "E_PAY".equals(wmCode)) {
                        elmAmount[0] += xddRetail.getTotal();
                    }else if("MEITUAN_ERP".equals(wmCode) || "MEITUAN_PAY".equals(wmCode)){
                        meiTuanAmount[0] += xddRetail.getTotal();
                    }

                    // Only statuses 3, 4, 8 and 9 have their own totals. Orders in any other
                    // status, such as 12, are left out of these four sums but still count in the
                    // overall totals.
                    if (xddRetail.getStatus() == 3){
                        weiJieDanAmount[0] += xddRetail.getTotal();
                    }else if (xddRetail.getStatus() == 4){
                        yiJieDanAmount[0] += xddRetail.getTotal();
                    }else if (xddRetail.getStatus() == 8){
                        yiWanChengAmount[0] += xddRetail.getTotal();
                    }else if (xddRetail.getStatus() == 9){
                        yiJuDanAmount[0] += xddRetail.getTotal();
                    }
                }
            }
        });

        // Per-status and per-platform values get a fixed prefix string in front of the two-decimal
        // number. The overall figures below are passed without that prefix.
        view.setWeiJieDanAmount("\uffe5" + MathUtil.formatTwoDecimal(weiJieDanAmount[0]));
        view.setYiJieDanAmount("\uffe5" + MathUtil.formatTwoDecimal(yiJieDanAmount[0]));
        view.setYiWanChengAmount("\uffe5" + MathUtil.formatTwoDecimal(yiWanChengAmount[0]));
        view.setYiJuDanAmount("\uffe5" +MathUtil.formatTwoDecimal(yiJuDanAmount[0]));


        view.setELMAmount("\uffe5" + MathUtil.formatTwoDecimal(elmAmount[0]));
        view.setBaiDuAmount("\uffe5" + MathUtil.formatTwoDecimal(baiDuAmount[0]));
        view.setMeiTuanAmount("\uffe5" + MathUtil.formatTwoDecimal(meiTuanAmount[0]));

        // The item count goes through the same two-decimal formatting as the money values.
        view.setNum(MathUtil.formatTwoDecimal(totalNum[0]));
        view.setAmount(MathUtil.formatTwoDecimal(totalAmount[0]));
        view.setPingTaiFuWuFei(MathUtil.formatTwoDecimal(totalPingTaiFuWuFei[0]));
        view.setShiJiShouRu(MathUtil.formatTwoDecimal(totalShiJiShouRu[0]));
    }

    /**
     * 获取order在list里位置
     */
    private int[] getPos(String thirdOrderId){
        // Returns {header index, footer index}, with -1 for not found. Both stay -1 for an empty
        // id. The two scans are separate because header and footer are different types at
        // different positions. Each scan stops at its first match, so with duplicate ids only the
        // first row of each kind is returned. A header at 2 and a footer at 5 give {2, 5}.
        int[] pos = {-1, -1};

        if (StringUtils.isNotEmpty(thirdOrderId)){
            Level0Item level0Item;
            Level1ItemCount level1ItemCount;
            MultiItemEntity entity;
            for (int i = 0; i < list.size();i++) {
                entity = list.get(i);
                if (entity instanceof Level0Item) {
                    level0Item = (Level0Item) entity;
                    if (thirdOrderId.equals(level0Item.getXddRetail().getThirdOrderId())){
                        pos[0] = i;
                        break;
                    }
                }
            }

            for (int j = 0; j < list.size();j++) {
                entity = list.get(j);
                if (entity instanceof Level1ItemCount) {
                    level1ItemCount = (Level1ItemCount) entity;
                    if (thirdOrderId.equals(level1ItemCount.getXddRetail().getThirdOrderId())){
                        pos[1] = j;
                        break;
                    }
                }
            }
        }
        return pos;
    }

    /**
     * 订单推送回调
     * @param orderJson
     */
    public void order_notify(String orderJson){
        // Handles one pushed JSON batch; an empty string is ignored. The try wraps the whole loop,
        // so an exception on one entry stops processing of the rest of that batch.
        if (StringUtils.isNotEmpty(orderJson)){
            Log.e("order_notify=", orderJson);
            try {
                Gson gson = new Gson();
                OrderNotifyResp resp = gson.fromJson(orderJson, new TypeToken<OrderNotifyResp>() {}.getType());
                if (resp != null) {
                    if (resp.getCode() == 0){
                        if (resp.getData() != null){
                            // isUpdate notes that at least one new order was inserted. isReturnOGG
                            // notes that at least one order newly had its returnOGG flag set. Each
                            // triggers its refresh and sound once per batch, not once per order.
                            boolean isUpdate = false;
                            boolean isReturnOGG = false;
                            for (XddRetail xddRetail : resp.getData()){

                                // Status 3 entries are new orders. Each is converted like the list
                                // load does, then inserted only if no header with the same id
                                // exists, so a repeated push adds no duplicate row.
                                if (xddRetail.getStatus() == 3){
                                    String createDate = xddRetail.getCreateDate();
                                    if (!createDate.contains("-")){
                                        xddRetail.setCreateDate(com.garsavel.basemoudle.util.DateUtil.formatDate(new Date(Long.parseLong(createDate))));
                                    }
                                    boolean b = false;
                                    Level0Item old;
                                    MultiItemEntity entity;
                                    for (int i = 0; i < list.size(); i++){
                                        entity = list.get(i);
                                        if (entity instanceof Level0Item) {
                                            old = (Level0Item) entity;
                                            if (xddRetail.getId().equals(old.getXddRetail().getId())){
                                                b = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!b){
                                        // New orders go to the top, and the view is told about an
                                        // insert at index 0.
                                        Level1ItemCount level1ItemCount = addOrderToList(xddRetail, true);
                                        view.notifyDataInsert(0);
                                        // With the takeawayAutoReceive preference on, the order is
                                        // accepted at once through wm_order_op with status "4". On
                                        // success that also queues it for saving.
                                        if (SharedPrefUtil.getBoolean(context, "takeawayAutoReceive")){
                                            wm_order_op(level1ItemCount.getXddRetail().getId(),"4","",level1ItemCount);
                                        }
                                        isUpdate= true;
                                    }
                                }
                                else if (xddRetail.getStatus() == 12 || xddRetail.getStatus() == 13){
                                    // Statuses 12 and 13 both set the local rows to 12, along with
                                    // the pushed remark. Rows are found by thirdOrderId, and an id
                                    // not in the list changes nothing.
                                    if (StringUtils.isNotEmpty(xddRetail.getThirdOrderId())) {

                                        int[] pos = getPos(xddRetail.getThirdOrderId());

                                        try {
                                            if (pos[0] >= 0) {
                                                ((Level0Item) list.get(pos[0])).getXddRetail().setStatus(12);
                                                ((Level0Item) list.get(pos[0])).getXddRetail().setStatusRemark(xddRetail.getStatusRemark());
                                                view.notifyItemChanged(pos[0]);

                                                // The returnOGG flag makes the second sound play
                                                // only the first time a given order reaches this
                                                // branch. Later pushes for the same order still
                                                // update status and remark but play nothing.
                                                if (!((Level0Item) list.get(pos[0])).getXddRetail().isReturnOGG()) {
                                                    ((Level0Item) list.get(pos[0])).getXddRetail().setReturnOGG(true);
                                                    isReturnOGG = true;
                                                }
                                            }
                                            if (pos[1] >= 0) {
                                                ((Level1ItemCount)list.get(pos[1])).getXddRetail().setStatus(12);
                                                ((Level1ItemCount)list.get(pos[1])).getXddRetail().setStatusRemark(xddRetail.getStatusRemark());
                                                view.notifyItemChanged(pos[1]);
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                            // Scrolling, totals and the first sound happen only when something was
                            // inserted. Status changes from the 12/13 branch do not rerun
                            // statistics.
                            if (isUpdate){
                                view.scrollToPosition(0);
                                statistics();
                                playMp3(1);
                            }
                            if (isReturnOGG){
                                // Uses sound type 2, separate from the new-order sound.
                                playMp3(2);
                            }

                        }
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the header and footer rows of the order as status 12 with the given remark and redraws
     * them. Unlike order_notify, it plays no sound and leaves the returnOGG flag and the totals as
     * they are.
     */
    public void refund(String thirdOrderId, String status_remark){

        try {


            if (StringUtils.isNotEmpty(thirdOrderId)) {

                //退款成功后，待退款的位置item更新状态，已退款；
                int[] pos = getPos(thirdOrderId);

                if (pos[0] >= 0) {


                    ((Level0Item) list.get(pos[0])).getXddRetail().setStatus(12);
                    ((Level0Item) list.get(pos[0])).getXddRetail().setStatusRemark(status_remark);
                    view.notifyItemChanged(pos[0]);
                }
                if (pos[1] >= 0) {
                    ((Level1ItemCount)list.get(pos[1])).getXddRetail().setStatus(12);
                    ((Level1ItemCount)list.get(pos[1])).getXddRetail().setStatusRemark(status_remark);
                    view.notifyItemChanged(pos[1]);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets status 9 on both rows of the order. For the two platform codes tested below, the
     * header's order is also queued for return. Other codes, an empty code or a missing header
     * queue nothing.
     */
    public void cancel(String thirdOrderId, String wmCode){

        try {

            if (StringUtils.isNotEmpty(thirdOrderId)) {
                int[] pos = getPos(thirdOrderId);

                if (pos[0] >= 0) {
                    ((Level0Item) list.get(pos[0])).getXddRetail().setStatus(9);
                    view.notifyItemChanged(pos[0]);
                }
                if (pos[1] >= 0) {
                    ((Level1ItemCount)list.get(pos[1])).getXddRetail().setStatus(9);
                    view.notifyItemChanged(pos[1]);
                }

                if (StringUtils.isNotEmpty(wmCode)){
                    if (wmCode.equals("MEITUAN_ERP") || wmCode.equals("MEITUAN_PAY")){
                        if (pos[0] >= 0) {
                            addReturnOrderQueue(((Level0Item) list.get(pos[0])).getXddRetail());
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();

        }


    }

    /**
     * Builds the header, one Level1Item per order line and a trailing footer, then inserts only
     * the header: at index 0 when isHead is true, otherwise at the end. Returns the footer, or
     * null for a null order.
     */
    private Level1ItemCount addOrderToList(XddRetail xddRetail, boolean isHead){
        Level1ItemCount level1ItemCount = null;
        if (xddRetail != null){
            Level0Item level0Item = new Level0Item(xddRetail);
            double num = 0;
            double goodsAmount = 0 ;
            Level1Item level1Item;
            for (int i = 0; i < xddRetail.getOrderItems().size(); i++){
                XddRetailEntry xddRetailEntry = xddRetail.getOrderItems().get(i);
                level1Item = new Level1Item(xddRetailEntry);
                // Each line gets its index and the total number of lines; the second of three
                // lines gets position 1 and count 3.
                level1Item.setPosition(xddRetail.getOrderItems().indexOf(xddRetailEntry));
                level1Item.setCount(xddRetail.getOrderItems().size());
                // num sums quantities; lines of 2 and 3 give 5. goodsAmount adds
                // MathUtil.multiply2 of price and quantity for each line.
                num += xddRetailEntry.getQuantity();
                goodsAmount += MathUtil.multiply2(xddRetailEntry.getPrice(), xddRetailEntry.getQuantity());

                level0Item.addSubItem(level1Item);
            }
            level1ItemCount = new Level1ItemCount();
            // The footer takes its order from the header, so getPos can match either row by the
            // same thirdOrderId.
            level1ItemCount.setXddRetail(level0Item.getXddRetail());
            level1ItemCount.setNum(num);
            level1ItemCount.setGoodsAmount(goodsAmount);

            //给条目加上页脚footView
            level0Item.addSubItem(level1ItemCount);
            level1ItemCount.setPosition(level0Item.getSubItems().indexOf(level1ItemCount));
            level1ItemCount.setLevel0Item(level0Item);
            if (isHead){
                list.add(0, level0Item);
            }else {
                list.add(level0Item);
            }
        }
        return level1ItemCount;
    }

    private void playMp3(int type){
        // With no context there is nowhere to start the service from, so no sound plays.
        if (context == null){
            return;
        }
        // PlayService receives the sound type in the "type" extra: 1 after new orders are
        // inserted, 2 after an order's returnOGG flag is newly set.
        Intent intent = new Intent(context, PlayService.class);
        intent.putExtra("type", type);
        context.startService(intent);
    }
    /**
     * Sends a status change for one order. Only "4" and "9" have local effects, and only when l1ic
     * is given. A non-empty confirmVal is sent unchanged.
     */
    public void wm_order_op(String order_id, final String status, String confirmVal, final Level1ItemCount l1ic){
        //拒单（9）且未填写理由时使用默认理由
        String reason = "9".equals(status) && StringUtils.isEmpty(confirmVal) ? "\u539f\u6599\u4e0d\u8db3" : confirmVal;
        takeAwayModel.wm_order_op(order_id, status, reason, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                if (result != null){

                    try {
                        Gson gson = new Gson();
                        BaseResp removeMallResp = gson.fromJson(result.toString(), new TypeToken<BaseResp>() {}.getType());
                        if (removeMallResp != null) {
                            // On code 0 with a row given, "4" sets status 4 and hands the order to
                            // addQueue for saving, and "9" sets status 9. Any other status value
                            // changes nothing locally. notifyData runs on code 0 even when l1ic is
                            // null.
                            if (removeMallResp.getCode() == 0){
                                if (l1ic != null){
                                    if ("4".equals(status)){
                                        //接单成功
                                        l1ic.getXddRetail().setStatus(4);
                                        addQueue(l1ic.getXddRetail());
                                    }else if ("9".equals(status)) {
                                        //拒单
                                        l1ic.getXddRetail().setStatus(9);
                                    }
                                }
                                view.notifyData();
                            }else {
                                view.showToast(removeMallResp.getMsg());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Object msg) {
                // Same failure handling as the refund call: the toast appears only when the body
                // parses as BaseResp.
                try {
                    Gson gson = new Gson();
                    BaseResp baseResp = gson.fromJson(msg.toString(), new TypeToken<BaseResp>() {}.getType());
                    view.showToast(baseResp.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches one order by platform code and order number and inserts it at the top unless a
     * header with the same id exists. Unlike order_notify, it converts no createDate and checks no
     * status before inserting.
     */
    public void wm_order_view2(final String wm_code, String orderNo){

        takeAwayModel.wm_order_view2(wm_code, orderNo, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {

                if (result != null){

                    try {
                        Gson gson = new Gson();
                        Wm_order_view2Resp wm_order_view2Resp = gson.fromJson(result.toString(),
                                new TypeToken<Wm_order_view2Resp>() {}.getType());
                        if (wm_order_view2Resp != null) {
                            if (wm_order_view2Resp.getCode() == 0){
                                if (wm_order_view2Resp.getData() != null){
                                    String id = wm_order_view2Resp.getData().getId();
                                    XddRetail xddRetail = wm_order_view2Resp.getData();
                                    boolean b = false;
                                    // Duplicate check by id, the same test order_notify uses.
                                    for (int i = 0, l = list.size(); i < l; i++){

                                        if (list.get(i) instanceof Level0Item){
                                            Level0Item old =  (Level0Item)list.get(i);
                                            if (id.equals(old.getXddRetail().getId())){
                                                b = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!b){
                                        Level1ItemCount level1ItemCount = addOrderToList(xddRetail, true);

                                        // For this single order, insert, scroll and totals run at
                                        // once. Auto-accept then follows under the same preference
                                        // as in order_notify.
                                        view.notifyDataInsert(0);
                                        view.scrollToPosition(0);
                                        statistics();
                                        if (SharedPrefUtil.getBoolean(context, "takeawayAutoReceive")){
                                            wm_order_op(level1ItemCount.getXddRetail().getId(),"4","",level1ItemCount);
                                        }
                                    }
                                }
                            }else {
                                view.showToast(wm_order_view2Resp.getMsg());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored here: no toast and no change to the list.
            @Override
            public void onFailure(Object msg) {

            }
        });
    }
}
