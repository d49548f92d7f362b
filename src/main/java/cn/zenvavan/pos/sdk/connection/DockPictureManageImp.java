/*
 * Looks up the picture service binder "service_picture" when the SDK connection is up and keeps an
 * IPictureService proxy for the dock. A missing binder or a RemoteException is reported through
 * notifyError, and service then stays null.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.DockPictureManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;
import cn.zenvavan.service.picture.IPictureService;

/**
 * 背夹图片管理
 */
public class DockPictureManageImp implements DockPictureManager {
	private cn.zenvavan.service.picture.IPictureService service;
	private WeiposSdkImpl context;

	protected DockPictureManageImp() throws DeviceStatusException {
		// Logs each creation under the DockPictureManageImp tag before any lookup takes place.
		Log.i("DockPictureManageImp", "create DockPictureManageImp");
		context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
		if (context.ensureServiceConnected()) {
			initService();
		}
	}

	private void initService() throws DeviceStatusException {
		WuiService s = context.getWuiService();
		try {
			// The error label is "DockPictureManage", so the Chinese message reads "不支持
			// DockPictureManage能力！".
			IBinder b = s.getService("service_picture");
			if (b != null) {
				this.service = IPictureService.Stub.asInterface(b);
			} else {
				String errorInfo = "";
				if (WeiposSdkImpl.isChineseLocale(context.getContext())) {
					errorInfo = String.format("不支持 %s能力！",
							"DockPictureManage");
				} else {
					errorInfo = String
							.format("Does not support the ability to %1$s !",
									"DockPictureManage");
				}
				context.notifyError(errorInfo);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			context.notifyError(e.getMessage());
		}
	}

}
