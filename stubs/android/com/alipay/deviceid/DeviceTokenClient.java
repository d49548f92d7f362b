/*
 * Stand-in for DeviceTokenClient of the Alipay device-id (APDID) SDK (not on Maven Central):
 * gets the device token from Alipay's device-id server. Only what TokenClientWrapper calls.
 * That server is not reachable from here, so no token is ever obtained: initToken answers its
 * listener at once with no token and isSuccess 0, and getTokenResult stays null (both cases
 * TokenClientWrapper already handles).
 */
package com.alipay.deviceid;

import android.content.Context;

import java.util.Map;

public class DeviceTokenClient {
    private static DeviceTokenClient instance;
    private static int envConfig;

    private TokenResult tokenResult;

    private DeviceTokenClient() {
    }

    public static synchronized DeviceTokenClient getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceTokenClient();
        }
        return instance;
    }

    /**
     * Selects the server environment the token is requested from.
     */
    public static void setEnvConfig(int config) {
        envConfig = config;
    }

    public void initToken(String appName, String productId, Map<String, String> params,
                          InitResultListener listener) {
        if (listener != null) {
            listener.onResult(null, 0);
        }
    }

    public TokenResult getTokenResult() {
        return tokenResult;
    }

    public interface InitResultListener {
        void onResult(String token, int isSuccess);
    }

    public static class TokenResult {
        public String apdidToken;
    }
}
