/*
 * Wraps parsed link data for callers, filling in the current wall-clock time as the click time
 * whenever the stored value is zero.
 */
package dynamiclinks;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class PendingDynamicLinkData {
    public final DynamicLinkData data;

    public PendingDynamicLinkData(DynamicLinkData dynamicLinkData) {
        if (dynamicLinkData.getClickTimestamp() == 0) {
            dynamicLinkData.zza(System.currentTimeMillis());
        }
        this.data = dynamicLinkData;
    }
}
