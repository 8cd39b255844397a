/*
 * Dialog button handler that opens system settings for this app and waits for a result with
 * request code 1450. The intent is chosen by API level, and the result goes to the fragment when
 * one was given, otherwise to the activity.
 */
package push.fcm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlayServicesFixListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final Activity activity;
    @Override public final void onClick(DialogInterface dialogInterface, int n) {
        final Activity activity = this.activity;
        final Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        FcmTopicManager.Companion.getClass();
        final Intent intent = new Intent();
        // From API 21 the notification settings screen is opened and the uid added; the package
        // name goes in the platform extra key from API 26 and in "app_package" on 21 to 25.
        if (Build.VERSION.SDK_INT >= 21) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            } else {
                intent.putExtra("app_package", activity.getPackageName());
            }
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        } else {
            intent.addFlags(268435456);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        if (fragment == null) {
            activity.startActivityForResult(intent, 1450);
        } else {
            fragment.startActivityForResult(intent, 1450);
        }
    }
    public PlayServicesFixListener(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
