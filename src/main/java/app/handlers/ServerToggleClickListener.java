package app.handlers;

import android.view.View;

import com.blankj.utilcode.util.PreferencesDelegate;

import m.i.b.Intrinsics;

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
        Intrinsics.e(activity, "this$0");
        Intrinsics.e(serverPreference, "$server$delegate");
        if (Intrinsics.a(serverPreference.a(this.activity.delegates[4]), "kr")) {
            serverPreference.b(this.activity.delegates[4],"cn");
        } else {
            serverPreference.b(this.activity.delegates[4],"kr");
        }
        m.g.f.a.p0(activity, null, null, new CacheRemoverClearAppDataClosure(null), 3, null);
    }
}
