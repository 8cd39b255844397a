/*
 * Connects to the dynamic links service over Binder. The framework asks it for the service
 * descriptor and start action, then hands over the bound IBinder, which it turns into an
 * IDynamicLinksService. A binder in the same process yields its local object, and any other binder
 * is wrapped in a proxy that sends transactions.
 */
package dynamiclinks.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import lib.google.android.gms.common.api.ApiClient;
import lib.google.android.gms.common.internal.ClientSettings;
import lib.google.android.gms.common.internal.ServiceClient;

public final class DynamicLinksClient extends ServiceClient {
    public DynamicLinksClient(Context context, Looper looper, ClientSettings clientSettings,
            ApiClient.ConnectionCallbacks connectionCallbacks,
            ApiClient.OnConnectionFailedListener connectionFailedListener) {
        // 131 is passed as-is to the superclass constructor with the settings and callbacks.
        super(context, looper, 131, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // With no binder, no service interface is produced.
        if (binder == null) {
            return null;
        }
        IInterface service = binder.queryLocalInterface("com.google.firebase.dynamiclinks.internal.IDynamicLinksService");
        // queryLocalInterface returns the local implementation only when the binder lives in this
        // process and matches the descriptor. Otherwise calls must go through the proxy.
        if ((service instanceof IDynamicLinksService)) {
            return ((IDynamicLinksService) service);
        }
        return new DynamicLinksServiceProxy(binder);
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor the proxy writes as its interface token.
        return "com.google.firebase.dynamiclinks.internal.IDynamicLinksService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.firebase.dynamiclinks.service.START";
    }
}
