/*
 * Client-side binder glue for a remote service that offers one call taking three strings and
 * returning a string. Stub.asInterface turns an IBinder into an ExtraIdService, either an
 * in-process implementation or a Proxy. Proxy.lookup sends the call as a transaction on the
 * wrapped binder and reads the reply.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.internal.util.asset.StringDecoder2;

public interface ExtraIdService extends IInterface {
    abstract class Stub extends Binder implements ExtraIdService {

        /**
         * Returns null for a null binder. Otherwise it asks the binder for a local object
         * registered under the service descriptor; if that object implements ExtraIdService it is
         * returned directly, so same-process calls skip parceling. Every other case gets a new
         * Proxy over the binder.
         */
        public static ExtraIdService asInterface(IBinder iBinder) {
            android.os.IInterface iInterfaceQueryLocalInterface;
            if (iBinder == null) {
                return null;
            }
            iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(StringDecoder2
                    .timer(new byte[]{}, 87));
            if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof ExtraIdService)) {
                return new Proxy(iBinder);
            }
            return (ExtraIdService) iInterfaceQueryLocalInterface;
        }

        public static class Proxy implements ExtraIdService {

            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Writes the interface token and then the three strings in argument order, sends them
             * as code 1, and returns the string from the reply. The remote side has to read the
             * arguments in that same order. Any exception, including one rethrown by readException
             * from the service, is printed and gives null.
             */
            public String lookup(String str, String str2, String str3) {
                Parcel parcelObtain;
                Parcel parcelObtain2;
                parcelObtain = Parcel.obtain();
                parcelObtain2 = Parcel.obtain();
                String string = null;
                try {
                    parcelObtain.writeInterfaceToken(StringDecoder2.timer(new byte[]{}, 97));
                    parcelObtain.writeString(str);
                    parcelObtain.writeString(str2);
                    parcelObtain.writeString(str3);
                    this.mRemote.transact(0x01, parcelObtain, parcelObtain2, 0x00);
                    parcelObtain2.readException();
                    string = parcelObtain2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    parcelObtain.recycle();
                    parcelObtain2.recycle();
                }
                return string;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }


}
