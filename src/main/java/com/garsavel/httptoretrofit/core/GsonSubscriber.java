/*
 * Turns each ResponseBody from an RxJava stream into a Gson object of type pClass and hands it to
 * SubscriberOnNextListener, with no progress UI, so onStart and onCompleted do nothing. Success
 * and failure both end at the listener's onNext: failures become an object parsed from
 * {"status":-1010,"msg":...}. So pClass must be a type Gson can fill from those two keys, such as
 * a BaseResp2 subclass. Cancelling through onCancelProgress only unsubscribes.
 */
package com.garsavel.httptoretrofit.core;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;

import com.garsavel.httptoretrofit.progress.ProgressCancelListener;

public class GsonSubscriber<T> extends Subscriber<ResponseBody> implements ProgressCancelListener {

    private SubscriberOnNextListener mSubscriberOnNextListener;

    Type pClass;

    public GsonSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Type pClass) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.pClass = pClass;
    }

    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        String error = "";

        if (e instanceof SocketTimeoutException) {
            error = "连接服务器失败";
        } else if (e instanceof ConnectException) {
            error = "网络异常";
        } else {
            error = e.getMessage();
            // Any other error whose message contains "404" gets the same network message; a null
            // message ends up as the text "null" in msg.
            if(error != null && error.contains("404")){
                error = "网络异常";
            }
        }


        String json = "{\"status\":-1010,\"msg\":\"" + error + "\"}";
        Gson gson = new Gson();
        // A quote or backslash in the error text can make this hand-built JSON fail to parse, so
        // the catch retries with a fixed message.
        try {
            mSubscriberOnNextListener.onNext(gson.fromJson(json, pClass));
        } catch (JsonSyntaxException jsone) {
            jsone.printStackTrace();
            json = "{\"status\":-1010,\"msg\":\"Gson解析异常\"}";
            mSubscriberOnNextListener.onNext(gson.fromJson(json, pClass));
        } catch (Exception ex) {
            ex.printStackTrace();
            json = "{\"status\":-1010,\"msg\":\"" + ex.getMessage() + "\"}";
            mSubscriberOnNextListener.onNext(gson.fromJson(json, pClass));
        }
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        if (mSubscriberOnNextListener != null && responseBody != null) {
            Gson gson = new Gson();
            String json = "";
            try {
                // string() reads the whole body and closes it, so the body can be read only once.
                json = responseBody.string();
                JSONObject jsonObject = new JSONObject(json);
                Object model;

                // A "Result" wrapper is unwrapped: for {"Result":{"status":0}} optString yields
                // the inner object's JSON text {"status":0}, which is then parsed as pClass.
                if(jsonObject.has("Result")){
                    String data = jsonObject.optString("Result");
                    model = gson.fromJson(data, pClass);
                } else{
                    model = gson.fromJson(json, pClass);
                }

                // raw keeps the full body text, including any Result wrapper, so callers can reach
                // fields that pClass does not map.
                if (model instanceof BaseResp2){
                    BaseResp2 baseResp = (BaseResp2) model;
                    baseResp.raw = json;
                }

                mSubscriberOnNextListener.onNext(model);
            } catch (JsonSyntaxException jsone) {
                jsone.printStackTrace();
                json = "{\"status\":-1010,\"msg\":\"Json格式错误\"}";
                mSubscriberOnNextListener.onNext(gson.fromJson(json, pClass));
            } catch (Exception ex) {
                ex.printStackTrace();
                json = "{\"status\":-1010,\"msg\":\"" + ex.getMessage() + "\"}";

                mSubscriberOnNextListener.onNext(gson.fromJson(json, pClass));
            }
        }
    }
}
