/*
 * Tests the messages feature against the Room-backed MessageDataSource, which is emptied before
 * each test. Only the first test needs a ContentServer, to see a message arrive with the home
 * screen. The others insert Message rows built by message() and open MessageActivity or
 * MessageDetailActivity directly. openList, row and confirm share the steps of building the list,
 * laying it out to reach a row, and accepting the latest AlertDialog.
 */
package org.ElvaNor.CAGExhibition.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.ElvaNor.CAGExhibition.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.ElvaNor.CAGExhibition.Home;
import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.model.Message;
import org.ElvaNor.CAGExhibition.storage.UserDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

/** Messages: the list of the current language from Room, the detail screen, the deletes. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void emptyDatabase() {
        // the database outlives a test's application: start each test without messages
        UserDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /**
     * Builds a Message whose summary and body come from the title and whose time is 1600000000000
     * plus the id, so a larger id is newer: id 3 gives 1600000000003 and comes before id 2 in the
     * newest-first list. The tests use status 0 for unread and 1 for read.
     */
    static Message message(int id, String title, String lang, int status) {
        return new Message(id, title, title + " summary", "<p>" + title + " body</p>", 1600000000000L + id, lang, status);
    }

    static MessageActivity openList() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs the activity through create, start and resume; the idle lets its database
        // query deliver before rows are read.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)).setup().get();
        idle(1000);
        return activity;
    }

    static View row(MessageActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // Measures and lays out at a fixed 1080 by 1920 so the RecyclerView binds its rows;
        // without this the view holder lookup returns null. Each call lays out again, so the rows
        // reflect the adapter after a click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void confirm() throws InterruptedException {
        // Takes the most recent dialog, which must be the AlertDialog the delete click just
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
    }

    @Test
    public void homeLoadsNewMessagesAndItsDotFollowsTheUnread() throws Exception {
        ContentServer server = ContentServer.start().publish();
        try {
            MainActivity home = Home.open().get();
            // v2/AppStart's userMassage: one unread message
            assertEquals("Welcome", MessageDataSource.INSTANCE.findById(1).getTitle());
            // The unread message shows the dot on the home screen's message button.
            assertEquals(View.VISIBLE, home.findViewById(R.id.iv_message_dot).getVisibility());

            home.findViewById(R.id.fl_message).performClick();
            idle(500);
            // The click starts MessageActivity through an intent, which the test then builds
            // itself.
            Intent list = shadowOf(home).getNextStartedActivity();
            assertEquals(MessageActivity.class.getName(), list.getComponent().getClassName());
            MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, list).setup().get();
            idle(1000);
            row(activity, 0).findViewById(R.id.cl_root).performClick();
            idle(1000);
            // Opening the one unread message from the list hides the home dot.
            assertEquals(View.GONE, home.findViewById(R.id.iv_message_dot).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void listShowsTheLanguagesMessagesAndOpensOneAsRead() throws Exception {
        MessageDataSource.INSTANCE.insert(Arrays.asList(message(1, "Welcome", "en", 0), message(2, "Bienvenue", "fr", 0)));
        MessageActivity activity = openList();

        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // The fr message is left out, so the list holds only messages in the current language.
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = row(activity, 0);
        assertEquals("Welcome", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Welcome summary", ((TextView) row.findViewById(R.id.tv_summary)).getText().toString());
        // Status 0 shows the unread dot.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_dot).getVisibility());

        row.findViewById(R.id.cl_root).performClick();
        idle(500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening a message marks it read in the database (status 1), and its row loses the dot.
        assertEquals(1, MessageDataSource.INSTANCE.findById(1).getStatus());
        assertNotEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.iv_dot).getVisibility());

        // The detail screen is built from the intent the list started.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        assertEquals("Welcome", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().contains("Welcome body"));
    }

    @Test
    public void selectModeDeletesTheChosenAfterConfirmation() throws Exception {
        MessageDataSource.INSTANCE.insert(Arrays.asList(message(1, "One", "en", 0), message(2, "Two", "en", 1), message(3, "Three", "en", 0)));
        MessageActivity activity = openList();

        activity.findViewById(R.id.iv_multi_select).performClick();
        // Child 1 of the flipper is the select-mode bar; delete stays disabled until a row is
        // chosen.
        assertEquals(1, ((ViewFlipper) activity.findViewById(R.id.view_flipper)).getDisplayedChild());
        assertFalse(activity.findViewById(R.id.iv_delete).isEnabled());
        // In select mode a row click toggles its checkbox instead of opening the detail screen,
        // which the null started activity confirms.
        row(activity, 0).findViewById(R.id.cl_root).performClick();
        row(activity, 1).findViewById(R.id.cl_root).performClick();
        assertTrue(((CheckBox) row(activity, 0).findViewById(R.id.cb_choose)).isChecked());
        assertTrue(activity.findViewById(R.id.iv_delete).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.iv_delete).performClick();
        // Delete asks first; confirm accepts the dialog, and the chosen rows are removed.
        confirm();
        // newest first: rows 0 and 1 are Three and Two
        assertNull(MessageDataSource.INSTANCE.findById(3));
        assertNull(MessageDataSource.INSTANCE.findById(2));
        assertEquals("One", MessageDataSource.INSTANCE.findById(1).getTitle());
        // After the delete the flipper is back on child 0 and one row is left.
        assertEquals(0, ((ViewFlipper) activity.findViewById(R.id.view_flipper)).getDisplayedChild());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // the row's swipe menu deletes at once
        row(activity, 0).findViewById(R.id.tv_delete).performClick();
        // Only idling is needed before the row is gone from both the database and the adapter.
        idle(500);
        assertNull(MessageDataSource.INSTANCE.findById(1));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void detailDeletesItsMessageAfterConfirmation() throws Exception {
        Message m = message(7, "Seven", "en", 1);
        MessageDataSource.INSTANCE.insert(Arrays.asList(m));
        // The detail screen gets its message as the "message" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("message", m);
        ActivityController<MessageDetailActivity> controller = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup();

        controller.get().findViewById(R.id.iv_delete).performClick();
        confirm();
        assertNull(MessageDataSource.INSTANCE.findById(7));
        // After the delete the detail screen finishes itself.
        assertTrue(controller.get().isFinishing());
    }
}
