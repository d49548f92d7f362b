/*
 * Defines a one-method Binder callback that carries a byte array from a sender to a receiver.
 * Proxy writes the token and the array under code 1, and Stub.onTransact reads the array back and
 * passes it to onData. The Stub constructor attaches the object under the descriptor, so
 * asInterface returns a same-process stub directly instead of wrapping it.
 */
package cn.zenvavan.service.sonar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for receiving byte data back from the sonar service. Both sides must use the
 * descriptor "cn.zenvavan.service.sonar.ISonarCallback", which differs from this interface's own
 * name.
 */
public interface SonarCallback extends IInterface {

	public static abstract class Stub extends Binder implements SonarCallback {

		private static class Proxy implements SonarCallback {
			private IBinder remote;

			Proxy(IBinder binder) {
				this.remote = binder;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			public void onData(byte[] bytes) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(
							"cn.zenvavan.service.sonar.ISonarCallback");
					// writeByteArray records the length first, or -1 for null, so createByteArray
					// on the other side yields null or an array of the same length.
					_data.writeByteArray(bytes);
					this.remote.transact(1, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}
		}

		public Stub()
	    {
	      // Registering the object here lets queryLocalInterface with the same descriptor return
	      // this object.
	      attachInterface(this, "cn.zenvavan.service.sonar.ISonarCallback");
	    }

		public static SonarCallback asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface iin = binder
					.queryLocalInterface("cn.zenvavan.service.sonar.ISonarCallback");
			if ((iin != null)
					&& ((iin instanceof SonarCallback))) {
				return (SonarCallback) iin;
			}
			return new Proxy(binder);
		}

		@Override
		public IBinder asBinder() {
			// The stub is its own binder, so sending it with writeStrongBinder passes a reference
			// to this object.
			return this;
		}

		public boolean onTransact(int code, Parcel data,
				Parcel reply, int flags) throws RemoteException {
			// Listing default first does not change dispatch; cases are still matched by value.
			switch (code) {
			default:
				return super.onTransact(code, data, reply,
						flags);
			case INTERFACE_TRANSACTION:
				reply.writeString("cn.zenvavan.service.sonar.ISonarCallback");
				return true;
			case 1:
				data.enforceInterface("cn.zenvavan.service.sonar.ISonarCallback");
				onData(data.createByteArray());
				reply.writeNoException();
				return true;
			}
		}
	}

    public abstract void onData(byte[] bytes)
    throws RemoteException;
}
