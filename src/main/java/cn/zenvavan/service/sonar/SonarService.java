package cn.zenvavan.service.sonar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for controlling the sonar service. Its descriptor is
 * "cn.zenvavan.service.sonar.ISonarService".
 */
public interface SonarService extends IInterface {

	public abstract static class Stub extends Binder implements SonarService {

		private static class Proxy2 implements SonarService {
			private IBinder remote;

			Proxy2(IBinder paramIBinder) {
				this.remote = paramIBinder;
			}

			public IBinder asBinder() {
				return this.remote;
			}

			public void registerCallback(SonarCallback paramSonarCallback)
					throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					IBinder localIBinder = null;
					// A null callback is sent as a null binder. The receiving side then turns it
					// back into null through SonarCallback.Stub.asInterface.
					if (paramSonarCallback != null)
						localIBinder = paramSonarCallback.asBinder();

					localParcel1.writeStrongBinder(localIBinder);

					// Code 2 is registerCallback. The codes are write=1, registerCallback=2,
					// setMode=3, start=4, stop=5 and reset=6. Proxy and onTransact must agree on
					// each one.
					this.remote.transact(2, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}

			}

			public void reset() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					this.remote.transact(6, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}

			}

			public void setMode(int paramInt) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					// The mode is passed as a raw int. Its meaning is left to the implementation.
					localParcel1.writeInt(paramInt);
					this.remote.transact(3, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}

			}

			public void start() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					this.remote.transact(4, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}

			}

			public void stop() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					this.remote.transact(5, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}

			}

			public void write(byte[] paramArrayOfByte) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					localParcel1.writeByteArray(paramArrayOfByte);
					// write uses code 1, the same value as FIRST_CALL_TRANSACTION that onTransact
					// tests.
					this.remote.transact(1, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}
		}

		/**
		 * This constructor never calls attachInterface. queryLocalInterface on such a stub
		 * therefore finds nothing, and asInterface wraps even a same-process stub in Proxy2.
		 */
		public Stub()
		{
		}

		/**
		 * A null binder gives null. Otherwise the local object is used only if it is registered
		 * and implements SonarService, and a proxy is used in all other cases.
		 */
		public static SonarService asInterface(IBinder paramIBinder) {
					if (paramIBinder == null) {
						return null;
					}
				    IInterface arg3 = paramIBinder.queryLocalInterface("cn.zenvavan.service.sonar.ISonarService");
					if ((arg3 == null) || (!(arg3 instanceof SonarService)))
						return new Proxy2(paramIBinder);
					return (SonarService)arg3;				
		}

		public boolean onTransact(int paramInt1, Parcel paramParcel1,
				Parcel paramParcel2, int paramInt2) throws RemoteException {
            // The nested checks act as a switch. Codes 1 to 6 are dispatched below, and any other
            // code falls to Binder's default handling.
            if(paramInt1 != INTERFACE_TRANSACTION) {
				if(paramInt1 != FIRST_CALL_TRANSACTION) {
					if(paramInt1 != 2) {
						if(paramInt1 != 3) {
							if(paramInt1 != 4) {
								if(paramInt1 != 5) {
									if(paramInt1 != 6) {
										return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
									}

									// Every call checks the interface token before reading
									// arguments, so parcels from another interface are rejected.
									paramParcel1.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
									this.reset();
									paramParcel2.writeNoException();
									return true;
								}

								paramParcel1.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
								this.stop();
								paramParcel2.writeNoException();
								return true;
							}

							paramParcel1.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
							this.start();
							paramParcel2.writeNoException();
							return true;
						}

						paramParcel1.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
						// The argument is read in the same order the proxy wrote it: a single int
						// after the token.
						this.setMode(paramParcel1.readInt());
						paramParcel2.writeNoException();
						return true;
					}

					paramParcel1.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
					// The incoming binder is wrapped as a callback. It may be a proxy, and it is
					// null when the client sent null.
					this.registerCallback(SonarCallback.Stub.asInterface(paramParcel1.readStrongBinder()));
					paramParcel2.writeNoException();
					return true;
				}

				paramParcel1.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
				this.write(paramParcel1.createByteArray());
				paramParcel2.writeNoException();
				return true;
			}

				// Answers the descriptor query used by the framework to identify this binder.
				paramParcel2.writeString("cn.zenvavan.service.sonar.ISonarService");
				return true;
		}
	}

	public abstract void registerCallback(SonarCallback paramSonarCallback)
			throws RemoteException;

	public abstract void reset() throws RemoteException;

	public abstract void setMode(int paramInt) throws RemoteException;

	public abstract void start() throws RemoteException;

	public abstract void stop() throws RemoteException;

	public abstract void write(byte[] paramArrayOfByte)
			throws RemoteException;
}
