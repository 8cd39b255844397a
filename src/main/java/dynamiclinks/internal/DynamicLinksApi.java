/*
 * Binds the service-backed API to a named Api descriptor shared by every instance of this class.
 */
package dynamiclinks.internal;

import android.content.Context;

import lib.google.android.gms.common.api.Api;
import lib.google.android.gms.common.api.ServiceApi;

public final class DynamicLinksApi extends ServiceApi<Api.ApiOptions.NoOptions> {

    // constants
    public static final Api<Api.ApiOptions.NoOptions> api;
    public static final Api.ClientKey<DynamicLinksClient> clientKey;
    public static final Api.AbstractClientBuilder<DynamicLinksClient, Api.ApiOptions.NoOptions> clientFactory;

    static {
        clientKey = new Api.ClientKey<>();
        clientFactory = new DynamicLinksClientFactory();
        // The key and factory must be assigned before this line, because the Api is built from
        // both and static initialisers run in textual order.
        api = new Api<>("DynamicLinks.API", clientFactory, clientKey);
    }

    /**
     * Every instance uses the same static api with default settings.
     */
    public DynamicLinksApi(Context context) {
        super(context, api, null, ServiceApi.Settings.DEFAULT);
    }
}
