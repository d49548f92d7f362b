/*
 * Looks up the "service_bluebox" binder when the SDK connection is up and wraps it as the
 * IBlueBoxService proxy held in service. A missing binder or a RemoteException is reported through
 * the shared context's notifyError rather than thrown, and service then stays null.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.BlueBoxManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;
import cn.zenvavan.service.bluebox.IBlueBoxService;

/**
 * 蓝牙背夹控制
 */
public class BlueBoxManagerImp implements BlueBoxManager {
	private cn.zenvavan.service.bluebox.IBlueBoxService service;
	private WeiposSdkImpl context;

	protected BlueBoxManagerImp() throws DeviceStatusException {
		Log.i("BlueBoxManagerImp", "create BlueBoxManagerImp");
		context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
		if (context.ensureServiceConnected()) {
			initService();
		}
	}

	private void initService() throws DeviceStatusException {
		WuiService s = context.getWuiService();
		try {
			// For a null binder, String.format fills %s or %1$s with the single argument, e.g.
			// "Does not support the ability to BlueBoxManager !".
			IBinder b = s.getService("service_bluebox");
			if (b != null) {
				this.service = IBlueBoxService.Stub.asInterface(b);
			} else {
				String errorInfo = "";
				if (WeiposSdkImpl.isChineseLocale(context.getContext())) {
					errorInfo = String.format("不支持 %s能力！",
							"BlueBoxManager");
				} else {
					errorInfo = String
							.format("Does not support the ability to %1$s !",
									"BlueBoxManager");
				}
				context.notifyError(errorInfo);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			context.notifyError(e.getMessage());
		}
	}

}
