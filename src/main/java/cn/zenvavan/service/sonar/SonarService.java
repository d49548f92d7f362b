/*
 * Defines a Binder contract for controlling a sonar service through six void calls that are
 * blocking and two-way. Proxy tags each call with a transaction code from 1 to 6, and the nested
 * ifs in Stub.onTransact route the same codes back to the implementation. registerCallback sends a
 * SonarCallback's binder, and the service side rebuilds it with SonarCallback.Stub.asInterface,
 * which gives the service a path to push byte data back to the caller.
 */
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

		private static class Proxy implements SonarService {
			private IBinder remote;

			Proxy(IBinder binder) {
				this.remote = binder;
			}

			public IBinder asBinder() {
				return this.remote;
			}

			/**
			 * A null callback is sent as a null binder; readStrongBinder then yields null, and
			 * asInterface turns that into a null argument for the implementation.
			 */
			public void registerCallback(SonarCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					IBinder callbackBinder = null;
					if (callback != null)
						callbackBinder = callback.asBinder();

					// Sends a reference to the callback object rather than a copy of it; the
					// service calls back through that reference.
					_data.writeStrongBinder(callbackBinder);

					this.remote.transact(2, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			public void reset() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					// Code 6 pairs with the innermost branch of onTransact. The codes follow
					// neither the declaration order of the methods nor the order of the Proxy
					// methods.
					this.remote.transact(6, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			public void setMode(int mode) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					_data.writeInt(mode);
					// The int is passed through unchanged and read back by readInt in the code 3
					// branch.
					this.remote.transact(3, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			public void start() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					this.remote.transact(4, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			public void stop() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					this.remote.transact(5, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			public void write(byte[] bytes) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data
							.writeInterfaceToken("cn.zenvavan.service.sonar.ISonarService");
					_data.writeByteArray(bytes);
					// Code 1 equals IBinder.FIRST_CALL_TRANSACTION, which onTransact tests by that
					// name.
					this.remote.transact(1, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * This constructor never calls attachInterface. queryLocalInterface on such a stub
		 * therefore finds nothing, and asInterface wraps even a same-process stub in Proxy.
		 */
		public Stub()
		{
		}

		public static SonarService asInterface(IBinder binder) {
					if (binder == null) {
						return null;
					}
				    IInterface iin = binder.queryLocalInterface("cn.zenvavan.service.sonar.ISonarService");
					if ((iin == null) || (!(iin instanceof SonarService)))
						return new Proxy(binder);
					return (SonarService)iin;				
		}

		public boolean onTransact(int code, Parcel data,
				Parcel reply, int flags) throws RemoteException {
            // The nested ifs act as a switch. For code 3, the tests against INTERFACE_TRANSACTION,
            // 1 and 2 succeed, so control descends into them; the code != 3 test then fails, so
            // its body is skipped and the setMode block runs. A code that matches none of these
            // reaches super.onTransact.
            if(code != INTERFACE_TRANSACTION) {
				if(code != FIRST_CALL_TRANSACTION) {
					if(code != 2) {
						if(code != 3) {
							if(code != 4) {
								if(code != 5) {
									if(code != 6) {
										return super.onTransact(code, data, reply, flags);
									}

									data.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
									this.reset();
									reply.writeNoException();
									return true;
								}

								data.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
								this.stop();
								reply.writeNoException();
								return true;
							}

							data.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
							this.start();
							reply.writeNoException();
							return true;
						}

						data.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
						this.setMode(data.readInt());
						reply.writeNoException();
						return true;
					}

					data.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
					// Yields a Proxy for a binder from another process. For a same-process
					// SonarCallback.Stub it yields the object itself, because that stub attaches
					// itself under its descriptor.
					this.registerCallback(SonarCallback.Stub.asInterface(data.readStrongBinder()));
					reply.writeNoException();
					return true;
				}

				data.enforceInterface("cn.zenvavan.service.sonar.ISonarService");
				// createByteArray returns null when the Proxy sent a null array.
				this.write(data.createByteArray());
				reply.writeNoException();
				return true;
			}

				// Answers a descriptor query with the descriptor string, without a token check.
				reply.writeString("cn.zenvavan.service.sonar.ISonarService");
				return true;
		}
	}

	public abstract void registerCallback(SonarCallback callback)
			throws RemoteException;

	public abstract void reset() throws RemoteException;

	public abstract void setMode(int mode) throws RemoteException;

	public abstract void start() throws RemoteException;

	public abstract void stop() throws RemoteException;

	public abstract void write(byte[] bytes)
			throws RemoteException;
}
