/*
 * Checks the person browser reached from a stage's person card. The first test opens the first
 * room and clicks "Anna Berg" on page 3. It checks the intent that click builds, then runs
 * PersonDetailActivity from that same intent and steps its pager with the right arrow. Last, it
 * reads the result handed back on back press. Each test gets a fresh ContentServer from start(),
 * and stop() shuts it down.
 */
package org.ElvaNor.CAGExhibition.stage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.ElvaNor.CAGExhibition.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ContentServer;

import static org.ElvaNor.CAGExhibition.stage.StageScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the persons of a stage: the person card's click, the pager, previous/next and "n/N". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PersonDetailActivityTest {
    /**
     * One server per test: start() assigns it before each test and stop() closes it after, so no
     * test reads another's server.
     */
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
    public void pagesThroughThePersonsAndReturnsThePosition() throws Exception {
        // open() returns only once the stage list holds at least two rows (header plus a page) and
        // the clock has run a further 600 ms.
        StageActivity stage = open(StageActivity.class, stageIntent(server, "phaseOne", "The First Room", "1900-1950", "stage1.png")).get();
        // On page 3 the holders are SubStageVH, PersonViewHolder and DataViewHolder, so item 1 is
        // the person card.
        Intent intent = click(clickableWith(item(page(stage, 3), 1).itemView, "Anna Berg"));
        assertStarted(PersonDetailActivity.class, intent);
        // Anna Berg is the first of the two persons, so the start position is 0; the default -1
        // makes a missing extra fail.
        assertEquals(0, intent.getIntExtra("curPos", -1));
        assertEquals(2, intent.getParcelableArrayListExtra("persons").size());

        // Robolectric only records a started activity and does not launch it, so the detail screen
        // is built from the captured intent.
        PersonDetailActivity a = Robolectric.buildActivity(PersonDetailActivity.class, intent).setup().get();
        idle(500);
        TextView count = a.findViewById(R.id.tv_count);
        // The counter is the position plus one over the list size: curPos 0 of 2 gives "1/2".
        assertEquals("1/2", count.getText().toString());
        assertTrue(texts(a.findViewById(R.id.view_pager)).contains("Anna Berg"));
        // At the first person there is nothing before, so the left arrow is disabled.
        assertFalse(a.findViewById(R.id.iv_left).isEnabled());

        // Right moves to index 1, the last of two: "2/2", with right now disabled and left
        // enabled.
        a.findViewById(R.id.iv_right).performClick();
        idle(500);
        assertEquals("2/2", count.getText().toString());
        assertFalse(a.findViewById(R.id.iv_right).isEnabled());
        assertTrue(a.findViewById(R.id.iv_left).isEnabled());

        // Leaving the screen hands back RESULT_OK with personBackPos set to the person shown last,
        // index 1 here.
        a.onBackPressed();
        idle(300);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("personBackPos", -1));
    }
}
