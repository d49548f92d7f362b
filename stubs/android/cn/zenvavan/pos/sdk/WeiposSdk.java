/*
 * Stand-in for the WUI POS SDK entry interface (not on Maven Central),
 * with the methods WeiposSdkImpl implements.
 */
package cn.zenvavan.pos.sdk;

import android.content.Context;

import cn.zenvavan.pos.sdk.connection.InitCallback;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;

public interface WeiposSdk {
    void init(Context context, InitCallback callback);

    void release();

    ModuleProvider getModuleProvider() throws DeviceStatusException;
}
