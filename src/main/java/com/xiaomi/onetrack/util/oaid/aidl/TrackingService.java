/*
 * Client-side binder proxy for a remote tracking-ID service that offers a limit flag, an
 * identifier and a reset. Stub.Proxy wraps a binder obtained elsewhere and turns isLimited,
 * getTrackingId and reset into transactions with codes 2, 3 and 6. Each transaction starts with
 * the interface token and is followed by a read of the exception header. Failed calls are
 * absorbed, so isLimited then reports false, getTrackingId null, and reset returns normally.
 * isEnabled sends no transaction and returns false.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public interface TrackingService extends IInterface {

    abstract class Stub extends Binder implements TrackingService {

        public static class Proxy implements TrackingService {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public boolean isLimited() {
                Parcel parcelObtain;
                Parcel parcelObtain2;
                parcelObtain = Parcel.obtain();
                parcelObtain2 = Parcel.obtain();
                // Becomes true only when the reply carries a non-zero int, so any failure reads as
                // not limited.
                boolean limited = false;
                try {
                    parcelObtain
                            .writeInterfaceToken(StringDecoder.db(new byte[]{}, 140));
                    this.mRemote.transact(0x02, parcelObtain, parcelObtain2, 0x00);
                    parcelObtain2.readException();
                    if (parcelObtain2.readInt() != 0x00) {
                        parcelObtain2.recycle();
                        parcelObtain.recycle();
                        limited = true;
                    }
                } catch (Throwable e) {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                    e.printStackTrace();
                }
                return limited;
            }

            @Override
            public String getTrackingId() {
                Parcel parcelObtain;
                Parcel parcelObtain2;
                parcelObtain = Parcel.obtain();
                parcelObtain2 = Parcel.obtain();
                String string = null;
                try {
                    parcelObtain
                            .writeInterfaceToken(StringDecoder2.timer(new byte[]{}, 223));
                    // Code 3 sends only the token; the reply is the exception header followed by
                    // one string.
                    this.mRemote.transact(0x03, parcelObtain, parcelObtain2, 0x00);
                    parcelObtain2.readException();
                    string = parcelObtain2.readString();
                } catch (Throwable e) {
                }
                // The empty catch drops any failure without logging. The parcels are then recycled
                // here on both paths, and a failed call yields null.
                parcelObtain2.recycle();
                parcelObtain.recycle();
                return string;
            }

            @Override
            public void reset() {
                Parcel parcelObtain;
                Parcel parcelObtain2;
                parcelObtain = Parcel.obtain();
                parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecoder.db(new byte[]{},
                            75));
                    // Code 6 returns nothing beyond the exception header. That header is read only
                    // so a remote exception can surface, and it is then discarded by the empty
                    // catch like any other failure.
                    this.mRemote.transact(0x06, parcelObtain, parcelObtain2, 0x00);
                    parcelObtain2.readException();
                } catch (Throwable e) {
                }
                parcelObtain2.recycle();
                parcelObtain.recycle();
            }
        }
    }

    boolean isLimited();

    String getTrackingId();

    boolean isEnabled();

    void reset();


}
