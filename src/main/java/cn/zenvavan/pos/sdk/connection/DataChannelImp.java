/*
 * Subscribes this app to the biz data service and hands incoming bytes to a DataListener as UTF-8
 * text. connect() does its work only while connected is false: it gets the IBizService proxy,
 * subscribes a DataChannelCallback under the app package, then creates a main-looper Handler. The
 * callback posts what-2 messages that handleMessage passes to the listener. release() unsubscribes
 * and clears every reference, so data that arrives later is dropped.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.DataChannel;
import cn.zenvavan.pos.sdk.DataChannel.DataListener;
import cn.zenvavan.pos.sdk.DataChannel.ResultCallback;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IDataChannelCallback;
import cn.zenvavan.service.WuiService;

import java.io.UnsupportedEncodingException;

/**
 * 数据通道类
 * <p>
 * 关于本类 {@link DataChannel} 的详细描述参见接口说明；
 */
final class DataChannelImp implements DataChannel, Handler.Callback {

	private cn.zenvavan.service.IBizService service;
	/**
	 * Set after a successful subscribe, so repeated connect() calls do not subscribe twice;
	 * release() does not reset it.
	 */
	private boolean connected = false;
	private WeiposSdkImpl context;
	private Handler handler = null;
	private DataListener listener;

	protected DataChannelImp() throws DeviceStatusException {
		context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
		if (context.ensureServiceConnected()) {
			connect();
		}
	}

	@Override
	public void setDataListener(DataListener listener) {
		this.listener = listener;
	}

	@Override
	public void release() {
		try {
			if (service != null)
				service.unsubscribe(context.getAppPackage());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		this.service = null;
		this.context = null;
		// With handler cleared, onData drops anything the service still sends after unsubscribe.
		handler = null;
		listener = null;
	}

	/**
	 * 数据连接服务,初始化调用
	 */
	void connect() throws DeviceStatusException {
		if (context.isServiceAlive() && (!connected)) {
			WuiService wuiService = context.getWuiService();
			try {
				IBinder binder = wuiService.getService("service_biz");
				if (binder != null) {
					this.service = cn.zenvavan.service.IBizService.Stub
							.asInterface(binder);
					this.service.subscribe(context.getAppPackage(),
							new DataChannelCallback());
					connected = true;
					handler = null;
					// Data delivered before this assignment finds handler null in onData and is
					// dropped.
					handler = new Handler(Looper.getMainLooper(), this);
				} else {
					String errorInfo = "";
					if (WeiposSdkImpl.isChineseLocale(context.getContext())) {
						errorInfo = String.format("不支持 %s能力！",
								"DataChannel");
					} else {
						errorInfo = String
								.format("Does not support the ability to %1$s !",
										"DataChannel");
					}
					context.notifyError(errorInfo);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				context.notifyError(e.getMessage());
			}
		}
	}

	class DataChannelCallback extends IDataChannelCallback.Stub {

		@Override
		public void onData(byte[] data) throws RemoteException {
			try {
				// Bytes are decoded on the binder thread, e.g. 0x4F 0x4B becomes "OK"; Java always
				// supports UTF-8, so the catch branch only logs.
				String dataStr = new String(data, "UTF-8");
				if (handler != null) {
					Message msg = handler.obtainMessage(2);
					msg.obj = dataStr;
					handler.sendMessage(msg);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		// what 0 and 1 expect an Object[] of {ResultCallback, String} and call onSuccess or
		// onFailure; what 2 expects the decoded String for the listener.
		switch (msg.what) {
		case 0:
			Object[] datas = (Object[]) msg.obj;
			if (datas != null) {
				ResultCallback cb = (ResultCallback) datas[0];
				String info = (String) datas[1];
				if (cb != null) {
					cb.onSuccess(info);
				}
			} else {
				Log.e("Weipos", "缺少回调类和结果！");
			}
			msg.obj = null;
			break;
		case 1:
			datas = (Object[]) msg.obj;
			if (datas != null) {
				ResultCallback cb1 = (ResultCallback) datas[0];
				String info1 = (String) datas[1];
				if (cb1 != null) {
					cb1.onFailure(info1);
				}
			} else {
				Log.e("Weipos", "缺少回调类和结果！");
			}
			break;

		case 2:
			String str = (String) msg.obj;
			if (listener != null) {
				listener.onData(str);
			}
			break;
		default:
			break;
		}
		return false;
	}

}
