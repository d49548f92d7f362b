/*
 * Shows a loading dialog for the duration of one request. onStart posts a show message to
 * ProgressHandler. Whichever of onCompleted or onError runs first posts the dismiss message and
 * drops the handler, so later calls do nothing. Each result goes to the same
 * SubscriberOnNextListener, whether it is parsed or a synthetic object with status -1010. When the
 * user cancels a cancelable dialog, onCancelProgress unsubscribes from the request.
 */
package com.garsavel.httptoretrofit.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;

import com.garsavel.httptoretrofit.progress.ProgressCancelListener;
import com.garsavel.httptoretrofit.progress.ProgressHandler;

/**
 * Subscriber that shows a loading dialog for the request and parses the response like
 * GsonSubscriber. Parse errors in handleResponse are passed to onError, so the listener gets an
 * error object for them.
 */
public class ProgressSubscriber<R extends BaseResp2> extends Subscriber implements ProgressCancelListener {

    private SubscriberOnNextListener listener;

    private Context context;

    private ProgressHandler progressHandler;

    Type type;

    public ProgressSubscriber(SubscriberOnNextListener listener,
            Context context, Type type, boolean isShowDialog) {
        this.listener = listener;
        this.context = context;
        // isShowDialog is passed as the handler's cancelable flag: the dialog is shown either way,
        // and the flag only decides whether the user can cancel it and so unsubscribe.
        progressHandler = new ProgressHandler(context, this, isShowDialog);
        this.type = type;
    }
    @Override
    public void onStart() {
        showProgress();
    }


    @Override
    public void onCompleted() {
        dismissProgress();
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
        }

        // Every locally built error object carries status -1010; a quote in the message can break
        // this JSON, which is why the catch tries a fixed message.
        String json = "{\"status\":-1010,\"msg\":\"" + error + "\"}";
        Gson gson = new Gson();
        try {
            listener.onNext(gson.fromJson(json, type));
        } catch (JsonSyntaxException jsone) {
            jsone.printStackTrace();
            json = "{\"status\":-1010,\"msg\":\"Gson解析异常\"}";
            listener.onNext(gson.fromJson(json, type));
        } catch (Exception ex) {
            ex.printStackTrace();
            json = "{\"status\":-1010,\"msg\":\"" + ex.getMessage() + "\"}";
            listener.onNext(gson.fromJson(json, type));
        }

        dismissProgress();
    }

    /**
     * 显示进度条
     * */
    private void showProgress() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * 隐藏进度条（即请求结束）
     * */
    private void dismissProgress() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(2).sendToTarget();
            progressHandler = null;
        }
    }


    @Override
    public void onNext(Object o) {
        handleResponse((ResponseBody)o);
    }
    //回调
 public void handleResponse(ResponseBody responseBody) {
        if (listener != null && responseBody != null) {
            Gson gson = new Gson();
     String json = "";
       try {
            json = responseBody.string();

         JSONObject jsonObject = new JSONObject(json);
         Object model;
         // For a body like {"Result":{...}} only the Result value is parsed as type, while raw
         // below still gets the whole body.
         if(jsonObject.has("Result")){
             String data = jsonObject.optString("Result");
             model = gson.fromJson(data, type);
         } else{
             model = gson.fromJson(json, type);
         }

         // Only BaseResp2 models get raw; models of other types are delivered exactly as parsed.
         if (model instanceof BaseResp2){
             BaseResp2 baseResp = (BaseResp2) model;
             baseResp.raw = json;
         }


         listener.onNext(model);
       } catch (Exception ex) {
            onError(ex);
            }
        }
    }


    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
