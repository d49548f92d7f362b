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

		private static class Proxy2 implements SonarCallback {
			private IBinder remote;

			Proxy2(IBinder paramIBinder) {
				this.remote = paramIBinder;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			/**
			 * Blocking call: flags 0 makes it wait for the reply, so a slow receiver stalls the
			 * caller.
			 */
			public void onData(byte[] paramArrayOfByte) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(
							"cn.zenvavan.service.sonar.ISonarCallback");
					localParcel1.writeByteArray(paramArrayOfByte);
					// Transaction code 1 must match the case in onTransact below.
					this.remote.transact(1, localParcel1, localParcel2, 0);
					// Rethrows any exception the receiver wrote into the reply.
					localParcel2.readException();
				} finally {
					// Recycled in finally so that pooled parcels are returned even when transact
					// throws.
					localParcel2.recycle();
					localParcel1.recycle();
				}

			}
		}

		public Stub()
	    {
	      // Registering the descriptor lets asInterface hand back this object directly within the
	      // same process.
	      attachInterface(this, "cn.zenvavan.service.sonar.ISonarCallback");
	    }

		/**
		 * A null binder gives null. A same-process stub is returned as is, and anything else is
		 * wrapped in a proxy.
		 */
		public static SonarCallback asInterface(IBinder paramIBinder) {
			if (paramIBinder == null) {
				return null;
			}
			IInterface localIInterface = paramIBinder
					.queryLocalInterface("cn.zenvavan.service.sonar.ISonarCallback");
			if ((localIInterface != null)
					&& ((localIInterface instanceof SonarCallback))) {
				return (SonarCallback) localIInterface;
			}
			return new Proxy2(paramIBinder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int paramInt1, Parcel paramParcel1,
				Parcel paramParcel2, int paramInt2) throws RemoteException {
			switch (paramInt1) {
			default:
				return super.onTransact(paramInt1, paramParcel1, paramParcel2,
						paramInt2);
			case INTERFACE_TRANSACTION:
				paramParcel2.writeString("cn.zenvavan.service.sonar.ISonarCallback");
				return true;
			case 1:
				// Rejects callers whose interface token does not match the descriptor.
				paramParcel1.enforceInterface("cn.zenvavan.service.sonar.ISonarCallback");
				onData(paramParcel1.createByteArray());
				paramParcel2.writeNoException();
				return true;
			}
		}
	}

    public abstract void onData(byte[] paramArrayOfByte)
    throws RemoteException;
}
