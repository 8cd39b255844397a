/*
 * Sends fetchDynamicLink calls across processes by writing the interface token, the callback
 * binder and the link into a parcel. It then runs a blocking transaction and rethrows any
 * exception the remote side wrote into the reply.
 */
package dynamiclinks.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import lib.google.android.gms.internal.binder.BaseBinder;
import lib.google.android.gms.internal.binder.BinderHelper;

public final class DynamicLinksServiceProxy implements IDynamicLinksService, IInterface {
    public final IBinder binder;
    public final String descriptor;

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void fetchDynamicLink(DynamicLinksCallbacks callback, String link) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The remote stub checks this token against its descriptor before reading arguments.
        data.writeInterfaceToken(this.descriptor);
        int flags = BinderHelper.flags;
        data.writeStrongBinder((BaseBinder) callback);
        data.writeString(link);
        Parcel reply = Parcel.obtain();
        try {
            // 0001 is an octal literal equal to 1, the transaction code for this method. Flags 0
            // make the call wait for the reply.
            this.binder.transact(0001, data, reply, 0);
            // Rethrows an exception recorded by the remote side in the reply parcel.
            reply.readException();
        }
        finally {
            // Both pooled parcels are returned even when the transaction throws.
            data.recycle();
            reply.recycle();
        }
    }

    public DynamicLinksServiceProxy(IBinder binder) {
        super();
        this.binder = binder;
        this.descriptor = "com.google.firebase.dynamiclinks.internal.IDynamicLinksService";
    }
}
