/*
 * Binder interface for fetching an OAID from a remote service. Stub.asInterface returns a local
 * IdLookupService when the binder holds one under the decoded descriptor, and otherwise wraps the
 * binder in LookupProxy. LookupProxy answers getOaid by delegating to Proxy, which sends
 * transaction code 3. Its lookup method sends transaction code 1 with three string arguments. Both
 * proxies catch errors and return null.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public interface IdLookupService extends IInterface {
    String getOaid();

    final class Proxy implements IdLookupService {
        /**
         * Remote binder that every transaction is sent to; the constructor sets it once.
         */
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
                // The request carries only the interface token, so the remote side receives no
                // arguments for code 3.
                data.writeInterfaceToken(StringDecoder2.timer(new byte[]{},86));
                remote.transact(3, data, reply, 0);
                // readException rethrows a remote-side exception locally, and the catch turns that
                // into a null result.
                reply.readException();
                oaid = reply.readString();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // Recycling comes after the catch, so it runs whether or not the transaction failed.
            data.recycle();
            reply.recycle();
            return oaid;
        }
    }

    abstract class Stub extends Binder implements IdLookupService {

        public static IdLookupService asInterface(IBinder iBinder) {
            android.os.IInterface iInterfaceQueryLocalInterface;
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(StringDecoder.db(new byte[]{}, 67));
            // A local interface registered under the same descriptor but of another type fails the
            // instanceof test and is wrapped as if it were remote.
            if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof IdLookupService)) {
                return new LookupProxy(iBinder);
            }
            return (IdLookupService) iInterfaceQueryLocalInterface;
        }

        public static class LookupProxy implements IdLookupService {

            public IBinder mRemote;

            public LookupProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String lookup(String str, String str2,String str3) {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                String string = null;
                try {
                    // The arguments follow the token in order, so the remote side must read the
                    // three strings in that same order.
                    parcelObtain.writeInterfaceToken(StringDecoder2.timer(new byte[]{}, 95));
                    parcelObtain.writeString(str);
                    parcelObtain.writeString(str2);
                    parcelObtain.writeString(str3);
                    // Flag 0 makes a synchronous call that waits for the reply.
                    this.mRemote.transact(0x01, parcelObtain, parcelObtain2, 0x00);
                    parcelObtain2.readException();
                    string = parcelObtain2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Recycling in finally frees both parcels even when the call fails.
                    parcelObtain.recycle();
                    parcelObtain2.recycle();
                }
                return string;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getOaid() {
                // A new Proxy is built per call over the same binder, so this sends code 3 rather
                // than the code 1 used by lookup.
                return new Proxy(mRemote).getOaid();
            }
        }
    }
}
