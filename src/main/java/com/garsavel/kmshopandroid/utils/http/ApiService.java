/*
 * Declares the Retrofit endpoints used by ApiClient; every method takes its address through @Url
 * and returns an RxJava Observable.
 */
package com.garsavel.kmshopandroid.utils.http;

import com.garsavel.httptoretrofit.JsonAndXmlConverters;
import com.garsavel.kmshopandroid.bean.http.UsableTicketInfoReqBean;
import com.garsavel.kmshopandroid.bean.http.req.ReqJsonBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopwsc.bean.http.WscCodeReq;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoReqBean;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * Interface fields are static final, so this is computed once, when ApiService is first
     * initialized, from the WebShopUrl config value through MyApp.getBaseUrl.
     */
    String baseUrl = MyApp.getInstance().getBaseUrl(ConfigUtils.getValue("WebShopUrl"));

    @JsonAndXmlConverters.Json
    @POST
    Observable<ResponseBody> postJson(@Header("CustId") String custId, @Url String url, @Body ReqJsonBean mapInfo);

    /**
     * 获取可用卡券
     */
    @JsonAndXmlConverters.Json
    @POST
    Observable<ResponseBody> postUsableTicket(@Url String url, @Body UsableTicketInfoReqBean mapInfo);

    /**
     * A multipart post with one file part, whose response is converted to a Boolean.
     */
    @JsonAndXmlConverters.Json
    @Multipart
    @POST
    Observable<Boolean> uploadFile(@Url String url, @Part MultipartBody.Part file);

    /**
     * Unlike the other methods it has no Json annotation and adds an Accept: application/json
     * header.
     */
    @Headers("Accept: application/json")
    @POST
    Observable<ResponseBody> postWscCode(@Url String url, @Body WscCodeReq bean);

    /**
     * 微商城卡券请求
     */
    @JsonAndXmlConverters.Json
    @POST
    Observable<ResponseBody> postCheckTicket(@Url String url, @Body WscGiftInfoReqBean bean);
}
