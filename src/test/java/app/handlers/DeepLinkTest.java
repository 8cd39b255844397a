/*
 * Drives MainActivity's deep-link handling under Robolectric. Each test opens the home screen
 * against a freshly published ContentServer, hands DeepLinkListener the data the Dynamic Links SDK
 * would pass, and reads back the screens it started, in start order, through Home.started and
 * Home.screens. The first test follows article, video and stage links and checks the screen stack
 * and the ids and titles each screen gets. The second checks that a link in another language, a
 * link without a type, and a failed lookup start nothing and leave the home screen open.
 */
package app.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import java.util.Arrays;
import java.util.List;

import org.ElvaNor.CAGExhibition.Home;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ContentServer;

/**
 * A deep link: the link intent reaches MainActivity.handleIntent and the served Dynamic Links SDK,
 * whose service can't be had here; DeepLinkListener gets the data the SDK hands over.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private ContentServer server;
    private ActivityController<MainActivity> home;

    @Before
    public void openHome() throws Exception {
        // The server is published before Home.open, because opening the home screen waits for its
        // first loads from that server.
        server = ContentServer.start().publish();
        home = Home.open();
    }

    @After
    public void stop() {
        // Each test gets its own server, so it is stopped here even when a test fails.
        server.stop();
    }

    /** What the SDK hands over for a dynamic link whose deep link is [link]. */
    private static PendingDynamicLinkData linkData(String link) {
        // Only the deep link is set; the other fields of DynamicLinkData are null or zero.
        return new PendingDynamicLinkData(new DynamicLinkData(null, link, 0, 0L, null, null));
    }

    private List<Intent> follow(String link) {
        // The listener is called directly, as the SDK would call it. Home.started then drains
        // every intent started so far, so each call sees only the screens its own link opened.
        new DeepLinkListener(home.get()).onSuccess(linkData(link));
        return Home.started(home.get());
    }

    @Test
    public void linkedStageArticleAndVideoOpenWithTheirStagesBehind() throws Exception {
        // A plain view intent is delivered to the running activity; after half a second of looper
        // time it must still be open.
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/room1")));
        Home.idle(500);
        assertFalse(home.get().isFinishing());

        // The stage opens first and the article lands on top of it. The id 101 arrives as an int,
        // and the title is decoded from the query, with %20 becoming a space.
        List<Intent> stack = follow("https://gallery.example/share?lang=en&type=article&articleType=article&articleId=101"
                + "&articleTitle=The%20first%20room&stageId=phaseOne&stageTitle=Phase%20one");
        assertEquals(Arrays.asList("StageActivity", "ArticleDetailActivity"), Home.screens(stack));
        assertEquals("phaseOne", stack.get(0).getStringExtra("id"));
        assertEquals(101, stack.get(1).getIntExtra("id", 0));
        assertEquals("The first room", stack.get(1).getStringExtra("title"));

        // A video with a parentId opens three screens: the parent stage, the sub-stage, then the
        // player. The video id v1 stays a string.
        stack = follow("https://gallery.example/share?lang=en&type=video&articleId=v1&stageId=phaseOne-1&subTitle=Hall"
                + "&parentId=phaseOne&parentTitle=Phase%20one");
        assertEquals(Arrays.asList("StageActivity", "SubStageActivity", "VideoPlayerActivity"), Home.screens(stack));
        assertEquals("v1", stack.get(2).getStringExtra("id"));

        // A stage link alone opens only its stage.
        stack = follow("https://gallery.example/share?lang=en&type=stage&stageId=phaseOne&stageTitle=Phase%20one");
        assertEquals(Arrays.asList("StageActivity"), Home.screens(stack));
    }

    @Test
    public void anotherLanguagesLinkOrAFailedLinkOpensNothing() {
        // The only difference from an opening link is lang=fr, and the test expects such a link to
        // be dropped.
        assertTrue(follow("https://gallery.example/share?lang=fr&type=article&articleId=101&stageId=phaseOne").isEmpty());
        assertTrue(follow("https://gallery.example/share?lang=en").isEmpty());
        // A failure from the SDK must neither start a screen nor close the home screen.
        DynamicLinkFailureListener.INSTANCE.onFailure(new Exception("link not found"));
        assertTrue(Home.started(home.get()).isEmpty());
        assertFalse(home.get().isFinishing());
    }
}
