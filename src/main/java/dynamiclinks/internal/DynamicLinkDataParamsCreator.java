package dynamiclinks.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.dynamiclinks.internal.zzo;
import com.google.firebase.dynamiclinks.internal.zzr;

import support.util.DimenUtils;

import java.util.ArrayList;

public final class DynamicLinkDataParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header;
        ArrayList warnings = null;
        int end = DimenUtils.validateObjectHeader(parcel);
        Uri uri = null;
        Uri uri2 = null;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    uri = DimenUtils.createParcelable(parcel, header, android.net.Uri.CREATOR);
                    break;
                case '\u0002':
                    uri2 = DimenUtils.createParcelable(parcel, header, android.net.Uri.CREATOR);
                    break;
                case '\u0003':
                    warnings = DimenUtils.createTypedList(parcel, header, zzr.CREATOR);
                    break;
                default:
                    DimenUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        DimenUtils.ensureAtEnd(parcel, end);
        return new zzo(uri, uri2, warnings);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzo[i];
    }
}
