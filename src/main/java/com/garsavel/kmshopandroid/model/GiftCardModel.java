/*
 * Looks up gift cards by card number on the server and turns the gift item a card grants into a
 * local ItemBean. queryGiftCard picks the single-card or the list request from BrandConfig and
 * posts it through the shared ApiClient. The parsed reply later reaches an anonymous onNext, which
 * reports to the GiftCardListener held in the listener field. That field is read only when the
 * reply arrives, so setListener must be called before then or the result is dropped. The two Wsc
 * methods bypass that field and send the raw JSON reply to the listener the caller passes in.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.JsonObjectSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.http.req.GetGiftCardBean;
import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoReqBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GiftCardModel {

    /**
     * Holds the rows of the last multi-row list reply. Each such reply assigns a new list before
     * filling it, so a list already handed to GiftCardInfoList is not changed by a later reply.
     */
    private List<CouponInfoResBean> cardList = new ArrayList<>();
    /**
     * Null until setListener is called. Both reply handlers check it and discard the result while
     * it is null.
     */
    private GiftCardListener listener;

    /**
     * 获取单个礼金卡信息
     *
     * @param cardNo
     */
    private void fetchGiftCardSingle(String cardNo) {
        GetGiftCardBean req = new GetGiftCardBean(cardNo);
        req.Func = ApiPaths.giftCertificateEntityApi;
        SubscriberOnNextListener<CouponInfoResBean> onNextListener = new SubscriberOnNextListener<CouponInfoResBean>() {
            @Override
            public void onNext(CouponInfoResBean o) {
                // A null body is still passed on, as GiftCardInfo(null), so the listener hears
                // back whether or not the server returned a card.
                if (GiftCardModel.this.listener != null) {
                    if (o != null) {
                        GiftCardModel.this.listener.GiftCardInfo(o);
                    } else {
                        GiftCardModel.this.listener.GiftCardInfo(null);
                    }

                }
            }
        };
        // The TypeToken gives Gson the concrete reply type at runtime, which the erased generic
        // parameter alone would not.
        GsonSubscriber<CouponInfoResBean> subscriber = new GsonSubscriber<>(onNextListener, new TypeToken<CouponInfoResBean>() {
        }.getType());
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 获取礼金卡列表信息
     *
     * @param cardNo
     */
    private void fetchGiftCardList(String cardNo) {
        GetGiftCardBean req = new GetGiftCardBean(cardNo);
        // Both fetch paths send the same request with the same Func. Only the reply shape they
        // parse differs.
        req.Func = ApiPaths.giftCertificateEntityApi;
        SubscriberOnNextListener<RespListBean<CouponInfoResBean>> onNextListener =
                new SubscriberOnNextListener<RespListBean<CouponInfoResBean>>() {
                    @Override
                    public void onNext(RespListBean<CouponInfoResBean> o) {
                        if (GiftCardModel.this.listener != null) {
                            if (o != null) {
                                // Only status 0 is handled. Any other status, or a table whose row
                                // list is null or empty, ends with no listener call at all.
                                if (o.status == 0) {
                                    if (o.table != null) {
                                        if (o.table.row != null && o.table.row.size() > 0) {
                                            // With one row, GiftCardInfo(row) is called. With
                                            // three rows, GiftCardInfoList receives those three in
                                            // the order the server sent them.
                                            if (o.table.row.size() == 1) {
                                                GiftCardModel.this.listener.GiftCardInfo(o.table.row.get(0));
                                            } else {
                                                cardList = new ArrayList<>();
                                                for (int i = 0; i < o.table.row.size(); i++) {
                                                    cardList.add(o.table.row.get(i));
                                                }
                                                GiftCardModel.this.listener.GiftCardInfoList(cardList);
                                            }
                                        }
                                    } else {
                                        // A status-0 reply without a table is reported the same
                                        // way as a null body.
                                        GiftCardModel.this.listener.GiftCardInfo(null);
                                    }
                                }

                            } else {
                                GiftCardModel.this.listener.GiftCardInfo(null);
                            }
                        }
                    }
                };
        GsonSubscriber<RespListBean<CouponInfoResBean>> subscriber = new GsonSubscriber<>(onNextListener, new TypeToken<RespListBean<CouponInfoResBean>>() {
        }.getType());
        ApiClient.getInstance().postRequest(subscriber, req);

    }

    /**
     * 查询礼金卡信息
     *
     * @param cardNo
     */
    public void queryGiftCard(String cardNo) {

        // List mode expects a RespListBean wrapper carrying a status and table rows. The other
        // mode expects one CouponInfoResBean directly.
        if (BrandConfig.isGiftCardListMode()) {
            fetchGiftCardList(cardNo);
        } else {
            //其他
            fetchGiftCardSingle(cardNo);
        }

    }

    /**
     * 根据礼金卡的赠品信息查询商品
     *
     * @param item
     * @return
     */
    public ItemBean toGiftItem(CouponInfoResBean item) {
        ItemBean gift;
        // In barcode mode the gift is matched through ItemSearcher by the card's present item and
        // present barcode. Otherwise only the present item id is used, scoped to the branch of the
        // logged-in POS user.
        if (BrandConfig.isBarcodeItemMode()) {
            ItemSearcher searcher = new ItemSearcher();
            gift = searcher.findItemWithUnit(item.getPresentItem(), item.getPresentBarcode());
        } else {
            String posBranchId = MyApp.getInstance().getPosUser().posBranchId;
            ItemQueryDao itemMgr = new ItemQueryDao();
            gift = itemMgr.findItem(posBranchId, item.getPresentItem());
        }
        // When no item is found, the null is returned unchanged. On a match, the card's ticket id
        // is written to both the gift number and the gift flow id.
        if (gift != null) {
            gift.setGiftNo(item.getGiftTicketId());
            gift.setGiftFlowId(item.getGiftTicketId());
        }
        return gift;

    }

    public void setListener(GiftCardListener listener) {
        this.listener = listener;
    }

    public interface GiftCardListener {
        //返回单个礼金卡信息
        public void GiftCardInfo(CouponInfoResBean infoBean);

        //返回礼金卡列表
        public void GiftCardInfoList(List<CouponInfoResBean> infoBeans);
    }

    /**
     * 查询礼金卡
     *
     * @param context
     * @param req
     * @param listener
     */
    public void queryWscGiftInfo(Context context,WscGiftInfoReqBean req, SubscriberOnNextListener listener) {
        // Goes through the client's checkTicket call, while postWscGiftInfo goes through
        // useTicket. Both parse the reply as a JSONObject and pass it to the given listener.
        ApiClient.getInstance().checkTicket(new
                JsonObjectSubscriber(listener, context, new TypeToken<JSONObject>() {
        }.getType()), req);

    }

    /**
     *
     * 查询礼金卡
     * @param context
     * @param req
     * @param listener
     */
    public void postWscGiftInfo(Context context,WscGiftInfoReqBean req, SubscriberOnNextListener listener) {
        ApiClient.getInstance().useTicket(new JsonObjectSubscriber(listener,
                context, new TypeToken<JSONObject>() {
        }.getType()), req);
    }
}
