/*
 * Resolves pending dynamic link data from an intent or a URI. For an intent, link data embedded as
 * marshalled parcel bytes in a known extra gives an already completed task at once. Without those
 * bytes, the result is the task from a remote lookup of the intent's data string. A URI always
 * goes to the remote lookup. Remote lookups are submitted through a DynamicLinksApi built from the
 * app's context, and each request carries the analytics connector.
 */
package dynamiclinks.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import lib.google.android.gms.common.api.Api;
import lib.google.android.gms.common.api.ServiceApi;
import lib.google.android.gms.common.internal.util.TaskUtils;
import lib.google.android.gms.tasks.Task;
import lib.google.firebase.FirebaseApp;
import lib.google.firebase.analytics.connector.AnalyticsApi;
import dynamiclinks.FirebaseDynamicLinks;
import dynamiclinks.PendingDynamicLinkData;

public final class FirebaseDynamicLinksImpl extends FirebaseDynamicLinks {

    // fields
    public final ServiceApi<Api.ApiOptions.NoOptions> dynamicLinksClient;
    public final AnalyticsApi analyticsApi;

    public FirebaseDynamicLinksImpl(FirebaseApp firebaseApp, AnalyticsApi analyticsApi) {
        super();
        // Construction fails if the FirebaseApp was deleted.
        firebaseApp.checkNotDeleted();
        final Context context = firebaseApp.applicationContext;
        final DynamicLinksApi api = new DynamicLinksApi(context);
        this.dynamicLinksClient = api;
        this.analyticsApi = analyticsApi;
    }

    @Override
    public final Task<PendingDynamicLinkData> getDynamicLink(final Intent intent) {
        // The remote request is submitted before the extra is checked, so it is sent even when the
        // embedded data is returned instead. getDataString may be null for an intent without data.
        final Task<PendingDynamicLinkData> apiTask = this.dynamicLinksClient.submit(new DynamicLinksRequest(analyticsApi, intent.getDataString()));

        final Parcelable.Creator<DynamicLinkData> creator = DynamicLinkData.CREATOR;


        // get intent data as bytes
        final byte[] bytes = intent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");

        SafeParcelable parcelable;

        // An intent without the extra falls back to the remote task below.
        if (bytes == null) {
            // no link data in the intent
            parcelable = null;
        } else {
            // we check that we are not using a null creator
            if (creator == null) {
                // Fails before any parcel is obtained if no creator exists.
                throw new NullPointerException("null reference");
            }

            // create a parcel
            final Parcel parcel = Parcel.obtain();

            // unmarshall the bytes and set the parcels data to those bytes
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it must be reset to 0 or
            // the creator would read nothing.
            parcel.setDataPosition(0);

            // create an object from the parcel
            parcelable = creator.createFromParcel(parcel);

            // recycle the parcel
            parcel.recycle();
        }

        // The creator returns DynamicLinkData or null, and null leads to the remote task.
        final DynamicLinkData data = (DynamicLinkData) parcelable;

        final PendingDynamicLinkData pendingData;
        if (data != null) {
            // A zero click time is replaced with the current time here.
            pendingData = new PendingDynamicLinkData(data);
        } else {
            pendingData = null;
        }

        // For example, an intent carrying the extra returns an already completed task with its
        // parsed data, while one without it returns apiTask.
        return pendingData != null ? TaskUtils.forResult(pendingData) : apiTask;
    }

    @Override
    public final Task<PendingDynamicLinkData> getDynamicLink(final Uri uri) {
        // uri must be non-null, since toString is called on it directly.
        final DynamicLinksRequest getRequest = new DynamicLinksRequest(analyticsApi, uri.toString());
        final Task<PendingDynamicLinkData> apiTask = this.dynamicLinksClient.submit(getRequest);
        return apiTask;
    }
}
