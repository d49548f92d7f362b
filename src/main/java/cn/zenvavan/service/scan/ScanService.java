/*
 * Defines a Binder IPC contract for controlling a scanner and managing result listeners, with a
 * stub that dispatches incoming transactions and a proxy that marshals outgoing calls. asInterface
 * gives a client either the local service object or a proxy over the binder. Each proxy call
 * writes the interface token and arguments, sends them under a fixed code, waits for the reply and
 * rethrows any remote exception. Listeners cross the process boundary as binders: the proxy passes
 * a ScanCallback's binder and the stub rebuilds a ScanCallback from it, so later onScanResult
 * calls travel back to the listener's process.
 */
package cn.zenvavan.service.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ScanService extends IInterface {
	/**
	 * 设置回调函数
	 */
	void setCallback(int type, ScanCallback callback) throws RemoteException;

	void addCallback(ScanCallback callback) throws RemoteException;

	void removeCallback(ScanCallback callback) throws RemoteException;

	boolean isScanning() throws RemoteException;

	void start() throws RemoteException;

	void stop() throws RemoteException;

	void release() throws RemoteException;

	void process(byte[] in, int inLen, int maxLen) throws RemoteException;

	/**
	 * Concrete services extend this and implement the eight operations; onTransact routes each
	 * transaction code to one of them.
	 */
	static abstract class ScanServiceStub extends Binder implements ScanService {
		private static final String DESCRIPTOR = "cn.zenvavan.service.scan.IScanService";
		/**
		 * The codes do not follow the order in which the methods are declared. What matters is
		 * that stub and proxy share these constants, since changing a value changes which method a
		 * transaction reaches.
		 */
		static final int TRANSACTION_setCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_isScanning = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_process = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_addCallback = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_removeCallback = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 7;

		/**
		 * Returns null for a null binder. When the binder is local and has a ScanService
		 * registered under DESCRIPTOR, it returns that object. Otherwise it returns a proxy.
		 */
		public static ScanService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof ScanService))) {
				return ((ScanService) iin);
			}
			return new ScanServiceProxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_setCallback:
				data.enforceInterface(DESCRIPTOR);
				int input0 = data.readInt();
				// A null binder yields a null callback. A binder from another process becomes a
				// ScanCallback proxy whose calls are one-way. A binder from the same process
				// resolves to the listener's own stub, because that stub attaches itself when
				// constructed.
				ScanCallback input1 = ScanCallback.ScanCallbackStub.asInterface(data.readStrongBinder());
				this.setCallback(input0, input1);
				// Only an exception header is written; the proxy's readException consumes it and
				// there is no result to read.
				reply.writeNoException();
				return true;
			case TRANSACTION_isScanning:
				data.enforceInterface(DESCRIPTOR);
				boolean res = this.isScanning();
				reply.writeNoException();
				// The boolean travels as an int, 1 or 0, and the proxy reads any nonzero value as
				// true.
				reply.writeInt((res ? 1 : 0));
				return true;
			case TRANSACTION_process:
				data.enforceInterface(DESCRIPTOR);
				// Reads the array, then inLen, then maxLen, in the order the proxy's process
				// writes them. A null array written by the proxy arrives here as null.
				byte[] in = data.createByteArray();
				int inLen = data.readInt();
				int maxLen = data.readInt();
				this.process(in, inLen, maxLen);
				reply.writeNoException();
				return true;
			case TRANSACTION_start:
				data.enforceInterface(DESCRIPTOR);
				this.start();
				reply.writeNoException();
				return true;
			case TRANSACTION_stop:
				data.enforceInterface(DESCRIPTOR);
				this.stop();
				reply.writeNoException();
				return true;
			case TRANSACTION_addCallback: {
				data.enforceInterface(DESCRIPTOR);
				ScanCallback callback = ScanCallback.ScanCallbackStub.asInterface(data.readStrongBinder());
				this.addCallback(callback);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_removeCallback:{
				data.enforceInterface(DESCRIPTOR);
				ScanCallback callback = ScanCallback.ScanCallbackStub.asInterface(data.readStrongBinder());
				this.removeCallback(callback);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_release:{
				data.enforceInterface(DESCRIPTOR);
				this.release();
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class ScanServiceProxy implements ScanService {
			private IBinder remote;

			ScanServiceProxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void setCallback(int type, ScanCallback callback)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				// A reply parcel is used even though setCallback returns nothing. As a result the
				// call blocks until the service has run it, and readException rethrows any
				// exception the service threw.
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(type);
					// A null callback is sent as a null binder rather than dereferenced, and the
					// stub turns it back into a null callback.
					data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					remote.transact(TRANSACTION_setCallback, data, reply, 0);
					reply.readException();
				} finally {
					// Both parcels go back to the pool even if transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isScanning() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_isScanning, data, reply, 0);
					reply.readException();
					_result = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public void process(byte[] in, int inLen, int maxLen)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(in);
					data.writeInt(inLen);
					data.writeInt(maxLen);
					remote.transact(TRANSACTION_process, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void start() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_start, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void stop() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_stop, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void addCallback(ScanCallback callback)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					remote.transact(TRANSACTION_addCallback, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void removeCallback(ScanCallback callback)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					remote.transact(TRANSACTION_removeCallback, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void release() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_release, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
