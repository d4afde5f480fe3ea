/*
 * Binder interface with two calls, isSupported and getOaid, implemented here only by a client-side
 * Proxy. Each call writes an interface token, sends a transaction to the remote binder and reads
 * one value from the reply. Failures are caught, so isSupported falls back to false and getOaid to
 * null.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.internal.util.asset.StringDecoder;

public interface IdProvider extends IInterface {

    boolean isSupported();

    String getOaid();

    final class Proxy implements IdProvider {
        private IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public boolean isSupported() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean supported = false;
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{},15));
                remote.transact(1, data, reply, 0);
                reply.readException();
                // The reply holds an int in which any nonzero value means supported. For example,
                // 1 gives true, while 0 leaves the result false.
                if (reply.readInt() != 0) {
                    supported = true;
                }
            } catch (Throwable throwable) {
            }
            // Parcels are recycled after the catch, so both return to the pool on success and on
            // failure alike.
            data.recycle();
            reply.recycle();
            return supported;
        }

        @Override
        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String oaid = null;
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{},92));
                remote.transact(1, data, reply, 0);
                reply.readException();
                // The result is null when the call throws, and otherwise whatever string the reply
                // holds, which may itself be null.
                oaid = reply.readString();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            data.recycle();
            reply.recycle();
            return oaid;
        }
    }
}
