/*
 * On click, flips the stored server preference between two values. It then starts the app-data
 * clearing closure in a coroutine scoped to the activity.
 */
package app.handlers;

import android.view.View;

import com.blankj.utilcode.util.PreferencesDelegate;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.util.CacheRemoverClearAppDataClosure;

/**
 * Server toggle click listener
 * Switches the stored server between "kr" and "cn" and then clears the app data
 */
public final class ServerToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final PreferencesDelegate serverPreference;
    public ServerToggleClickListener(MainActivity activity,PreferencesDelegate serverPreference) {
        this.activity = activity;
        this.serverPreference = serverPreference;
    }
    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        PreferencesDelegate serverPreference = this.serverPreference;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(serverPreference, "$server$delegate");
        // Only an exact "kr" becomes "cn". A stored "cn", a null or any other value becomes "kr".
        if (Intrinsics.areEqual(serverPreference.getValue(null, null), "kr")) {
            serverPreference.setValue(null, null, "cn");
        } else {
            serverPreference.setValue(null, null, "kr");
        }
        // The new value is written before the coroutine launches. launch takes the activity as its
        // CoroutineScope, with an empty context and default start.
        kotlinx.coroutines.BuildersKt.launch(activity, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CacheRemoverClearAppDataClosure());
    }
}
