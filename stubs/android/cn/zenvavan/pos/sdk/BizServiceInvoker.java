/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central),
 * with the methods BizServiceInvokerImp implements and the listener it calls.
 */
package cn.zenvavan.pos.sdk;

import cn.zenvavan.service.bizInvoke.RequestInvoke;
import cn.zenvavan.service.bizInvoke.RequestResult;

public interface BizServiceInvoker {
    RequestResult invoke(RequestInvoke invoke);

    void unsubscribe();

    void setListener(BizInvokeListener listener);

    interface BizInvokeListener {
        void onResponse(String sourceAppId, String action, byte[] data);

        void onFinishSubscribeService(boolean success, String errorMsg);
    }
}
