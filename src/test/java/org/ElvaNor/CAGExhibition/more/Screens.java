package org.ElvaNor.CAGExhibition.more;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the drawer tests share: the home screen, the clock, and what is on screen. */
final class Screens {
    private Screens() {
    }

    /**
     * Firebase as a Gradle build sets it up: the merged manifest's FirebaseInitProvider and
     * ComponentDiscoveryService entries and the google-services values, which this build's
     * manifest lacks (MainActivity asks for FirebaseMessaging). Placeholder ids; no Google server
     * is reached by these screens.
     */
    static void firebase() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (!com.google.firebase.FirebaseApp.getApps(app).isEmpty()) return;
        android.content.pm.ServiceInfo discovery = new android.content.pm.ServiceInfo();
        discovery.packageName = app.getPackageName();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.metaData = new android.os.Bundle();
        for (String registrar : new String[] {"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.iid.Registrar", "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                "com.google.firebase.datatransport.TransportRegistrar",
                "com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        com.google.firebase.FirebaseApp.initializeApp(app, new com.google.firebase.FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("placeholder").setProjectId("placeholder").setGcmSenderId("1").build());
    }

    /** The home screen, as the launcher opens it (it hosts the drawer's fragments). */
    static MainActivity home() throws InterruptedException {
        firebase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle(1500);
        return main;
    }

    /** The activity the last click started, created and resumed. */
    static <T extends android.app.Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started: " + intent);
        }
        last = Robolectric.buildActivity(type, intent).setup();
        idle(1500);
        return type.cast(last.get());
    }

    private static org.robolectric.android.controller.ActivityController<?> last;

    /** Closes the activity {@link #next} started, as the back key does (onPause ... onDestroy). */
    static void close() throws InterruptedException {
        last.pause().stop().destroy();
        idle(300);
    }

    /** Runs the main looper for [ms] of clock time while background work (network) goes on. */
    static void idle(long ms) throws InterruptedException {
        org.ElvaNor.CAGExhibition.Screens.idle(ms);
    }

    /** Runs the main looper until [done] holds (the server answered), at most 10 s. */
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int t = 0; t < 10_000 && !done.getAsBoolean(); t += 100) idle(100);
    }

    static List<String> texts(View v) {
        return start.StartApp.texts(v);
    }

    /** The texts of the dialog on top (null when none is showing). */
    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : texts(d.getWindow().getDecorView());
    }

    static boolean dialogShows(String text) {
        List<String> t = dialogTexts();
        return t != null && t.contains(text);
    }

    /** Clicks the dialog on top's button ({@link android.content.DialogInterface#BUTTON_POSITIVE} ...). */
    static void clickDialog(int which) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        idle(300);
    }

    /** The last toast's text. */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if ((text == null || text.isEmpty()) && toast != null && toast.getView() != null) {
            List<String> t = texts(toast.getView());
            text = t.isEmpty() ? null : t.get(0);
        }
        return text;
    }

    static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
