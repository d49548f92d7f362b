/*
 * Defines a one-way Binder callback that delivers a scan result, as a type code and a string, from
 * the process that produces it to a listener's stub.
 */
package cn.zenvavan.service.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ScanCallback extends IInterface {
	/**
	 * @param type 扫描结果的类型
	 * @param result 扫描结果
	 * @throws RemoteException
	 */
	void onScanResult(int type, String result) throws RemoteException;
	
	static abstract class ScanCallbackStub extends Binder implements ScanCallback {
		private static final String DESCRIPTOR = "cn.zenvavan.service.scan.IScanCallback";
		static final int TRANSACTION_onScanResult = IBinder.FIRST_CALL_TRANSACTION + 0;

		/**
		 * Attaching itself under DESCRIPTOR lets asInterface in the same process return this
		 * object instead of a proxy.
		 */
		public ScanCallbackStub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public IBinder asBinder() {
			return this;
		}

		public static ScanCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof ScanCallback))) {
				return ((ScanCallback) iin);
			}
			return new ScanCallbackProxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onScanResult:
				data.enforceInterface(DESCRIPTOR);
				// Reads the int, then the string, in the order the proxy writes them.
				int arg1 = data.readInt();
				String arg2 = data.readString();
				this.onScanResult(arg1, arg2);
				// Nothing is written to reply because the proxy sends the call one-way with no
				// reply parcel.
				return true;
			}

			return super.onTransact(code, data, reply, flags);
		}

		private static class ScanCallbackProxy implements ScanCallback {
			private IBinder remote;

			ScanCallbackProxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return remote;
			}

			public void onScanResult(int type, String result)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(type);
					data.writeString(result);

					// FLAG_ONEWAY makes transact return without waiting for the listener to run,
					// so exceptions thrown in onScanResult are not reported back to the caller.
					remote.transact(TRANSACTION_onScanResult, data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}
		}
	}
}
