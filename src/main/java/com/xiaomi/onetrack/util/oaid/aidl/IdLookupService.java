package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.internal.util.asset.StringDecoder2;

public interface IdLookupService extends IInterface {
    String getOaid();

    final class Proxy implements IdLookupService {
        private IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String oaid = null;
            try {
                data.writeInterfaceToken(StringDecoder2.timer(new byte[]{},86));
                remote.transact(3, data, reply, 0);
                reply.readException();
                oaid = reply.readString();
            } catch (Throwable throwable) {
                data.recycle();
                reply.recycle();
                throwable.printStackTrace();
            }
            data.recycle();
            reply.recycle();
            return oaid;
        }
    }
}
