/*
 * Tests the settings fragment, which each test opens from the home screen through the drawer's
 * item-5 closure while a ContentServer runs. Each test acts on the fragment's view and checks
 * dialogs, toasts, switch states and the SharedPreferences the switches write. Push uses the
 * default preferences; the privacy switches use the "privacy" file.
 */
package org.ElvaNor.CAGExhibition.more;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.app.MainActivityInitDrawerClickClosure5x1;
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

/** Settings (drawer item 5): clear the cache, push on and off, the privacy switches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ContentServer server;
    private MainActivity main;
    private View settings;

    @Before
    public void start() throws Exception {
        server = ContentServer.start().publish();
        main = Screens.home();
        new MainActivityInitDrawerClickClosure5x1(main).invoke();
        Screens.idle(500);
        // Found by its tag in the home activity's fragment manager; every test looks up its
        // controls in this view.
        settings = main.getSupportFragmentManager().findFragmentByTag("SettingsFragment").getView();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void clearingTheCacheAsksThenTells() throws Exception {
        settings.findViewById(R.id.tv_clear_cache).performClick();
        // The clear-cache row asks first with a dialog; the toast shows the cache was cleared only
        // after the positive button.
        assertTrue(String.valueOf(Screens.dialogTexts()), Screens.dialogTexts().contains(Screens.string(R.string.clear_cache_message)));
        Screens.clickDialog(DialogInterface.BUTTON_POSITIVE);
        Screens.idle(1000);
        assertEquals(Screens.string(R.string.cache_cleared), Screens.toast());
    }

    @Test
    public void pushIsTurnedOnAndOffAfterAsking() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        SwitchCompat push = settings.findViewById(R.id.sc_fcm);
        push.setChecked(true);
        // The false default makes a missing key fail, so the check proves turning push on wrote
        // true without any dialog.
        assertTrue(prefs.getBoolean("fcmEnable", false));

        push.setChecked(false); // asks first; "cancel" keeps push on
        // Cancelling the switch-off dialog puts the switch back on and leaves the preference true.
        Screens.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(push.isChecked());
        assertTrue(prefs.getBoolean("fcmEnable", false));

        // Topics are stored before the confirmed switch-off, so the final check sees what
        // switching off does with them.
        prefs.edit().putString("fcmTopics", "{\"lang\":\"en\",\"area\":\"asia\",\"notificationType\":\"notification\"}").commit();
        push.setChecked(false);
        Screens.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(push.isChecked());
        // The true default fails here unless false was written.
        assertFalse(prefs.getBoolean("fcmEnable", true));
        assertEquals("", prefs.getString("fcmTopics", null)); // the topics are left
    }

    @Test
    public void privacySwitchesAreKept() throws Exception {
        settings.findViewById(R.id.tv_privacy).performClick();
        Screens.idle(500);
        // The privacy row opens PrivacyFragment in the same activity, found by its tag.
        View privacy = main.getSupportFragmentManager().findFragmentByTag("PrivacyFragment").getView();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("privacy", 0);
        SwitchCompat crash = privacy.findViewById(R.id.sc_crash);
        SwitchCompat userData = privacy.findViewById(R.id.sc_user_data);
        // Both switches start on; clicking a switch's parent row toggles it.
        assertTrue(crash.isChecked() && userData.isChecked());
        ((View) crash.getParent()).performClick();
        ((View) userData.getParent()).performClick();
        assertFalse(crash.isChecked() || userData.isChecked());
        // The true defaults fail unless both switches wrote false to the "privacy" file.
        assertFalse(prefs.getBoolean("crashEnable", true) || prefs.getBoolean("userDataEnable", true));
        ((View) crash.getParent()).performClick();
        // Turning crash reporting back on writes true again.
        assertTrue(prefs.getBoolean("crashEnable", false));
    }
}
