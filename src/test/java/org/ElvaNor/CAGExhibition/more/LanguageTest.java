/*
 * Checks that choosing German in the drawer's language list makes it the app's locale and
 * relaunches the app from SplashActivity. NoProcessKill replaces AppUtils.relaunchApp so the test
 * process survives, and records the kill flag it was asked for. After the click, the test reads
 * that flag and the next started activity.
 */
package org.ElvaNor.CAGExhibition.more;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;

import java.util.Locale;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.app.MainActivityInitDrawerClickClosure2x1;
import org.ElvaNor.CAGExhibition.app.SplashActivity;
import org.ElvaNor.CAGExhibition.util.LocaleUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Language (drawer item 2): a pick is stored as the app's locale and the app starts again in it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LanguageTest.NoProcessKill.class)
public class LanguageTest {
    /** The relaunch ends the process (System.exit); here it starts the app again and only notes the kill. */
    @Implements(AppUtils.class)
    public static class NoProcessKill {
        /**
         * Set by the shadow and read by the test after the click; it stays false until relaunchApp
         * is called.
         */
        static boolean killed;

        @Implementation
        protected static void relaunchApp(boolean kill) {
            killed = kill;
            // Calls the real relaunchApp with false, so the relaunch intent is still started but
            // the process is not ended.
            Shadow.directlyOn(AppUtils.class, "relaunchApp", ClassParameter.from(boolean.class, false));
        }
    }

    private ContentServer server;

    @Before
    public void start() {
        server = ContentServer.start().publish();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPickedLanguageRelaunchesTheAppInIt() throws Exception {
        MainActivity main = Screens.home();
        new MainActivityInitDrawerClickClosure2x1(main).invoke();
        Screens.idle(500);
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("LangFragment").getView().findViewById(R.id.rv_list);
        // The list has one row per supported locale.
        assertEquals(LocaleUtil.INSTANCE.getSupportedLocales().size(), list.getAdapter().getItemCount());
        // indexOf gives -1 if German is not supported, which makes the row lookup below fail.
        int german = LocaleUtil.INSTANCE.getSupportedLocales().indexOf(Locale.GERMAN);
        list.scrollToPosition(german);
        Screens.idle(200);
        // The lookup returns null for a row that is not laid out, hence the scroll and the idle
        // before it.
        android.view.View row = list.findViewHolderForAdapterPosition(german).itemView;
        assertEquals("Deutsch", ((TextView) row.findViewById(R.id.text_view)).getText().toString());
        // German is not the current locale yet.
        assertFalse(((RadioButton) row.findViewById(R.id.checkbox)).isChecked());
        // Drops the activities started so far, so the next started activity read after the click
        // is the relaunch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        row.performClick();
        assertTrue(((RadioButton) row.findViewById(R.id.checkbox)).isChecked());
        // The choice is already stored before the relaunch runs.
        assertEquals(Locale.GERMAN, LocaleUtil.INSTANCE.getCurrentLocale());
        Screens.idle(500);
        assertTrue(NoProcessKill.killed);
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK on the intent means the relaunch replaces the existing task.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
