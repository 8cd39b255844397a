/*
 * Drives VideoPlayerActivity under Robolectric against a ContentServer that is started before each
 * test and stopped after it. Each test opens the screen through open(), which fires the activity's
 * own start intent from a host activity, builds the activity from that intent and pumps the main
 * looper until a per-test condition holds. The tests then check the bound texts, the request that
 * reached the server, the video id handed to the player's web page, the removed-video view, and
 * how full screen, back presses and the chat row behave.
 */
package org.ElvaNor.CAGExhibition.video;

import static org.ElvaNor.CAGExhibition.Screens.host;
import static org.ElvaNor.CAGExhibition.Screens.idle;
import static org.ElvaNor.CAGExhibition.Screens.layout;
import static org.ElvaNor.CAGExhibition.Screens.started;
import static org.ElvaNor.CAGExhibition.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.util.Arrays;
import java.util.function.Predicate;

import org.ElvaNor.CAGExhibition.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorsavan.livechat.ChatBean;
import org.lorsavan.livechat.ChatModel;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import chat.home.ChatState;
import server.ContentServer;

/** The video screen with the stand-in server's v1/video; YouTube itself is out of reach. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private ContentServer server;

    @Before
    public void startServer() {
        // publish() is called here but not in ContentServerTest, because here the requests come
        // from the activity rather than from the test.
        server = ContentServer.start().publish();
    }

    @After
    public void stopServer() {
        // Runs after every test, failing ones too, so the next test's startServer() always gets a
        // fresh server.
        server.stop();
    }

    /**
     * The wait is needed because content is bound after setup() returns, so assertions made
     * straight after it would see empty views.
     */
    private VideoPlayerActivity open(String id, Predicate<VideoPlayerActivity> shown) throws Exception {
        Activity host = host();
        VideoPlayerActivity.start(host, id);
        // started(host) hands back the intent that start() fired, so the activity gets exactly the
        // extras that start() put in, including the id.
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class, started(host)).setup().get();
        until(() -> shown.test(video));
        return video;
    }

    @Test
    public void showsTheVideoAndHandsItsIdToThePlayer() throws Exception {
        VideoPlayerActivity video = open("v1", v -> !text(v, R.id.tv_title).isEmpty());

        assertEquals("A walk through the gallery", text(video, R.id.tv_title));
        assertEquals("A short film through both rooms.", text(video, R.id.tv_introduction));
        // The date is checked only for being set, not for its wording.
        assertFalse(text(video, R.id.tv_date).isEmpty());
        // This proves the id went to the server as the id query parameter of v1/video.
        assertTrue(server.requests().toString().contains("v1/video?id=v1"));

        // the system announces the network (a sticky broadcast on a device); the player page loads and
        // its script reports ready, as the YouTube page would
        video.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Gives the player time to react to the broadcast and load its page before the bridge is
        // looked up.
        idle(300);
        WebView web = (WebView) video.getYouTubePlayerView().legacyTubePlayerView.getYouTubePlayer();
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        // The API-ready call comes before ready, the same order the page itself would use.
        bridge.sendReady();
        idle(300);
        // Only the prefix is compared, so any arguments after the video id don't affect the test.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:loadVideo('M7lc1UVf-VE'"));

        // RecyclerView children exist only after measure and layout, so without this getChildAt(0)
        // would return null.
        layout(video);
        RecyclerView related = video.findViewById(R.id.rv_videos);
        assertEquals("More films", text(video, R.id.tv_videos));
        related.getChildAt(0).performClick();
        // The intent fired by clicking the first related row carries the related video's id.
        assertEquals("202", started(video).getStringExtra("id"));
    }

    @Test
    public void aRemovedVideoShowsTheRemovedView() throws Exception {
        // Video 202 comes back as removed, and inflating the ViewStub takes it out of the view
        // tree, so the wait ends once findViewById stops finding it.
        VideoPlayerActivity video = open("202", v -> v.findViewById(R.id.view_stub) == null);

        assertEquals(View.GONE, video.findViewById(R.id.loading_layout).getVisibility());
        assertNull(video.findViewById(R.id.view_stub)); // inflated in its place
    }

    @Test
    public void fullScreenBackSlideCloseAndTheChatRow() throws Exception {
        VideoPlayerActivity video = open("v1", v -> !text(v, R.id.tv_title).isEmpty());
        // setValue on the main thread delivers the value at once to active observers, and the
        // activity is resumed after setup(), so the chat row can be checked straight away.
        ChatState.chatModelLiveData.setValue(new ChatModel("Chat",
                Arrays.asList(new ChatBean(), new ChatBean()), new ChatBean()));
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_chat).getVisibility());
        // INVISIBLE, not GONE, means the divider still keeps its space in the layout.
        assertEquals(View.INVISIBLE, video.findViewById(R.id.divider_top).getVisibility());

        // The alpha of this wrapper is used to tell whether the controls are showing.
        View back = video.findViewById(R.id.thumbnail_wrapper);
        video.findViewById(R.id.iv_fullscreen).performClick();
        assertTrue(video.getYouTubePlayerView().isFullScreen());
        idle(4500); // in full screen the controls fade out
        assertEquals(0f, back.getAlpha(), 0f);
        // The first back press only leaves full screen; the activity is still open afterwards.
        video.onBackPressed();
        assertFalse(video.getYouTubePlayerView().isFullScreen());
        idle(4500); // out of it they show and stay
        assertEquals(1f, back.getAlpha(), 0f);
        assertFalse(video.isFinishing());
        video.onBackPressed(); // slides the page down and closes it
        // Lets the slide-down animation run to its end, which is where the activity finishes.
        idle(600);
        assertTrue(video.isFinishing());
    }

    /**
     * The id must name a TextView in the current layout; any other view makes the cast throw, and
     * a missing id causes a NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
