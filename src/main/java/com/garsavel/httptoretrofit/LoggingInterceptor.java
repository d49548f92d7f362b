/*
 * OkHttp interceptor that copies the request body into a string, runs the rest of the chain, and
 * reads the whole response body into memory as a string. It then logs headers, timing, request and
 * response if shouldLog allows, and returns a new response built from that string. Rebuilding is
 * required because reading the body consumes it, and returning the original would hand callers an
 * already consumed body. With logging enabled every call is logged; with it disabled, only calls
 * whose request body contains one of the listed operation names are.
 */
package com.garsavel.httptoretrofit;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 类描述：日志拦截器
 */
public final class LoggingInterceptor implements Interceptor {

    /**
     * Starts true, which logs everything; setLogEnabled(false) switches to the name filter in
     * shouldLog.
     */
    private boolean enabled = true;

    public LoggingInterceptor() {
        super();
    }

    /**
     * 全部打印时直接返回 true，否则只打印包含指定接口的请求
     */
    private boolean shouldLog(String content) {
        if (enabled) {
            return  true;
        }
        // An empty body never passes the filter, so body-less or non-printable requests are not
        // logged in filter mode.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        return content.contains("InsertRetailEntity")
                || content.contains("GetOnLineDelivery")
                || content.contains("updateOnDeliveryStatus")
                || content.contains("GetOnLineRetailIndent")
                || content.contains("InsertRetailPayInfoByPick")
                || content.contains("SaveAndApproveDeliveryReceiving")//原料门店收货
                || content.contains("SaveAndApproveEnquiryRequest")//原料门店询价
                || content.contains("ApproveEnquiryRequest")//原料门店询价
                || content.contains("SaveEnquiryRequest")//原料门店询价
                || content.contains("SaveAndApproveTransferOut")//原料门店转出
                || content.contains("ApproveTransferOut")//原料门店转出
                || content.contains("SaveTransferOut")//原料门店转出
                || content.contains("SaveAndApproveTransferIn")//原料门店转入
                || content.contains("SaveTransferIn")//原料门店转入
                || content.contains("ApproveTransferIn")//原料门店转入
                || content.contains("SaveAndApproveBriefStockTaking")//原料快速盘点
                || content.contains("SaveAndApproveStockTaking")//原料盘点
                || content.contains("ApproveStockTaking")
                || content.contains("SaveStockTaking")
                || content.contains("SaveBriefStockTaking")
                || content.contains("ApproveBriefStockTaking")
                || content.contains("GetCustomer") //获取会员信息
                || content.contains("GetVipEncryptBalanceInfo")//密码获取会员
                || content.contains("OpenVipCard")//办理会员卡
                || content.contains("api.ordering.example")
                || content.contains("InsertVipRechargeEntity")
                || content.contains("InsertPayAndCheckAccountFlowByPos")//批量支付
                || content.contains("GetSysSetting");//获取系统设置信息

    }

    /**
     * 拦截接口的时候，我们可以拿到接口请求相关的内容
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();
        //请求开始的时间
        RequestBody body = request.body();
        // Stays empty when there is no body or the body looks binary.
        String content = "";
        //请求参数
        if (body != null) {
            // Falls back to UTF-8 unless the request's content type names its own charset.
            Charset charset = Charset.forName("UTF-8");
            MediaType mediaType = body.contentType();
            if (mediaType != null) {
                charset = mediaType.charset(charset);
            }
            Buffer buffer = new Buffer();
            // Writes into a separate buffer, so the request passed on below still has its body.
            body.writeTo(buffer);
            if (isPrintable(buffer)) {
                content = buffer.readString(charset);
            }
        }
        //请求中的内容
        //拦截 返回的response
        Response response = chain.proceed(chain.request());
        long t2 = System.nanoTime();
        //请求消息的结束时间
        MediaType responseBodyType = response.body().contentType();
        String resp = response.body().string();

        if (shouldLog(content)) {
            if (request.headers() != null) {
                Headers headers = request.headers();
                for (String name : headers.names()) {
                    // 打印  Content-Type : application/x-www-form-urlencoded
                    // 打印  Content-Length : 63
                    Logger.logInfo(name + " : " + headers.get(name));
                }
            }
            // Nanoseconds divided by 1e6 give milliseconds, so 2,000,000,000 ns prints as 2000.0
            // ms.
            Logger.logInfo(String.format(Locale.getDefault(), "Received response for %s in %.1fms", response.request().url(), (t2 - t1) / 1e6d));
            Logger.logInfo(content);
            double interval = (t2 - t1) / 1e6d;
            // 1500 to 3000 ms inclusive is logged as slow and anything above 3000 ms as severely
            // delayed; 2000.0 ms takes the first branch.
            if (interval >= 1500 && interval <= 3000) {
                Logger.logInfo("------" + response.request().url() + "请求偏慢，接口耗时" + interval + "ms" + "------");
            } else if (interval > 3000) {
                Logger.logInfo("------" + response.request().url() + "请求延迟严重，接口耗时" + interval + "ms" + "------");

            }
            Logger.logInfo(resp);
        }
        // The new body keeps the original media type; the whole payload is now held in memory as a
        // string.
        return response.newBuilder().body(ResponseBody.create(responseBodyType, resp)).build();
    }

    /**
     * Samples at most the first 64 bytes and decodes at most 16 code points from them. A control
     * character that is not whitespace, such as a leading NUL, makes the body count as binary.
     * Form text such as "a=1&b=2" passes, and an empty buffer counts as printable.
     */
    private static boolean isPrintable(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Truncated UTF-8 sequence.
            return false;
        }
    }

    /**
     * Returns this so the call can be chained straight into addInterceptor.
     */
    public LoggingInterceptor setLogEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
