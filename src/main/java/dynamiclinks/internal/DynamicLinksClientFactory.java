/*
 * Lets the Api framework create a DynamicLinksClient when a connection is needed, passing its
 * context, looper, settings and connection callbacks through.
 */
package dynamiclinks.internal;

import android.content.Context;
import android.os.Looper;

import lib.google.android.gms.common.api.Api;
import lib.google.android.gms.common.api.ApiClient;
import lib.google.android.gms.common.internal.ClientSettings;

public final class DynamicLinksClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions,
            ApiClient.ConnectionCallbacks connectionCallbacks,
            ApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Options of any other type throw ClassCastException here.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) apiOptions;
        return new DynamicLinksClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
