/*
 * Binder contract for a remote identifier service with five calls: two identifier getters, a
 * support flag and two per-package identifier getters. Stub.onTransact is the service-side
 * dispatcher that maps transaction codes 1 to 5 onto these methods. Stub.Proxy is the client side,
 * writing the same codes and reading the replies, so the codes, argument order and reply layout in
 * the two must stay aligned. Clients pass a binder to asInterface and call the interface methods;
 * the proxy methods catch failures and return null or false instead of throwing.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * Binder interface of the OAID service.
 */
public interface OaidService extends IInterface {

    abstract class Stub extends Binder implements OaidService {

        /**
         * A null binder gives null. A same-process implementation found under the descriptor is
         * returned as is, with no parceling. Any other binder, including a remote one whose
         * queryLocalInterface yields null, is wrapped in a new Proxy.
         */
        public static OaidService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(StringDecoder2
                    .timer(new byte[]{}, 52));
            if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof OaidService)) {
                return new Proxy(iBinder);
            }
            return (OaidService) iInterfaceQueryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            String descriptor = StringDecoder.db(new byte[]{}, 45);
            switch (code) {
                case 1:
                    parcel.enforceInterface(descriptor);
                    String id = getId();
                    parcel2.writeNoException();
                    parcel2.writeString(id);
                    return true;
                case 2:
                    parcel.enforceInterface(descriptor);
                    String alternateId = getAlternateId();
                    parcel2.writeNoException();
                    parcel2.writeString(alternateId);
                    return true;
                case 3:
                    parcel.enforceInterface(descriptor);
                    boolean isSupported = isSupported();
                    parcel2.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; Proxy.isSupported
                    // treats any non-zero value as true.
                    parcel2.writeInt(isSupported ? 1 : 0);
                    return true;
                case 4:
                    parcel.enforceInterface(descriptor);
                    // The package name is the only payload and sits right after the token, so it
                    // must be read after enforceInterface has consumed the token.
                    String idForPackage = getIdForPackage(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(idForPackage);
                    return true;
                case 5:
                    parcel.enforceInterface(descriptor);
                    String alternateIdForPackage = getAlternateIdForPackage(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(alternateIdForPackage);
                    return true;
                case 1598968902:
                    // IBinder.INTERFACE_TRANSACTION
                    parcel2.writeString(descriptor);
                    return true;
                default:
                    // Codes outside this switch are left to Binder's own handling.
                    return super.onTransact(code, parcel, parcel2, flags);
            }
        }

        /**
         * Every method follows the same steps: obtain a request and a reply parcel, write the
         * interface token first, send a blocking transaction (flag 0) with the code that
         * onTransact dispatches on, and read the exception header before the result. Both parcels
         * are recycled in finally.
         */
        public static class Proxy implements OaidService {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getId() {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                String string = null;
                try {
                    parcelObtain.writeInterfaceToken(StringDecoder.db(new byte[]{}, 209));
                    this.mRemote.transact(0x01, parcelObtain, parcelObtain2, 0x00);
                    // readException rethrows an exception the service reported; the catch below
                    // prints it and leaves the result null.
                    parcelObtain2.readException();
                    string = parcelObtain2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
                return string;
            }

            @Override
            public String getAlternateId() {
                Parcel parcelObtain;
                Parcel parcelObtain2;
                parcelObtain = Parcel.obtain();
                parcelObtain2 = Parcel.obtain();
                String string = null;
                try {
                    parcelObtain.writeInterfaceToken(StringDecoder2.timer(new byte[]{}, 144));
                    // Code 2 carries only the token and maps to getAlternateId on the service
                    // side.
                    this.mRemote.transact(0x02, parcelObtain, parcelObtain2, 0x00);
                    parcelObtain2.readException();
                    string = parcelObtain2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
                return string;
            }

            @Override
            public boolean isSupported() {
                Parcel parcelObtain;
                Parcel parcelObtain2;
                parcelObtain = Parcel.obtain();
                parcelObtain2 = Parcel.obtain();
                boolean supported = false;
                try {
                    parcelObtain.writeInterfaceToken(StringDecoder2.timer(new byte[]{}, 69));
                    this.mRemote.transact(0x03, parcelObtain, parcelObtain2, 0x00);
                    parcelObtain2.readException();
                    // A reply of 1 becomes true and 0 becomes false; anything that throws before
                    // this line leaves the default false.
                    supported = parcelObtain2.readInt() != 0x00;
                } catch (Throwable e) {
                    // a failed call is reported as unsupported
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
                return supported;
            }

            @Override
            public String getIdForPackage(String str) {
                Parcel parcelObtain;
                Parcel parcelObtain2;
                parcelObtain = Parcel.obtain();
                parcelObtain2 = Parcel.obtain();
                String string = null;
                try {
                    parcelObtain.writeInterfaceToken(StringDecoder.db(new byte[]{}, 8));
                    // Written directly after the token, where case 4 of onTransact reads it.
                    parcelObtain.writeString(str);
                    this.mRemote.transact(0x04, parcelObtain, parcelObtain2, 0x00);
                    parcelObtain2.readException();
                    string = parcelObtain2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
                return string;
            }

            @Override
            public String getAlternateIdForPackage(String str) {
                Parcel parcelObtain;
                Parcel parcelObtain2;
                parcelObtain = Parcel.obtain();
                parcelObtain2 = Parcel.obtain();
                String string = null;
                try {
                    parcelObtain.writeInterfaceToken(StringDecoder2.timer(new byte[]{}, 40));
                    // Same layout as getIdForPackage but with code 5, which the service routes to
                    // getAlternateIdForPackage.
                    parcelObtain.writeString(str);
                    this.mRemote.transact(0x05, parcelObtain, parcelObtain2, 0x00);
                    parcelObtain2.readException();
                    string = parcelObtain2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
                return string;
            }
        }
    }

    /**
     * Through the proxy a failed call returns null rather than throwing, and the same holds for
     * the other string getters below.
     */
    String getId();

    String getAlternateId();

    boolean isSupported();

    String getIdForPackage(String str);

    String getAlternateIdForPackage(String str);


}
