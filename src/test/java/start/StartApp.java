package start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.app.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a user opens it: the Application is created, SplashActivity starts (first
 * open: its terms view and button) and hands over to MainActivity, which loads the stand-in content
 * server's data. Prints the texts on screen and saves a screenshot of the window to target/start.png.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start().publish();
        try {
            // the user allows storage on the first open's permission prompt
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            idle(3500);
            View button = splash.findViewById(org.ElvaNor.CAGExhibition.R.id.button);
            System.out.println("== splash: " + texts(splash.getWindow().getDecorView()));
            if (button != null) button.performClick();
            idle(2500);
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("== splash started: " + (next == null ? null : next.getComponent()));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            idle(5000);
            View root = main.getWindow().getDecorView();
            System.out.println("== home: " + texts(root));
            System.out.println("== server requests: " + server.requests());
            save(root, new File("target/start.png"));
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for [ms] of clock time while background work (network) goes on. */
    public static void idle(long ms) throws InterruptedException {
        org.ElvaNor.CAGExhibition.Screens.idle(ms);
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static void save(View root, File file) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1233, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2673, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
