package com.jh.common.login.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程共享登录状态的接口（SharedLoginService实现），Stub/Proxy与aidl生成的写法相同。
 */
public interface ISharedLoginService extends IInterface {

	void setSharedSession(String session, boolean isAnonymousUser) throws RemoteException;

	void setPassword(String password) throws RemoteException;

	void setAccount(String account) throws RemoteException;

	String isUserLogin() throws RemoteException;

	String getSharedSession() throws RemoteException;

	String getPassword() throws RemoteException;

	String getAccount() throws RemoteException;

	String getLoginStr() throws RemoteException;

	abstract class Stub extends Binder implements ISharedLoginService {
		private static final String DESCRIPTOR = "com.jh.common.login.aidl.ISharedLoginService";
		static final int SET_SESSION = IBinder.FIRST_CALL_TRANSACTION;
		static final int SET_PASSWORD = SET_SESSION + 1;
		static final int SET_ACCOUNT = SET_SESSION + 2;
		// 以下为有返回值的调用
		static final int IS_USER_LOGIN = SET_SESSION + 3;
		static final int GET_SESSION = SET_SESSION + 4;
		static final int GET_PASSWORD = SET_SESSION + 5;
		static final int GET_ACCOUNT = SET_SESSION + 6;
		static final int GET_LOGIN_STR = SET_SESSION + 7;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ISharedLoginService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof ISharedLoginService) {
				return (ISharedLoginService) local;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code < SET_SESSION || code > GET_LOGIN_STR) {
				return super.onTransact(code, data, reply, flags);
			}
			data.enforceInterface(DESCRIPTOR);
			String result = null;
			switch (code) {
			case SET_SESSION:
				setSharedSession(data.readString(), data.readInt() != 0);
				break;
			case SET_PASSWORD:
				setPassword(data.readString());
				break;
			case SET_ACCOUNT:
				setAccount(data.readString());
				break;
			case IS_USER_LOGIN:
				result = isUserLogin();
				break;
			case GET_SESSION:
				result = getSharedSession();
				break;
			case GET_PASSWORD:
				result = getPassword();
				break;
			case GET_ACCOUNT:
				result = getAccount();
				break;
			default:
				result = getLoginStr();
				break;
			}
			reply.writeNoException();
			if (code >= IS_USER_LOGIN) {
				reply.writeString(result);
			}
			return true;
		}

		private static class Proxy implements ISharedLoginService {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			private String call(int code, String arg, boolean flag) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if (code < IS_USER_LOGIN) {
						data.writeString(arg);
					}
					if (code == SET_SESSION) {
						data.writeInt(flag ? 1 : 0);
					}
					remote.transact(code, data, reply, 0);
					reply.readException();
					return code < IS_USER_LOGIN ? null : reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setSharedSession(String session, boolean isAnonymousUser) throws RemoteException {
				call(SET_SESSION, session, isAnonymousUser);
			}

			@Override
			public void setPassword(String password) throws RemoteException {
				call(SET_PASSWORD, password, false);
			}

			@Override
			public void setAccount(String account) throws RemoteException {
				call(SET_ACCOUNT, account, false);
			}

			@Override
			public String isUserLogin() throws RemoteException {
				return call(IS_USER_LOGIN, null, false);
			}

			@Override
			public String getSharedSession() throws RemoteException {
				return call(GET_SESSION, null, false);
			}

			@Override
			public String getPassword() throws RemoteException {
				return call(GET_PASSWORD, null, false);
			}

			@Override
			public String getAccount() throws RemoteException {
				return call(GET_ACCOUNT, null, false);
			}

			@Override
			public String getLoginStr() throws RemoteException {
				return call(GET_LOGIN_STR, null, false);
			}
		}
	}
}
