package org.ElvaNor.CAGExhibition;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** Test helper: the home screen as the app opens it (storage permission given) and main-looper waits. */
public final class Home {
    private Home() {}

    /** Runs the main looper for [ms] of clock time while background work (network, Room) goes on. */
    public static void idle(long ms) throws InterruptedException {
        org.ElvaNor.CAGExhibition.Screens.idle(ms);
    }

    /** MainActivity started and settled against the published stand-in server. */
    public static ActivityController<MainActivity> open() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle(3000);
        return home;
    }

    /** The activities [activity] started since the last call, first started first (Robolectric hands out the latest first). */
    public static List<Intent> started(Activity activity) {
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) out.add(0, i);
        return out;
    }

    /** The simple class names of the intents' screens. */
    public static List<String> screens(List<Intent> intents) {
        List<String> out = new ArrayList<>();
        for (Intent i : intents) out.add(i.getComponent().getClassName().replaceFirst(".*\\.", ""));
        return out;
    }
}
