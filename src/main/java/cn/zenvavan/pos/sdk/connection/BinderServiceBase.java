/*
 * Base class that looks up a named binder during construction and hands it to subclass hooks.
 * bindService runs only when ensureServiceConnected() returns true. It asks WuiService for
 * getServiceName(), then calls onBind and onReady in that order, or reports through notifyError
 * that the service is absent.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;

/**
 * 可调用Service服务基类
 */
abstract class BinderServiceBase {

	private WeiposSdkImpl context;

	/**
	 * 返回当前需要绑定的服务名称
	 */
	abstract String getServiceName();

	/**
	 * 服务连接成功时调用
	 * 
	 * @param service_
	 */
	abstract void onBind(android.os.IBinder service_);

	/**
	 * 服务连接准备完毕时调用，子类可以在此方法实例化相应的Service接口代码进行业务操作
	 */
	abstract void onReady();

	/**
	 * The hooks run from this constructor, so a subclass's field initializers and constructor body
	 * have not executed yet when onBind and onReady are called.
	 */
	BinderServiceBase() {
		context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
		if (context.ensureServiceConnected()) {
			bindService();
		}
	}

	/**
	 * 绑定微钱包Service服务
	 */
	private void bindService() throws DeviceStatusException {
		WuiService wuiService = context.getWuiService();
		try {
			IBinder b = wuiService.getService(getServiceName());
			if (b != null) {
				onBind(b);
				onReady();
			} else {
				String errorInfo = "";
				if (WeiposSdkImpl.isChineseLocale(context.getContext())) {
					// getClass() gives the runtime subclass, so the message names the concrete
					// class, not this base.
					errorInfo = String.format("不支持 %s能力！", getClass().getName());
				} else {
					errorInfo = String.format("Does not support the ability to %1$s !", getClass().getName());
				}
				context.notifyError(errorInfo);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			context.notifyError(e.getMessage());
		}
	}

}
