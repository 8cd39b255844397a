/*
 * Rebuilds a zzr from a parcel whose only recognised field is number 2, a string.
 */
package dynamiclinks.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.dynamiclinks.internal.zzr;

import support.util.DimenUtils;

public final class DynamicLinkParamCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = DimenUtils.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Any header whose low 16 bits are not 2 is skipped. If field 2 never appears, str
            // stays null and zzr is built with null.
            if ((65535 & readInt) != 2) {
                DimenUtils.skipUnknownField(parcel, readInt);
            } else {
                str = DimenUtils.createString(parcel, readInt);
            }
        }
        DimenUtils.ensureAtEnd(parcel, end);
        return new zzr(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzr[i];
    }
}
