/*
 * Registers this app with the magnetic card service on creation and unregisters it on release.
 * initService obtains the IMagneticService proxy and calls register with the app package.
 * release() calls unregister with the same package and then drops the proxy.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.MagneticReader;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;
import cn.zenvavan.service.magnetic.IMagneticService;

/**
 * 磁卡读取实现类，创建时向磁卡服务注册当前应用，释放时注销
 */
final class MagneticReaderImp implements MagneticReader {
	private IMagneticService service;
	private WeiposSdkImpl context;

	protected MagneticReaderImp() throws DeviceStatusException {
		context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
		if (context.ensureServiceConnected()) {
			initService();
		}
	}

	private void initService() throws DeviceStatusException {
		WuiService wuiService = context.getWuiService();
		try {
			IBinder binder = wuiService.getService("service_magnetic");
			if (binder != null) {
				this.service = IMagneticService.Stub.asInterface(binder);
				// register runs only with a non-null proxy; a RemoteException from it is reported
				// like a lookup failure, while service keeps the proxy.
				if (service != null) {
					this.service.register(this.context.getAppPackage());
				}
			} else {
				String errorInfo = "";
				if (WeiposSdkImpl.isChineseLocale(context.getContext())) {
					errorInfo = String.format("不支持 %s能力！",
							"MagneticReader");
				} else {
					errorInfo = String.format(
							"Does not support the ability to %1$s !",
							"MagneticReader");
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
		if (service != null) {
			try {
				service.unregister(this.context.getAppPackage());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// The proxy is cleared even when unregister throws, so a second release() call does
			// nothing.
			this.service = null;
		}

	}

}
