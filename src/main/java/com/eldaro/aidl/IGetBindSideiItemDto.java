package com.eldaro.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of GetBindSideiItemDtoService: the menu item bound to some data, as JSON.
 * Written as the aidl tool writes it.
 */
public interface IGetBindSideiItemDto extends IInterface {

    String getBindSideiItemDto(String relateData) throws RemoteException;

    abstract class Stub extends Binder implements IGetBindSideiItemDto {
        private static final String DESCRIPTOR = "com.eldaro.aidl.IGetBindSideiItemDto";
        static final int TRANSACTION_getBindSideiItemDto = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGetBindSideiItemDto asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IGetBindSideiItemDto) {
                return (IGetBindSideiItemDto) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getBindSideiItemDto) {
                data.enforceInterface(DESCRIPTOR);
                String result = getBindSideiItemDto(data.readString());
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IGetBindSideiItemDto {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getBindSideiItemDto(String relateData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(relateData);
                    remote.transact(TRANSACTION_getBindSideiItemDto, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
