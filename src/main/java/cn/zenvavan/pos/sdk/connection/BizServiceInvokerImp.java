/*
 * Lets this app call other apps' services through the biz-invoke service and receive their
 * responses. initService obtains the IBizInvokeService proxy, creates a main-looper Handler and
 * subscribes a BizInvokeCallback under the app package. The callback methods run on binder threads
 * and post messages, which handleMessage unpacks for the listener. invoke() first calls
 * reconnectIfDead, so a dead binder is looked up again before each request.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.BizServiceInvoker;
import cn.zenvavan.pos.sdk.BizServiceInvoker.BizInvokeListener;
import cn.zenvavan.service.WuiService;
import cn.zenvavan.service.bizInvoke.IBizInvokeCallback;
import cn.zenvavan.service.bizInvoke.IBizInvokeService;
import cn.zenvavan.service.bizInvoke.RequestInvoke;
import cn.zenvavan.service.bizInvoke.RequestResult;

/**
 * 应用间服务调用实例类,用于 Wui 管理应用间服务调用
 */
final class BizServiceInvokerImp implements BizServiceInvoker,
			Handler.Callback {
	private BizInvokeCallback callback = new BizInvokeCallback();
	private Handler handler = null;
	private BizInvokeListener listener;
	private WeiposSdkImpl context;
	
	private IBizInvokeService service;
	
	protected BizServiceInvokerImp() {
		context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
		if (context.ensureServiceConnected()) {
			initService();
		}
	}
	private void initService(){
		if(context.isServiceAlive()){
			WuiService wuiService = context.getWuiService();
			try {
				IBinder binder = wuiService.getService("service_biz_invoke");
				if (binder != null) {
					this.service = IBizInvokeService.Stub.asInterface(binder);
					handler = new Handler(Looper.getMainLooper(), this);
					// reconnectIfDead repeats this whole block, so a reconnect also builds a fresh
					// Handler and subscribes the same callback again.
					this.service.subscribe(context.getAppPackage(), callback);
				}else{
					String errorInfo = "";
					if (WeiposSdkImpl.isChineseLocale(context.getContext())) {
						errorInfo = String.format("不支持 %s能力！", "BizServiceInvoker");
					} else {
						errorInfo = String.format(
								"Does not support the ability to %1$s !",
								"BizServiceInvoker");
					}
					context.notifyError(errorInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				context.notifyError(e.getMessage());
			}
		}
		
	}
	
	/**
	 * Keeps the current proxy only if its binder is alive and answers a ping; otherwise clears it,
	 * runs initService again and logs the class name if the service is still missing. Nothing
	 * changes when ensureServiceConnected() fails.
	 */
	private void reconnectIfDead() {
    if (!context.ensureServiceConnected()) {
      return;
    }
    if (service != null) {
      IBinder binder = service.asBinder();
      if (binder.isBinderAlive() && binder.pingBinder()) {
        return;
      }
    }
    service = null;
    initService();
    if (service == null) {
      context.logMissingService(getClass().getName());
    }
  }
	@Override
	public RequestResult invoke(RequestInvoke invoke) {
    reconnectIfDead();
		try {
			if (service != null){
				return service.invoke(invoke);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Result with code -1, returned when there is no service or the remote call threw.
		return new RequestResult(-1, null,
				null);
	}

	@Override
	public void unsubscribe() {
		try {
			if (service != null){
				// Subscribing with a null callback stops responses from arriving, while the proxy
				// is kept for later invoke calls.
				service.subscribe(context.getAppPackage(), (IBizInvokeCallback)null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setListener(BizInvokeListener listener) {
		this.listener = listener;
	}
	private class BizInvokeCallback extends IBizInvokeCallback.Stub {

		@Override
		public void onResponse(String sourceAppId, String action, byte[] data)
				throws RemoteException {
			if (handler != null) {
				// A what-0 message carries {sourceAppId, action, data} and a what-1 message
				// carries {success, errorMsg}; handleMessage reads these arrays by the same
				// positions.
				Message msg = handler.obtainMessage(0);
				msg.obj = new Object[] {
					sourceAppId, action, data
				};
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onFinishSubscribeService(boolean success, String errorMsg)
				throws RemoteException {
			if (handler != null) {
				Message msg = handler.obtainMessage(1);
				msg.obj = new Object[] {
					success, errorMsg
				};
				handler.sendMessage(msg);
			}
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		// Messages without an obj are ignored; in case 1 the boxed Boolean is unboxed back to a
		// boolean.
		if(msg != null && msg.obj != null)
		switch (msg.what) {
			case 0:
				Object[] data = (Object[]) msg.obj;
				String sourceAppId = (String) data[0];
				String action = (String) data[1];
				byte[] rspData = (byte[]) data[2];
				
				if (listener != null) {
					listener.onResponse(sourceAppId, action, rspData);
				}
				break;
			case 1:
				Object[] args = (Object[]) msg.obj;
				boolean okFlag = (Boolean) args[0];
				String errMsg = (String) args[1];
				if (listener != null) {
					listener.onFinishSubscribeService(okFlag, errMsg);
				}
				break;
		}
		return false;
	}

}
