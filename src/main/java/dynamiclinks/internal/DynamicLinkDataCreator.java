/*
 * Rebuilds a DynamicLinkData from a parcel written as a header-delimited record of numbered
 * fields. The creator reads fields until the end position given by the header, then builds the
 * object from whatever fields were present.
 */
package dynamiclinks.internal;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import support.util.DimenUtils;

public final class DynamicLinkDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's fields stop, and the loop
        // below reads up to it.
        int end = DimenUtils.validateObjectHeader(parcel);
        Uri redirectUrl = null;
        Bundle extensions = null;
        // Fields missing from the parcel keep these defaults. For example, an absent field 4
        // leaves the click time at 0, which PendingDynamicLinkData later replaces with the current
        // time.
        int minVersion = 0;
        String dynamicLink = null;
        String deepLink = null;
        long clickTimestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of each field header select the field. A header whose low 16
            // bits equal 4 reads the click timestamp, whatever its upper bits hold.
            switch (65535 & header) {
                case 1: {
                    dynamicLink = DimenUtils.createString(parcel, header);
                    break;
                }
                case 2: {
                    deepLink = DimenUtils.createString(parcel, header);
                    break;
                }
                case 3: {
                    minVersion = DimenUtils.readInt(parcel, header);
                    break;
                }
                case 4: {
                    clickTimestamp = DimenUtils.readLong(parcel, header);
                    break;
                }
                case 5: {
                    extensions = DimenUtils.createBundle(parcel, header);
                    break;
                }
                case 6: {
                    redirectUrl = DimenUtils.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                }
                default: {
                    // Unrecognised field numbers are skipped instead of failing, so the loop still
                    // reaches the end position.
                    DimenUtils.skipUnknownField(parcel, header);
                }
            }
        }
        DimenUtils.ensureAtEnd(parcel, end);
        return new DynamicLinkData(dynamicLink, deepLink, minVersion, clickTimestamp, extensions, redirectUrl);
    }

    @Override
    public final Object[] newArray(int size) {
        // Builds the typed array that the Parcelable contract needs for arrays of this type.
        return new DynamicLinkData[size];
    }
}
