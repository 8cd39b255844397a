/*
 * Service callback that holds the task source to complete with link data, along with the analytics
 * connector.
 */
package dynamiclinks.internal;

import lib.google.android.gms.tasks.TaskCompletionSource;
import lib.google.firebase.analytics.connector.AnalyticsApi;
import dynamiclinks.PendingDynamicLinkData;

public final class LinkResultCallback extends DynamicLinksCallbacksBase {
    public final AnalyticsApi analyticsApi;
    /**
     * The pending task returned to callers finishes only once this source is completed.
     */
    public final TaskCompletionSource<PendingDynamicLinkData> taskSource;

    public LinkResultCallback(AnalyticsApi analyticsApi, TaskCompletionSource<PendingDynamicLinkData> taskSource) {
        this.analyticsApi = analyticsApi;
        this.taskSource = taskSource;
    }
}
