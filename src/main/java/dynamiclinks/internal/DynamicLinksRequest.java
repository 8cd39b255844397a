/*
 * Holds one link lookup request. When the framework runs it against a connected client, it sends
 * the link string to the service with a callback that owns the task completion source, so the
 * service's reply can complete the task.
 */
package dynamiclinks.internal;

import android.os.RemoteException;

import lib.google.android.gms.common.api.Api;
import lib.google.android.gms.common.api.internal.TaskApiCall;
import lib.google.android.gms.common.internal.BaseServiceClient;
import lib.google.android.gms.tasks.TaskCompletionSource;
import lib.google.firebase.analytics.connector.AnalyticsApi;

public final class DynamicLinksRequest extends TaskApiCall {
    /**
     * The link may be null when it comes from an intent without data.
     */
    public final String link;
    public final AnalyticsApi analyticsApi;

    public DynamicLinksRequest(AnalyticsApi analyticsApi, String link) {
        this.link = link;
        this.analyticsApi = analyticsApi;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient, TaskCompletionSource taskSource) throws RemoteException {
        // The client given here is expected to be a DynamicLinksClient, so the cast fails for any
        // other client type.
        BaseServiceClient client = (DynamicLinksClient) anyClient;
        // The callback keeps the task source so the result can complete the task later.
        LinkResultCallback callback = new LinkResultCallback(this.analyticsApi, taskSource);
        String link = this.link;
        // A RemoteException fails the task source, so the task does not stay pending.
        try {
            ((IDynamicLinksService) client.getService())
                    .fetchDynamicLink(callback, link);
        } catch (RemoteException e) {
            taskSource.setException(e);
        }
    }
}
