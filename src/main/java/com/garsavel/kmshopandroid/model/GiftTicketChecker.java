/*
 * Sends gift-ticket check and use requests to the server through ApiClient, and turns the JSON
 * replies into callbacks, toasts or payment errors. A reply counts as successful only when its
 * Code is "0000"; otherwise its Message is shown as a toast. Checking parses the ticket details
 * and applies rules for each ticket type against the sale held by the PayImpl passed to the
 * constructor. Only a ticket that passes those rules is handed to the callback.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.JsonObjectSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoMessageResp;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoReqBean;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.json.JSONObject;

public class GiftTicketChecker {

    private Context context;
    private PayImpl payImpl;

    public GiftTicketChecker(PayImpl payImpl,Context context) {
        this.context = context;
        this.payImpl = payImpl;
    }

    public void checkGiftTicket(WscGiftInfoReqBean request, final ResultCallback callback) {
        ApiClient.getInstance().checkTicket(new JsonObjectSubscriber(new SubscriberOnNextListener<JSONObject>() {
            @Override
            public void onNext(JSONObject result) {
                // On success, Message carries the ticket as a JSON string. CostAmount sits beside
                // it at the top level and is copied into the parsed object.
                if (TextUtils.equals("0000", result.optString("Code"))) {
                    WscGiftInfoMessageResp resp = new Gson().fromJson(result.optString("Message"), new TypeToken<WscGiftInfoMessageResp>() {
                    }.getType());
                    resp.setCostAmount(result.optDouble("CostAmount"));
                    if(TextUtils.equals(resp.getTicketClsType(),"CASH")){ //金额券
                        // With no current sale there is nothing to compare the minimum spend
                        // against, so the check stops without a callback or a message.
                        if(payImpl.retail == null){
                            return;
                        }
                        // Example: a least_cost of 100 against a sale amount of 80 reports an
                        // error through payImpl and withholds the ticket. A sale amount of 100 or
                        // more lets it through.
                        if(resp.getLeast_cost() > payImpl.retail.getAmount()){
                            payImpl.payError("此礼券需买满"+ MathUtil.formatTwoDecimal(resp.getLeast_cost())+"元才可使用一张。");
                            return;
                        }
                    }else if(TextUtils.equals(resp.getTicketClsType(),"DISCOUNT")){ //折扣券

                    }else { //礼品券
                        ToastManager.getInstance().showToast(context, "该券是礼品券");
                        return;
                    }
                    // Reached only for cash tickets that passed the minimum-spend check and for
                    // discount tickets.
                    callback.result(resp);
                } else {
                    ToastManager.getInstance().showToast(context, result.optString("Message"));
                }
            }
        }, context, new TypeToken<JSONObject>() {
        }.getType()), request);
    }

    public void useGiftTicket(WscGiftInfoReqBean request, final ResultCallback callback) {
        ApiClient.getInstance().useTicket(new JsonObjectSubscriber(new SubscriberOnNextListener<JSONObject>() {
            @Override
            public void onNext(JSONObject result) {
                if (TextUtils.equals("0000", result.optString("Code"))) {
                    // A null callback is allowed here; the request has been sent either way.
                    if(callback != null){
                        callback.result(true);
                    }
                } else {
                    ToastManager.getInstance().showToast(context, result.optString("Message"));
                }
            }
        }, context, new TypeToken<JSONObject>() {
        }.getType()), request);
    }

    public interface ResultCallback<T>{
        void result(T result);
    }
}
