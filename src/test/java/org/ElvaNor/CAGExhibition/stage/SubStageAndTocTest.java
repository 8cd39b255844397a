/*
 * Checks SubStageActivity and the contents sheet. Both need the home screen loaded first through
 * home(). The Firebase shadows in Config let MainActivity start without the messaging and
 * dynamic-link services. One test starts a sub-stage from home, reads its page and follows its
 * next-stage button. The other opens the first room's contents sheet and clicks its rows. Each row
 * click starts a stage, a sub-stage or home, and the page mapping passed on is checked by opening
 * that stage. Started intents are captured from the application and opened by hand.
 */
package org.ElvaNor.CAGExhibition.stage;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.home.StageTocFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ContentServer;

import static org.ElvaNor.CAGExhibition.stage.StageScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A sub-stage and the contents sheet, with the home screen's contents loaded from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {ShadowFirebaseMessaging.class, ShadowFirebaseMessaging.DynamicLinks.class},
        instrumentedPackages = {"com.google.firebase.messaging", "com.google.firebase.dynamiclinks"})
public class SubStageAndTocTest {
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
    public void readsASubStageAndGoesOnToTheNextSubStage() throws Exception {
        // SubStageActivity.start needs a calling activity; the home screen serves as it.
        MainActivity main = home();
        SubStageActivity.start(main, "phaseOne-1", "A Side Room", "Sketches and studies", "1920", "1", "default");
        // The start call only records the intent, so it is picked up here and opened.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SubStageActivity sub = open(SubStageActivity.class, intent).get();

        View p0 = page(sub, 0);
        // The sub-stage's page 0 begins with its title holder, followed by the content holders.
        assertEquals(Arrays.asList("SubStageTitleVH", "TextViewHolder", "ImageVViewHolder", "ChatViewHolder"), holders(p0));
        assertTrue(texts(p0).containsAll(Arrays.asList("Sketches", "Drafts and studies made before the large works.", "Study for Morning")));

        // The first sub-stage shows a next button leading to phaseOne-2.
        View next = sub.findViewById(R.id.tv_next_stage);
        assertEquals(View.VISIBLE, next.getVisibility());
        Intent second = click(next);
        assertStarted(SubStageActivity.class, second);
        assertEquals("phaseOne-2", second.getStringExtra("id"));
        assertEquals("Frames and tools", second.getStringExtra("subTitle"));
        // Moving to the next sub-stage finishes the current one, so back does not return to it.
        assertTrue(sub.isFinishing());
        // The second sub-stage loads its own content, the "Frames and tools" text.
        SubStageActivity back = open(SubStageActivity.class, second).get();
        assertTrue(texts(page(back, 0)).contains("Frames and tools kept behind the gallery."));
    }

    @Test
    public void contentsSheetListsStagesAndOpensThem() throws Exception {
        // Called first so that the home contents are loaded before the stage and its sheet open.
        home();
        StageActivity stage = open(StageActivity.class, stageIntent(server, "phaseOne", "The First Room", "1900-1950", "stage1.png")).get();
        stage.findViewById(R.id.iv_toc).performClick();
        idle(500);
        Fragment sheet = null;
        // The sheet is found among the stage's fragments by type; the last match wins.
        for (Fragment f : stage.getSupportFragmentManager().getFragments()) {
            if (f instanceof StageTocFragment) sheet = f;
        }
        assertNotNull("contents sheet", sheet);
        RecyclerView rows = sheet.getView().findViewById(R.id.erv_toc);
        // The rows mix stages, sub-stages and a mapped page, each with its own title.
        assertTrue(texts(rows).containsAll(Arrays.asList("The First Room", "A Side Room", "A Back Room", "People of the room", "The Second Room")));

        // A stage row opens StageActivity with that stage's id.
        Intent group = click(clickableWith(rows, "The Second Room"));
        assertStarted(StageActivity.class, group);
        assertEquals("phaseTwo", group.getStringExtra("id"));
        // A sub-stage row opens SubStageActivity instead.
        Intent child = click(clickableWith(rows, "A Side Room"));
        assertStarted(SubStageActivity.class, child);
        assertEquals("phaseOne-1", child.getStringExtra("id"));
        // A mapped row opens its parent stage phaseOne and passes the page as the string "3".
        Intent mapped = click(clickableWith(rows, "People of the room"));
        assertStarted(StageActivity.class, mapped);
        assertEquals("phaseOne", mapped.getStringExtra("id"));
        assertEquals("3", mapped.getStringExtra("pageMapping"));
        // The "Home" row starts MainActivity.
        Intent homeAgain = click(clickableWith(rows, "Home"));
        assertStarted(MainActivity.class, homeAgain);

        // Opening the mapped intent lands on row 3 with no scrolling by the test.
        StageActivity atPage = open(StageActivity.class, mapped).get();
        RecyclerView list = atPage.findViewById(R.id.rv_list);
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertNotNull(list.findViewHolderForAdapterPosition(3));
    }
}
