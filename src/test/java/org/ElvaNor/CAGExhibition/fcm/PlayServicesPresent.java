package org.ElvaNor.CAGExhibition.fcm;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for a device's Google Play services (absent under Robolectric): the served SDK's
 * availability check answers SUCCESS. Use with
 * {@code @Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")}.
 */
@Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
public class PlayServicesPresent {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
