/*
 * Robolectric tests of app start against ContentServer: the splash screen's terms links and
 * hand-over to MainActivity, the home pages and recommended apps, the error state and its retry,
 * the contents sheet, every drawer item, and the crash screen. Each test gets a fresh server and
 * the storage permission before any activity is built. StartApp.idle runs the main looper for a
 * set time while network threads answer, and most checks come after such a wait.
 */
package org.ElvaNor.CAGExhibition.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.home.StageTocFragment;
import org.ElvaNor.CAGExhibition.stage.StageActivity;
import org.ElvaNor.CAGExhibition.view.LoadingLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;
import start.StartApp;

/** Issue 3: start, home, drawer and crash screen, against the stand-in content server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ContentServer server;

    @Before
    public void setUp() {
        server = ContentServer.start().publish();
        // Granted up front, so code that checks WRITE_EXTERNAL_STORAGE, such as
        // SequenceHelper.save, takes its granted path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // This stops whichever server the field holds at the end, including the one that aborted
        // the test or that the retry test put in its place.
        server.stop();
    }

    private MainActivity home() throws InterruptedException {
        // The intent carries no component; buildActivity fills in MainActivity. The three-second
        // wait lets the first loads finish before the test reads the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        StartApp.idle(3000);
        return main;
    }

    @Test
    public void splashShowsTermsOnFirstOpenThenHandsOverWithExtrasAndData() throws Exception {
        // The crash library is configured by the time the app is running, with ErrorActivity as
        // its error screen.
        assertEquals(ErrorActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());
        // The launch intent carries both data and a "type" extra, so the test can check that the
        // splash screen passes both on.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/x")).putExtra("type", "latestVideo");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        StartApp.idle(3500);
        View button = splash.findViewById(R.id.button);
        assertTrue(StartApp.texts(splash.getWindow().getDecorView()).get(0).contains("Terms of Use"));
        // both words are links to the server's pages (TextViewEx keeps the spans)
        TextView terms = splash.findViewById(R.id.tv_term_privacy);
        for (String[] link : new String[][] {{"Terms of Use", "terms.html"}, {"Privacy Policy", "privacy.html"}}) {
            Spanned text = (Spanned) terms.getText();
            // Each phrase must have exactly one ClickableSpan over it. Clicking that span starts a
            // view intent whose URL is the server's base URL plus the page name.
            int at = text.toString().indexOf(link[0]);
            ClickableSpan[] spans = text.getSpans(at, at + link[0].length(), ClickableSpan.class);
            assertEquals(link[0], 1, spans.length);
            spans[0].onClick(terms);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(server.baseUrl() + link[1], page.getDataString());
            // A real HTTP request, so this fails unless the server serves that page with status
            // 200.
            assertEquals(200, ((HttpURLConnection) new URL(page.getDataString()).openConnection()).getResponseCode());
        }
        // Accepting the terms starts MainActivity with the launch intent's extra and data, and the
        // splash screen finishes.
        button.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("latestVideo", next.getStringExtra("type"));
        assertEquals(launch.getData(), next.getData());
        assertTrue(splash.isFinishing());

        // Brought back from the background, with the launcher's other flags: it goes at once.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get();
        assertTrue(again.isFinishing());
    }

    @Test
    public void homeShowsOnePagePerStageAndTheRecommendedApps() throws Exception {
        MainActivity main = home();
        List<String> texts = StartApp.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The First Room"));
        // The indicator's two children match the stage pages the home screen builds, one per
        // stage.
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.indicator)).getChildCount());
        // The request log shows that v2/AppStart was called during start.
        assertTrue(server.requests().toString(), server.requests().toString().contains("v2/AppStart"));
        RecyclerView apps = main.findViewById(R.id.rv_recomm_app);
        assertEquals(2, apps.getAdapter().getItemCount());
        // their icons come from the content server
        assertTrue(server.requests().toString(), server.requests().containsAll(List.of(
                "GET /paintingExhibition/img/icon.png", "GET /paintingExhibition/img/thumb.png")));
        // the layouts' widgets are the app's own (ViewInflaterFactory)
        assertTrue(main.findViewById(R.id.tv_recomm_app) instanceof TextViewEx);
    }

    @Test
    public void aServerErrorShowsTheErrorStateAndRetryReloads() throws Exception {
        // The server is stopped before the home screen opens, so its loads fail while the device
        // still counts as connected.
        server.stop();
        MainActivity main = home();
        LoadingLayout loading = main.findViewById(R.id.loading_layout);
        // connected but the server fails: the error state (second child) with its retry button
        ViewGroup error = (ViewGroup) loading.getChildAt(1);
        assertEquals(View.VISIBLE, error.getVisibility());
        // A new server is started and kept in the field, so tearDown stops it too.
        server = ContentServer.start();
        // Every Button child of the error view is clicked, which covers the retry button without
        // knowing its id.
        for (int i = 0; i < error.getChildCount(); i++) if (error.getChildAt(i) instanceof android.widget.Button) error.getChildAt(i).performClick();
        StartApp.idle(3000);
        // After the retry the error view is gone and the two stage pages are shown.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.indicator)).getChildCount());
    }

    @Test
    public void contentsButtonOpensTheSheetAndAPageOpensItsStage() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.iv_toc).performClick();
        StartApp.idle(500);
        boolean shown = false;
        // The sheet is recognised by a StageTocFragment among the activity's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) shown |= f instanceof StageTocFragment;
        assertTrue(shown);
        // Finds the nearest clickable ancestor of the page's title inside the banner.
        View page = clickableWithText(main.findViewById(R.id.banner), "The First Room");
        long t = android.os.SystemClock.uptimeMillis();
        // The tap is sent as a down then an up event 50 ms apart at (10, 10), so it goes through
        // touch dispatch rather than performClick.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        StartApp.idle(300);
        Intent stage = shadowOf(main).getNextStartedActivity();
        assertEquals(StageActivity.class.getName(), stage.getComponent().getClassName());
        assertEquals("phaseOne", stage.getStringExtra("id"));
    }

    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        MainActivity main = home();
        int[] items = {R.id.cl_contact_us, R.id.rl_lang, R.id.tv_about_us, R.id.tv_feedback, R.id.tv_setting,
                R.id.tv_about_app, R.id.tv_share_app, R.id.container_live_chat, R.id.fl_message};
        List<String> opened = new ArrayList<>();
        for (int id : items) {
            // The fragment count taken before the click tells a newly added fragment apart from
            // ones already there.
            int fragments = main.getSupportFragmentManager().getFragments().size();
            main.findViewById(id).performClick();
            StartApp.idle(800);
            Intent next = shadowOf(main).getNextStartedActivity();
            List<Fragment> now = main.getSupportFragmentManager().getFragments();
            // An activity is recorded by its short class name, with a leading dot relative to the
            // package. A fragment is recorded by its simple name, and a click that opened neither
            // is recorded as "nothing".
            opened.add(next != null ? next.getComponent().getShortClassName()
                    : now.size() > fragments ? now.get(now.size() - 1).getClass().getSimpleName() : "nothing");
        }
        // The order here must match the order of the ids in items.
        assertEquals("[.more.ContactUsActivity, LangFragment, .more.AboutUsActivity, .more.FeedbackActivity, "
                + "SettingsFragment, AboutAppFragment, ShareAppFragment, .livechat.ChatActivity, .more.MessageActivity]", opened.toString());
    }

    @Test
    public void crashScreenKeepsTheCrashReportAndOffersARestart() {
        // The library's init provider replaces the default uncaught-exception handler. The old
        // handler is saved so it can be put back at once, and the installed one is checked only by
        // its package name.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Robolectric.setupContentProvider(cat.ereza.customactivityoncrash.provider.CaocInitProvider.class);
        String installed = Thread.getDefaultUncaughtExceptionHandler().getClass().getName();
        Thread.setDefaultUncaughtExceptionHandler(before); // its handler ends the process
        assertTrue(installed, installed.startsWith("cat.ereza.customactivityoncrash"));
        // The stack trace reaches ErrorActivity as an extra, as it would after a real crash.
        Intent crash = new Intent().putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom");
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, crash).setup().get();
        // ErrorActivity is expected to write a log into a crash folder under the external cache
        // directory. Only the first file is read, and it must contain the trace's message.
        File dir = new File(error.getExternalCacheDir(), "crash");
        File[] logs = dir.listFiles();
        assertNotNull(logs);
        assertTrue(new String(readAll(logs[0])).contains("boom"));
        assertEquals(View.VISIBLE, error.findViewById(R.id.btn_restart).getVisibility());
    }

    /**
     * An IOException becomes an AssertionError, so the test fails without declaring a checked
     * exception.
     */
    private static byte[] readAll(File f) {
        try {
            return java.nio.file.Files.readAllBytes(f.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that returns the first match in child order. A text view matches when its
     * characters equal text exactly, spans ignored. From a match the search climbs to the first
     * ancestor, the view itself included, that has a click listener. It returns null when nothing
     * matches.
     */
    private static View clickableWithText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            for (View p = v; p != null; p = (View) p.getParent()) if (p.hasOnClickListeners()) return p;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
