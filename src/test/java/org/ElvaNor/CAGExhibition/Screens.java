package org.ElvaNor.CAGExhibition;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: a host screen to start others from, and waiting for the network. */
public final class Screens {
    private Screens() {
    }

    /** A plain screen whose context starts the screen under test, as the app's callers do. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent of the screen started last, which the test then opens. */
    public static Intent started(Activity host) {
        return shadowOf(host).getNextStartedActivity();
    }

    /** Runs the main looper for ms of clock time while network threads work. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The device loses its network. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The user drags [bar] to [progress] and lets go; then the player is given a second. */
    public static void drag(SeekBar bar, int progress) throws InterruptedException {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        idle(1000);
    }

    /** Runs the main looper until the screen shows what the test waits for (at most some 10 s). */
    public static void until(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 400 && !shown.getAsBoolean(); i++) {
            idle(100);
        }
    }

    /** Lays the window out at phone size, so lists create their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The child of a LoadingLayout that is shown (0 no network, 1 error, 2 progress, 3 content). */
    public static int shownState(ViewGroup loadingLayout) {
        for (int i = 0; i < loadingLayout.getChildCount(); i++) {
            if (loadingLayout.getChildAt(i).getVisibility() == View.VISIBLE) return i;
        }
        return -1;
    }
}
