/*
 * Binder glue for a remote service with a single call that returns a supplier identifier string.
 * Stub registers itself under its descriptor when constructed and can also wrap a foreign binder.
 * Proxy carries out the client-side transaction.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public interface SupplierIdService extends IInterface {

    abstract class Stub extends Binder implements SupplierIdService {
        /**
         * A null binder gives null. A binder holding a local SupplierIdService returns that
         * object, and any other binder gets a Proxy. The instanceof test alone also covers a null
         * local interface.
         */
        public SupplierIdService asInterface(IBinder iBinder) {
            IInterface localInterface;
            if (iBinder == null) {
                return null;
            }
            localInterface = iBinder.queryLocalInterface(StringDecoder
                    .db(new byte[]{}, 128));
            if (localInterface instanceof SupplierIdService) {
                return (SupplierIdService) localInterface;
            }
            return new Proxy(iBinder);
        }

        public Stub() {
            // Registering this object under its descriptor makes queryLocalInterface on this
            // binder return it, so asInterface hands same-process callers the object itself.
            attachInterface(this, StringDecoder2.timer(new byte[]{}, 88));
        }

    }

    class Proxy implements SupplierIdService {
        private IBinder mRemote;

        public Proxy(IBinder iBinder) {
            this.mRemote = iBinder;
        }

        @Override
        public String getSupplierId() {
            Parcel parcelObtain = Parcel.obtain();
            Parcel parcelObtain2 = Parcel.obtain();
            String string = null;
            try {
                parcelObtain.writeInterfaceToken(StringDecoder2
                        .timer(new byte[]{}, 35));
                this.mRemote.transact(0x01, parcelObtain, parcelObtain2, 0x00);
                parcelObtain2.readException();
                string = parcelObtain2.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The catch takes every Throwable, so this point is reached on success and on failure
            // alike, and both parcels are released each time.
            parcelObtain2.recycle();
            parcelObtain.recycle();
            return string;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }
    }

    String getSupplierId();
}
