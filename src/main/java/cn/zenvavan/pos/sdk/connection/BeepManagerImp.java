/*
 * Looks up the beep service binder from the shared WuiService when the SDK connection is up and
 * keeps it as an IBeepService proxy. A lookup failure and a remote error are both reported through
 * notifyError instead of being thrown, and release() leaves the proxy in place.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.BeepManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;

/**
 * 蜂鸣控制
 */
final class BeepManagerImp implements BeepManager {
	private cn.zenvavan.service.beep.IBeepService beepService;
	private WeiposSdkImpl context;

	BeepManagerImp() throws DeviceStatusException {
		context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
		if (context.ensureServiceConnected()) {
			initService();
		}
	}

	private void initService() throws DeviceStatusException {
		WuiService s = context.getWuiService();
		try {
			// A null binder yields a locale-dependent message, e.g. "不支持 BeepManager能力！" for
			// Chinese locales, otherwise the English form.
			IBinder b = s.getService("service_beep");
			if (b != null) {
				beepService = cn.zenvavan.service.beep.IBeepService.Stub
						.asInterface(b);
			} else {
				String errorInfo = "";
				if (WeiposSdkImpl.isChineseLocale(context.getContext())) {
					errorInfo = String.format("不支持 %s能力！",
							"BeepManager");
				} else {
					errorInfo = String
							.format("Does not support the ability to %1$s !",
									"BeepManager");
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
