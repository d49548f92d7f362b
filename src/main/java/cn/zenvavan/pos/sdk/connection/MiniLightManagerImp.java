/*
 * Holds an IMiniLightService proxy obtained from "service_mini_camera_light", looked up only when
 * ensureServiceConnected() returns true. A missing binder or a remote error is passed to
 * notifyError rather than thrown, and release() does nothing.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.MiniLightManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;

/**
 * 扫码侧灯控制
 */
final class MiniLightManagerImp implements MiniLightManager {
	private cn.zenvavan.service.minilight.IMiniLightService service;
	private WeiposSdkImpl context;
	


	/**
	 * 无参构造函数
	 */
	MiniLightManagerImp() {
		context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
		if (context.ensureServiceConnected()) {
			initService();
		}
	}

	private void initService() throws DeviceStatusException {
		WuiService s = context.getWuiService();
		try {
			// If this lookup fails, service stays null; the error text uses the label
			// "MiniLightManager" in both the Chinese and English forms.
			IBinder b = s.getService("service_mini_camera_light");
			if (b != null) {
				this.service = cn.zenvavan.service.minilight.IMiniLightService.Stub
						.asInterface(b);
			} else {
				String errorInfo = "";
				if (WeiposSdkImpl.isChineseLocale(context.getContext())){
					errorInfo = String.format(
							"不支持 %s能力！",
							"MiniLightManager");
				} else {
					errorInfo = String.format(
							"Does not support the ability to %1$s !",
							"MiniLightManager");
				}
				context.notifyError(errorInfo);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			context.notifyError(e.getMessage());
		}
	}

	@Override
	public void release() {
	}

}
