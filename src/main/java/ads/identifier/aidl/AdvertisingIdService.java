/*
 * Binder client for a remote advertising-identifier service. asInterface wraps an IBinder,
 * returning the same-process implementation when queryLocalInterface yields one and otherwise a
 * Proxy that turns each call into a Parcel transaction. Each Proxy call writes the interface
 * descriptor first, sends a transaction code (1 for the id, 2 for the limit-tracking flag), then
 * reads any remote exception before the reply value. When transact returns false and a static
 * default implementation has been set, the call is forwarded to that default instead.
 */
package ads.identifier.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean z) throws RemoteException;

    public static abstract class Stub extends Binder implements AdvertisingIdService {

        public static class Proxy implements AdvertisingIdService {
            /**
             * Static, so one value is shared by every Proxy; it is consulted only when a
             * transaction reports it was not handled.
             */
            public static AdvertisingIdService defaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The reply is read when the remote handled the call, or when there is no
                    // default to fall back on; readException rethrows an exception that the
                    // service wrote into the reply.
                    if (this.remote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readString();
                    }
                    return Stub.getDefaultImpl().getId();
                } finally {
                    // Both parcels come from a shared pool, so they are returned in finally even
                    // when the call throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean isLimitAdTrackingEnabled(boolean z) throws RemoteException {
                boolean z2 = true;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The boolean argument travels as an int, true as 1 and false as 0.
                    obtain.writeInt(z ? 1 : 0);
                    if (this.remote.transact(2, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // Any nonzero reply int is read as true, so a reply of 1 or 2 both give
                        // true and only 0 gives false.
                        if (obtain2.readInt() == 0) {
                            z2 = false;
                        }
                        return z2;
                    }
                    return Stub.getDefaultImpl().isLimitAdTrackingEnabled(z);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static AdvertisingIdService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static AdvertisingIdService asInterface(IBinder iBinder) {
            // A null binder gives null rather than a Proxy, so callers must check the result.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // A local object that does not implement this interface is ignored, and the binder is
            // wrapped in a new Proxy as if it were remote.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof AdvertisingIdService)) ? new Proxy(iBinder) : (AdvertisingIdService) queryLocalInterface;
        }
    }

}
