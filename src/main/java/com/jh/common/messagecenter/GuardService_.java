package com.jh.common.messagecenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for starting and stopping the other message service; the local Stub is
 * returned from onBind.
 */
public interface GuardService_ extends IInterface {
	void startService() throws RemoteException;

	void stopService() throws RemoteException;

	abstract class Stub extends Binder implements GuardService_ {
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
