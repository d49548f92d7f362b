/*
 * Bridges native code to DeviceTokenClient. Native code asks for an app token with a handle, the
 * request starts through initToken with this object as listener, and the result is handed back to
 * native code under the stored handle. Cancelling sets the handle to -1, so a result that arrives
 * later is not delivered.
 */
package com.alipay.xdevicemanager;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alipay.deviceid.DeviceTokenClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class TokenClientWrapper implements DeviceTokenClient.InitResultListener {
    private static final String TAG = TokenClientWrapper.class.getSimpleName();
    private AtomicLong mNativeHandle = new AtomicLong();
    /**
     * Static, so each new instance replaces the context used by all instances.
     */
    private static Context mContext = null;

    public TokenClientWrapper(Context context){
        mContext = context;
    }

    private native void nativeFeedApptoken(long nativeHandle, String apptoken);

    public void requestApptokenFromNative(long nativeHandle, int envConf, String appName, String productID, String appKey){

        Log.i(TAG,"build device sn is : " + Build.SERIAL);
        DeviceTokenClient.setEnvConfig(envConf);
        mNativeHandle.set(nativeHandle);

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("supplierNo",appKey);
        DeviceTokenClient.getInstance(mContext).initToken(appName, productID, requestMap, this);
    }

    public void cancelRequestApptokenFromNative(){
        mNativeHandle.set(-1);
    }

    @Override
    public void onResult(String appToken,int isSuccess){
        long nativeHandle = mNativeHandle.get();
        // The token is passed on whatever isSuccess reports.
        if (nativeHandle != -1)  nativeFeedApptoken(nativeHandle, appToken);
    }

    public  String getApptoken(){
        DeviceTokenClient.TokenResult mTokenResult = DeviceTokenClient.getInstance(mContext).getTokenResult();
        // Null when the client holds no token result yet; otherwise the apdidToken field is
        // returned.
        if (mTokenResult == null) return null;
        String appToken = mTokenResult.apdidToken;
        return appToken;
    }

    public String getDeviceSN(){
        return Build.SERIAL;
    }
}
