/*
 * Connects to the authorization service through the shared WeiposSdkImpl instance and relays its
 * result codes to an app listener. The constructor binds only when ensureServiceConnected()
 * returns true. It then registers an AIDL callback whose onResult posts the code to a main-looper
 * Handler, and handleMessage passes it to the listener set by setAuthorizationListener. release()
 * nulls the handler, so results that arrive later are dropped before they reach the listener.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.AuthorizationManager;
import cn.zenvavan.pos.sdk.AuthorizationManager.AuthorizationListener;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;
import cn.zenvavan.service.authorize.IAuthorizeCallback;
import cn.zenvavan.service.authorize.IAuthorizeService;

final class AuthorizationManagerImp implements AuthorizationManager,
		Handler.Callback {

	private IAuthorizeService authorizationService;
	private Handler handler = null;
	private AuthorizationListener listener;
	private String authorizeDialogAction = "weipos.intent.action.authorize_dialog";
	private String authorDirectory = "/sdcard/author/";
	private AuthorizationCallback callback = new AuthorizationCallback();
	private WeiposSdkImpl context;

	protected AuthorizationManagerImp() throws DeviceStatusException {
		Log.i("AuthorizationManagerImp", "create AuthorizationManagerImp");
		context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
		if (context.ensureServiceConnected())
			initService();
	}

	private void initService() {
		Log.i("AuthorizationManagerImp", "init AuthorizationManagerImp");
		WuiService wuiService = context.getWuiService();
		try {
			// A null binder means the host offers no such capability; the message follows the
			// locale, e.g. "Does not support the ability to AuthorizationManager !" in English.
			IBinder b = wuiService.getService("service_authorize");
			if (b != null) {
				authorizationService = IAuthorizeService.Stub.asInterface(b);
				handler = null;
				// The handler is created before registerCallback runs, so a result delivered right
				// after registration is not lost to the null check in onResult.
				handler = new Handler(Looper.getMainLooper(), this);
			
				authorizationService.registerCallback(callback);
			} else {
				String errorInfo = "";
				if (WeiposSdkImpl.isChineseLocale(context.getContext())) {
					errorInfo = String.format("不支持 %s能力！",
							"AuthorizationManager");
				} else {
					errorInfo = String
							.format("Does not support the ability to %1$s !",
									"AuthorizationManager");
				}
				context.notifyError(errorInfo);
			}

		} catch (RemoteException e) {
			e.printStackTrace();
			context.notifyError(e.getMessage());
		}
	}

	class AuthorizationCallback extends IAuthorizeCallback.Stub {

		@Override
		public void onResult(int result) throws RemoteException {
			if (handler != null) {
				Message msg = handler.obtainMessage(0);
				msg.arg1 = result;
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void setAuthorizationListener(AuthorizationListener listener) {
		this.listener = listener;
	}

	@Override
	public void release() {
		handler = null;
		callback = null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Results are dropped while no listener is set.
		if (listener != null) {
			listener.onResult(msg.arg1);
		}
		// Returning false lets the Handler fall through to its own handleMessage, which a plain
		// Handler leaves empty.
		return false;
	}

}
