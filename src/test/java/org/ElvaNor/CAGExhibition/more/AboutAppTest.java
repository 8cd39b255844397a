/*
 * Drives the drawer's about-app and share-app entries and the launch-time rating prompt against a
 * local content server. Drawer clicks are invoked directly through the MainActivity closure
 * classes, fragments are found by tag, and each click is checked through the intents that the
 * shadowed application or activity recorded. The rating test rewrites the "score" preferences
 * before each home launch so that every launch counts as a new day.
 */
package org.ElvaNor.CAGExhibition.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.app.MainActivityInitDrawerClickClosure6x1;
import org.ElvaNor.CAGExhibition.app.MainActivityInitDrawerClickClosure7x1;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About app (drawer 6: version, rate, terms, privacy, licences), share app (drawer 7), the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {
    private ContentServer server;

    @Before
    public void start() {
        server = ContentServer.start().publish();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Takes the next recorded activity intent from the application's queue; clearing the queue
     * before a click makes this the click's intent.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aboutAppShowsTheVersionAndOpensItsPages() throws Exception {
        MainActivity main = Screens.home();
        new MainActivityInitDrawerClickClosure6x1(main).invoke();
        Screens.idle(500);
        View about = main.getSupportFragmentManager().findFragmentByTag("AboutAppFragment").getView();
        // The expected text is the prefix string, a space, then the installed package's
        // versionName.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals(Screens.string(R.string.about_app_version_prefix) + " " + version,
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // Drops the intents recorded while the home opened, so started() returns the page opened
        // by each click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        about.findViewById(R.id.tv_term).performClick();
        // Terms and privacy pages are built from the server's base URL.
        assertEquals(server.baseUrl() + "terms.html", started().getDataString());
        about.findViewById(R.id.tv_privacy).performClick();
        assertEquals(server.baseUrl() + "privacy.html", started().getDataString());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.app";
        store.activityInfo.name = "store.app.Details";
        // Registering a store activity for the market intent gives the rate click an app to open;
        // the started intent must carry that market URI.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
        about.findViewById(R.id.tv_score).performClick();
        assertEquals(market.getData(), shadowOf(main).getNextStartedActivity().getData());

        about.findViewById(R.id.tv_open_source).performClick();
        // Screens.next returns the next started activity, here LicenseActivity, whose content must
        // mention the Apache License.
        LicenseActivity licences = Screens.next(LicenseActivity.class);
        String text = ((TextView) licences.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("Apache License"));
    }

    @Test
    public void shareAppSharesTheDownloadLink() throws Exception {
        MainActivity main = Screens.home();
        // Drawer item 7 opens ShareAppFragment, found below by its tag.
        new MainActivityInitDrawerClickClosure7x1(main).invoke();
        Screens.idle(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.getSupportFragmentManager().findFragmentByTag("ShareAppFragment").getView().findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with a newline and the download link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://www.share-app.example/download.php"));
    }

    @Test
    public void theRatingPromptComesOnTheSeventhDayAndKeepsTheAnswer() throws Exception {
        SharedPreferences score = RuntimeEnvironment.getApplication().getSharedPreferences("score", 0);
        // One day is 86,400,000 ms, so a last launch at that time counts the next launch as a new
        // day.
        long yesterday = System.currentTimeMillis() - 86_400_000L;
        // Starting from 5 days, this launch counts a sixth, which does not yet bring the prompt.
        score.edit().putInt("cumulativeUseDays", 5).putLong("lastLaunchTime", yesterday).commit();
        Screens.home();
        assertEquals(6, score.getInt("cumulativeUseDays", 0));
        assertFalse(Screens.dialogShows(Screens.string(R.string.rating_title)));

        // Setting the last launch back a day again makes this launch the seventh day, on which the
        // prompt shows.
        score.edit().putLong("lastLaunchTime", yesterday).commit();
        Screens.home();
        assertTrue(String.valueOf(Screens.dialogTexts()), Screens.dialogShows(Screens.string(R.string.rating_title)));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.clickDialog(DialogInterface.BUTTON_NEUTRAL); // "send feedback" instead
        // The neutral answer stores scored as true and opens FeedbackActivity.
        assertTrue(score.getBoolean("scored", false));
        assertEquals(FeedbackActivity.class.getName(), started().getComponent().getClassName());

        score.edit().putLong("lastLaunchTime", yesterday).commit();
        Screens.home();
        // The count still reads 7 although another day has passed, so once answered the days no
        // longer add up.
        assertEquals(7, score.getInt("cumulativeUseDays", 0));
    }
}
