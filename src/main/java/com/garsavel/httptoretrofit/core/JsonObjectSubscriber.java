/*
 * Delivers each ResponseBody to the listener as an org.json JSONObject rather than a Gson model,
 * while a loading dialog is shown. onStart posts a show message to ProgressHandler, and
 * onCompleted or onError posts a dismiss message. The handler field is nulled after the first
 * dismissal, so a request that both fails and completes dismisses only once. Errors, including an
 * unreadable or non-object body, reach the same listener as a Gson object of type with status
 * -1010, so the listener receives two different kinds of object.
 */
package com.garsavel.httptoretrofit.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garsavel.basemoudle.config.BaseApp;
import com.garsavel.basemoudle.util.ToastManager;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;

import com.garsavel.httptoretrofit.progress.ProgressCancelListener;
import com.garsavel.httptoretrofit.progress.ProgressHandler;

public class JsonObjectSubscriber<R extends BaseResp2> extends Subscriber implements ProgressCancelListener {

    private SubscriberOnNextListener listener;

    private Context context;

    private ProgressHandler progressHandler;

    Type type;

    public JsonObjectSubscriber(SubscriberOnNextListener listener,
            Context context, Type type) {
        this.listener = listener;
        this.context = context;
        // The dialog is always cancelable here; cancelling it calls onCancelProgress, which
        // unsubscribes.
        progressHandler = new ProgressHandler(context, this, true);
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
            // Only a connection failure also shows a toast, and it uses the application instance
            // rather than the stored Context.
            ToastManager.getInstance().showToast(
                    BaseApp.getInstance(),
                    "网络异常，请检查您的网络状态");
            error = "网络异常";
        } else {
            error = e.getMessage();
        }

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

        // Dismissal comes last, so the dialog stays up until the listener has received the error
        // object.
        dismissProgress();
    }

    /**
     * 显示进度条
     * */
    private void showProgress() {
        if (progressHandler != null) {
            // Message 1 matches ProgressHandler's show code and 2 its dismiss code; the handler
            // runs them on its own looper thread.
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
        // The stream must emit ResponseBody objects; this cast sits outside handleResponse's try
        // block.
        handleResponse((ResponseBody)o);
    }

    public void handleResponse(ResponseBody responseBody) {
        if (listener != null && responseBody != null) {
            Gson gson = new Gson();
            String json = "";
            try {
                json = responseBody.string();
                JSONObject jsonObject = new JSONObject(json);
                // The body must be a JSON object; an array or other text throws, which is passed
                // to onError.
                listener.onNext(jsonObject);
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
