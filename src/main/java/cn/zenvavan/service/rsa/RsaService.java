/*
 * Defines a Binder IPC contract for five key and crypto operations, with a stub that unpacks
 * incoming transactions and a proxy that packs outgoing calls. A client calls asInterface on a
 * service binder to get either the service object itself or a proxy. Each proxy method writes the
 * interface token and arguments into a Parcel, sends it under a fixed transaction code, then reads
 * back an exception header and the result. The stub's onTransact checks the token, reads the
 * arguments in the same order, calls the concrete implementation and writes the reply in the order
 * the proxy reads it.
 */
package cn.zenvavan.service.rsa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RsaService extends IInterface {
	abstract class RsaServiceStub extends Binder implements RsaService {

		/**
		 * Returns null for a null binder. When the binder is local to this process and has a
		 * RsaService registered under DESCRIPTOR, it returns that object. Otherwise it returns a
		 * proxy that forwards each call across processes.
		 */
		public static RsaService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = (IInterface) obj
					.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof RsaService))) {
				return ((RsaService) iin);
			}
			return new RsaServiceProxy(obj);
		}

		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return (true);
			}
			case TRANSACTION_getKeyAt: {
				// Throws SecurityException when the caller's interface token differs from
				// DESCRIPTOR, so a mismatched client never reaches getKeyAt.
				data.enforceInterface(DESCRIPTOR);
				int _id = data.readInt();
				byte[] _result = this.getKeyAt(_id);
				// The exception header must come before the result because the proxy calls
				// readException before createByteArray. A null key array is sent as a null marker
				// and comes back as null.
				reply.writeNoException();
				reply.writeByteArray(_result);
				return true;
			}
			case TRANSACTION_getPublicKey: {
				data.enforceInterface(DESCRIPTOR);
				byte[] _result = this.getPublicKey();
				reply.writeNoException();
				reply.writeByteArray(_result);
				return true;
			}
			case TRANSACTION_encrypt: {
				data.enforceInterface(DESCRIPTOR);
				byte[] _arg = data.createByteArray();
				byte[] _result = this.encrypt(_arg);
				reply.writeNoException();
				reply.writeByteArray(_result);
				return true;
			}
			case TRANSACTION_decrypt: {
				data.enforceInterface(DESCRIPTOR);
				byte[] _arg = data.createByteArray();
				byte[] _result = this.decrypt(_arg);
				reply.writeNoException();
				reply.writeByteArray(_result);
				return true;
			}
			case TRANSACTION_verify: {
				data.enforceInterface(DESCRIPTOR);
				byte[] _mess = data.createByteArray();
				// The message is read first and the signature second, matching the order in which
				// the proxy's verify writes them.
				byte[] _signature = data.createByteArray();
				boolean _suc = this.verify(_mess, _signature);
				reply.writeNoException();
				// The boolean travels as an int, 1 or 0; the proxy reads any nonzero value as
				// true.
				reply.writeInt((_suc ? 1 : 0));
				return true;
			}
			default: {
				return super.onTransact(code, data, reply, flags);
			}

			}

		}

		private static class RsaServiceProxy implements RsaService {
			/**
			 * Binder of the remote service; every proxied call is sent through it.
			 */
			private IBinder remote;

			RsaServiceProxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return remote;
			}

			public byte[] getKeyAt(int id) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				byte[] _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(id);
					this.remote.transact(TRANSACTION_getKeyAt, data, reply, 0);
					// Rethrows, in this process, an exception that the remote side wrote into the
					// reply header.
					reply.readException();
					_result = reply.createByteArray();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public byte[] getPublicKey() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				byte[] _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(TRANSACTION_getPublicKey, data, reply, 0);
					reply.readException();
					_result = reply.createByteArray();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public byte[] encrypt(byte[] mess) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				byte[] _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(mess);
					remote.transact(TRANSACTION_encrypt, data, reply, 0);
					reply.readException();
					_result = reply.createByteArray();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public byte[] decrypt(byte[] secret) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				byte[] _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(secret);
					remote.transact(TRANSACTION_decrypt, data, reply, 0);
					reply.readException();
					_result = reply.createByteArray();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public boolean verify(byte[] mess, byte[] signature)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(mess);
					data.writeByteArray(signature);
					remote.transact(TRANSACTION_verify, data, reply, 0);
					reply.readException();
					_result = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
		}
	}
    byte[] getPublicKey() throws RemoteException;
    byte[] getKeyAt(int id) throws RemoteException;
    byte[] encrypt(byte []mess) throws RemoteException;
    byte[] decrypt(byte []secret) throws RemoteException;
    boolean verify(byte[] msg, byte[] signature) throws RemoteException;
    
	static final String DESCRIPTOR = "cn.zenvavan.service.rsa.IRSAService";
	/**
	 * Stub and proxy share these codes. Renumbering one changes which method a transaction
	 * reaches, so both ends must be built from the same values.
	 */
	static final int TRANSACTION_getKeyAt = IBinder.FIRST_CALL_TRANSACTION;
	static final int TRANSACTION_getPublicKey = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int TRANSACTION_encrypt = IBinder.FIRST_CALL_TRANSACTION + 2;
	static final int TRANSACTION_decrypt = IBinder.FIRST_CALL_TRANSACTION + 3;
	static final int TRANSACTION_verify = IBinder.FIRST_CALL_TRANSACTION + 4;
}
