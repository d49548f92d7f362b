/*
 * Sends the app's requests to its servers through Retrofit and RxJava. Most calls wrap a request
 * bean in an envelope, serialize it to a JSON string carried inside ReqJsonBean, and post it
 * through apiService to a fixed path under the request head. The ticket and order calls post their
 * beans directly to absolute URLs. apiService is built lazily from ApiService.baseUrl, rebuilt by
 * updateBaseUrl and checked through hasService before each use, while the log upload uses a
 * separately cached Retrofit. Results are delivered on the Android main thread, or for
 * postRequestAsync on a worker scheduler.
 */
package com.garsavel.kmshopandroid.utils.http;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.JsonAndXmlConverters;
import com.garsavel.httptoretrofit.RetrofitClient;
import com.garsavel.kmshopandroid.bean.http.UsableTicketInfoReqBean;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.req.ReqJsonBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopwsc.bean.http.WscCodeReq;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoReqBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.evlanex.serial.utils.CustomSchedules;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class ApiClient {

    private Retrofit retrofit;
    private ApiService apiService;

    /**
     * Runs once, when SingletonHolder is first loaded; an empty base URL leaves apiService null so
     * that hasService can try again later.
     */
    private ApiClient(){
        if (StringUtils.isEmpty(ApiService.baseUrl)){
            return;
        }
        initService(ApiService.baseUrl);
    }

    public static ApiClient getInstance(){
        return SingletonHolder.instance;
    }

    // 静态内部类持有单例
    private static class SingletonHolder{
        /**
         * The JVM initializes this holder class on the first getInstance call and does so only
         * once, even across threads.
         */
        private final static ApiClient instance=new ApiClient();
    }

    /**
     * Built on first use and then cached, so it keeps ApiService.baseUrl and these timeouts (1.5 s
     * to connect, 60 s to read and to write) even after updateBaseUrl replaces apiService. Its
     * converter wraps both a Gson and a SimpleXml factory.
     */
    private Retrofit getRetrofit(){
        if (retrofit != null){
            return retrofit;
        }

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.connectTimeout(1500L, TimeUnit.MILLISECONDS).
                readTimeout(60000L, TimeUnit.MILLISECONDS).
                writeTimeout(60000L, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = okBuilder.build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiService.baseUrl)
                .addConverterFactory(new JsonAndXmlConverters.SwitchingConverterFactory(GsonConverterFactory.create(), SimpleXmlConverterFactory.create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit;
    }

    private void initService(String baseUrl){
        if (StringUtils.isEmpty(baseUrl)){
            return;
        }
        // Replaces apiService on every call with a non-empty URL; an empty one keeps whatever
        // service was built before.
        apiService = RetrofitClient.createRetrofit(baseUrl, 1500).create(ApiService.class);
    }

    /** Retries initService while no service is built; false when there is still none. */
    private boolean hasService() {
        if (apiService == null) {
            initService(ApiService.baseUrl);
        }
        return apiService != null;
    }

    public void updateBaseUrl(String url){
        if (StringUtils.isEmpty(url)){
            return;
        }
        // The given url passes through MyApp.getBaseUrl, as the initial base URL does, before the
        // service is rebuilt.
        initService(MyApp.getInstance().getBaseUrl(url));
    }

    public Observable<ResponseBody> postRequest(BaseReqBean body) {
        return postRequest(null, body);
    }

    public Observable<ResponseBody> postRequest(Subscriber<ResponseBody> subscriber, BaseReqBean body) {
        // Pretty printing only adds whitespace to the JSON string.
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        // The bean becomes the request of the entity, and the serialized entity is stored as a
        // string inside ReqJsonBean. The posted body is therefore JSON that carries the request as
        // an embedded JSON string.
        ReqJsonBean.RequestEntity<BaseReqBean> entity = new ReqJsonBean.RequestEntity<>();
        entity.setRequest(body);
        ReqJsonBean beanEntity = new ReqJsonBean();
        // Serializes the request entity to JSON, keeping the escapes inside string values.
        String json = gson.toJson(entity);
        beanEntity.setRequestJson(json);
        if (!hasService()){
            // Callers of this overload must handle null when no service could be built.
            return null;
        }
        // The CustId header comes from the shared preference key custId, and @Url makes the
        // request head plus the fixed path an absolute address.
        Observable<ResponseBody> observable=apiService.postJson(SharedPrefUtil.getString(MyApp.getInstance(), "custId"),
                MyApp.getInstance().getRequestHead() + "/APPWCFService.svc/GetAPPJson", beanEntity).
                subscribeOn(CustomSchedules.createSchedule()).
                unsubscribeOn(CustomSchedules.createSchedule()).
                observeOn(AndroidSchedulers.mainThread());
        // With a subscriber the request starts here and the same observable is returned.
        // Subscribing to it again sends the request again, since each subscription to a Retrofit
        // observable runs a new call.
        if (subscriber != null){
            observable.subscribe(subscriber);
        }
        return observable;
    }

    public void postRequestExcluding(Subscriber<ResponseBody> subscriber, final BaseReqBean body, final String[] excluding) {
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping()
                // 设置Gson过滤属性
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // The strategy applies to every class Gson serializes, so a name in
                        // excluding drops that field from the envelope and from every nested bean.
                        // For example {"remark"} removes each field named remark. A null array
                        // excludes nothing.
                        if (excluding != null){
                            for (String s : excluding) {
                                if (s.equals(f.getName())){
                                    return true;
                                }
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        ReqJsonBean.RequestEntity<BaseReqBean> entity = new ReqJsonBean.RequestEntity<>();
        entity.setRequest(body);
        ReqJsonBean beanEntity = new ReqJsonBean();
        String json = gson.toJson(entity);
        beanEntity.setRequestJson(json);
        if (!hasService()){
            return;
        }
        Observable<ResponseBody> observable=apiService.postJson(SharedPrefUtil.getString(MyApp.getInstance(), "custId"),
                MyApp.getInstance().getRequestHead() + "/APPWCFService.svc/GetAPPJson", beanEntity);
        // Unlike postRequest it returns nothing and subscribes at once.
        subscribeWithMainThread(observable, subscriber);
    }

    /**
     * 异步线程执行网络请求
     */
    public void postRequestAsync(Subscriber<ResponseBody> subscriber, BaseReqBean body) {
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        ReqJsonBean.RequestEntity<BaseReqBean> entity = new ReqJsonBean.RequestEntity<>();
        entity.setRequest(body);
        ReqJsonBean beanEntity = new ReqJsonBean();
        String json = gson.toJson(entity);
        beanEntity.setRequestJson(json);

        if (!hasService()){
            return;
        }
        Observable<ResponseBody> observable=apiService.postJson(SharedPrefUtil.getString(MyApp.getInstance(), "custId"),
                MyApp.getInstance().getRequestHead() + "/APPWCFService.svc/GetAPPJson", beanEntity);
        // The subscriber is called on a worker thread, not the main thread.
        subscribeWithWorker(observable, subscriber);
    }

    public void uploadLogFile(String fileName, String localPath, Subscriber<Boolean> subscriber){
        // The part name and the file name both come from the local file, while the server path
        // ends in fileName plus ".zip". For example, fileName "log1" posts to .../UpLoad/log1.zip
        // under the request head.
        File file = new File(localPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(file.getName(), file.getName(), requestBody);
        String path = MyApp.getInstance().getRequestHead() +
                "/APPWCFService.svc/UpLoad/" + fileName + ".zip";
        Logger.logDebug("上传日志 path:"+path);
        // Uses getRetrofit rather than apiService, so the upload does not go through hasService or
        // updateBaseUrl, and a new service proxy is created on each call.
        Observable<Boolean> observable = getRetrofit().create(ApiService.class).
                uploadFile(path, part);
        subscribeWithMainThread(observable, subscriber);
    }

    public void getUsableTicket(Subscriber<ResponseBody> subscriber, UsableTicketInfoReqBean body) {
        // These ticket and order methods retry initService like postRequest and return early
        // if no service was built.
        if (!hasService()) { return; }
        Observable<ResponseBody> observable=apiService.postUsableTicket(
                "https://api.store-service.example/api/Basic/TicketInfo/GetUsableTicketByItem",
                body);
        subscribeWithMainThread(observable, subscriber);
    }

    public void checkTicket(Subscriber<ResponseBody> subscriber, WscGiftInfoReqBean body) {
        // The ticket number is logged before hasService, so it appears even when no request is
        // sent.
        Logger.logDebug("微商城卡券:"+"\nticket_no="+body.ticket_no);
        if (!hasService()) { return; }
        // checkTicket and useTicket share this endpoint method; only the absolute URL differs.
        Observable<ResponseBody> observable=apiService.postCheckTicket(
        "https://api.store-service.example/api/Basic/TicketInfo/CheckTicketForForeign",
                body);
        subscribeWithMainThread(observable, subscriber);
    }

    public void useTicket(Subscriber<ResponseBody> subscriber, WscGiftInfoReqBean body) {
        Logger.logDebug("核销微商城卡券:"+"\nticket_no="+body.ticket_no);
        if (!hasService()) { return; }
        Observable<ResponseBody> observable=apiService.postCheckTicket(
                "https://api.store-service.example/api/Basic/TicketInfo/UseTicketForForeign",
                body);
        subscribeWithMainThread(observable, subscriber);
    }
    public void updateOrderStatus(Subscriber<ResponseBody> subscriber, String Status,String SheetNo) {
        WscCodeReq bean = new  WscCodeReq();
        // CustId comes from MyApp.getCustId, not from the custId shared preference used for the
        // postJson header.
        bean.CustId = MyApp.getInstance().getCustId();
        Map<String, String> dicVal = new HashMap<String, String>();
        // Status is sent twice: as its own field and under the key Status in DicVal.
        dicVal.put("Status",Status);
        bean.Status = Status;
        bean.DicVal = dicVal;
        bean.SheetNo = SheetNo;
        Logger.logDebug("微商城状态:"+"\ncustId="+bean.CustId+"/Status="+
                bean.Status+"//SheetNo="+bean.SheetNo);
        if (!hasService()) { return; }
        Observable<ResponseBody> observable=apiService.postWscCode(
                " https://api.store-service.example/api/mall/Order/UdateOrderToPF",
                bean);
        subscribeWithMainThread(observable, subscriber);
    }

    // Other names the callers use: a request whose result is delivered on the main thread, or
    // (subscribeWithWorker) on a worker.
    public void request(Subscriber<ResponseBody> subscriber, BaseReqBean body) { postRequest(subscriber, body); }
    public void postRequestWithSubscriber(Subscriber<ResponseBody> subscriber, BaseReqBean body) { postRequest(subscriber, body); }
    public void savePos(Subscriber<ResponseBody> subscriber, BaseReqBean body) { postRequest(subscriber, body); }
    public void changeOperPwd(Subscriber<ResponseBody> subscriber, BaseReqBean body) { postRequest(subscriber, body); }
    /**
     * Overloads the private generic subscribeWithMainThread. Java chooses between them by argument
     * types, and a Subscriber with a BaseReqBean selects this one.
     */
    public void subscribeWithMainThread(Subscriber<ResponseBody> subscriber, BaseReqBean body) { postRequest(subscriber, body); }
    public void subscribeWithWorker(Subscriber<ResponseBody> subscriber, BaseReqBean body) { postRequestAsync(subscriber, body); }

    /**
     * The request is subscribed and unsubscribed on CustomSchedules schedulers, and its items and
     * terminal event reach the subscriber on the Android main thread.
     */
    private <T> void subscribeWithMainThread(Observable<T> observable, Subscriber<T> subscriber){
        observable.subscribeOn(CustomSchedules.createSchedule()).
                unsubscribeOn(CustomSchedules.createSchedule()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(subscriber);
    }

    private <T> void subscribeWithWorker(Observable<T> observable, Subscriber<T> subscriber){
        // The request runs and its result is delivered on a worker (only unsubscribing happens on
        // the main thread), so the subscriber must not touch views.
        observable.unsubscribeOn(AndroidSchedulers.mainThread()).
                subscribeOn(CustomSchedules.createSchedule()).
                observeOn(CustomSchedules.createSchedule()).
                subscribe(subscriber);
    }

}
