/*
 * Builds a new OkHttp client and Retrofit instance on every call. The client uses the caller's
 * connect timeout in milliseconds, fixed 60-second read and write timeouts and a
 * LoggingInterceptor in filter mode. The Retrofit instance gets the JSON/XML switching converter
 * and the RxJava call adapter. If building for the given URL throws, it retries with a fixed base
 * URL so the caller still gets an instance.
 */
package com.garsavel.httptoretrofit;

import com.garsavel.basemoudle.util.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * 文件描述：使用RxJava和retrofit 创建retrofit
 */
public class RetrofitClient {
    /**
     * 创建retrofit
     *
     * @param url     服务地址
     * @param outtime 连接超时（毫秒）
     * @return url 为空时返回 null
     */
    public static Retrofit createRetrofit(String url, int outtime) {
        Retrofit retrofit = null;

        if (StringUtils.isEmpty(url)) {
            return null;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 60000 ms equals 60 seconds for both read and write.
        builder.connectTimeout(outtime, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .writeTimeout(60000L, TimeUnit.MILLISECONDS);
        // With logging disabled, only requests whose body names one of the interceptor's listed
        // operations are logged.
        builder.addInterceptor(new LoggingInterceptor().setLogEnabled(false));
        OkHttpClient client = builder.build();

        try {
            retrofit = (new Retrofit.Builder())
                    .baseUrl(url)
                    .addConverterFactory(new JsonAndXmlConverters.SwitchingConverterFactory(GsonConverterFactory.create(), SimpleXmlConverterFactory.create()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when Retrofit rejects the URL, for example a malformed one or a base path
            // without a trailing slash; calls made through this instance will then go to the fixed
            // host.
            retrofit = (new Retrofit.Builder())
                    .baseUrl("https://www.baidu.com/")
                    .addConverterFactory(new JsonAndXmlConverters.SwitchingConverterFactory(GsonConverterFactory.create(), SimpleXmlConverterFactory.create()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }
}
