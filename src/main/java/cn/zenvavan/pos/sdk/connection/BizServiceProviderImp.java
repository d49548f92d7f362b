/*
 * Obtains the biz-invoke service proxy for an app that provides services to others. It binds only
 * when ensureServiceConnected() and isServiceAlive() both return true. Unlike the invoker, it
 * subscribes no callback and creates no handler, and release() leaves the proxy untouched.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.BizServiceProvider;
import cn.zenvavan.service.WuiService;
import cn.zenvavan.service.bizInvoke.IBizInvokeService;

/**
 * 应用间服务调用实例类,用于提供服务
 */
final class BizServiceProviderImp implements BizServiceProvider {
	
	private IBizInvokeService service;
	private WeiposSdkImpl context;

	BizServiceProviderImp() {
		context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
		if (context.ensureServiceConnected()) {
			initService();
		}
	}
	
	private void initService(){
		if(context.isServiceAlive()){
			WuiService wuiService = context.getWuiService();
			try {
				// Uses the same service name as the invoker; a null binder is reported with the
				// label "BizServiceProvder" in both languages.
				IBinder binder = wuiService.getService("service_biz_invoke");
				if (binder != null) {
					this.service = IBizInvokeService.Stub.asInterface(binder);
				}else{
					String errorInfo = "";
					if (WeiposSdkImpl.isChineseLocale(context.getContext())) {
						errorInfo = String.format("不支持 %s能力！", "BizServiceProvder");
					} else {
						errorInfo = String.format(
								"Does not support the ability to %1$s !",
								"BizServiceProvder");
					}
					context.notifyError(errorInfo);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				context.notifyError(e.getMessage());
			}
		}
		
	}

	@Override
	public void release() {
	}
}
