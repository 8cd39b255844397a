/*
 * Robolectric tests that drive the article screens against a local ContentServer. Each test calls
 * ArticleDetailActivity.startArticle on a host activity, builds the activity from the intent that
 * started(host) hands back, and polls until the loading layout reaches the shown state it expects
 * before asserting. The text reader is checked for its body, CSS spans, share button and
 * recommendation list, and the error paths for an offline article and a removed one. The audio
 * article is checked for its binding to MusicPlayerService and PlayManager. startArticle must run
 * before started(host) reads the intent, and the server is stopped after every test.
 */
package org.ElvaNor.CAGExhibition.article;

import static org.ElvaNor.CAGExhibition.Screens.drag;
import static org.ElvaNor.CAGExhibition.Screens.host;
import static org.ElvaNor.CAGExhibition.Screens.layout;
import static org.ElvaNor.CAGExhibition.Screens.offline;
import static org.ElvaNor.CAGExhibition.Screens.shownState;
import static org.ElvaNor.CAGExhibition.Screens.started;
import static org.ElvaNor.CAGExhibition.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager;
import org.ElvaNor.CAGExhibition.model.Track;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/** Articles from the stand-in server: the text reader and the audio article. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    private ContentServer server;

    @Before
    public void startServer() {
        // The started server is kept in a field so that stopServer can stop it and the tests can
        // read its request log.
        server = ContentServer.start().publish();
    }

    @After
    public void stopServer() {
        // The offline test stops the server itself and sets the field to null, so this check keeps
        // the server from being stopped a second time.
        if (server != null) server.stop();
    }

    @Test
    public void readsAnArticleWithItsCssAndOpensARecommendation() throws Exception {
        // started(host) returns the intent that startArticle launched, so the id, title and type
        // passed here reach the article activity built from it.
        Activity host = host();
        ArticleDetailActivity.startArticle(host, 101, "The painter's year", "text");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, started(host)).setup().get();
        // Loading is asynchronous, so until polls the loading layout's shown state until it is 3,
        // the state this test then asserts next to the rendered text.
        until(() -> shownState(article.findViewById(R.id.loading_layout)) == 3);

        TextView content = article.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("The painter worked on Morning for a whole year."));
        // the article CSS (p { text-indent: 2em }) is applied
        assertTrue(((Spanned) content.getText()).getSpans(0, content.length(), LeadingMarginSpan.class).length > 0);
        // The request log shows that the stylesheet was fetched from the server's English article
        // CSS path.
        assertTrue(server.requests().toString().contains("/medias/en/article/css/article.css"));
        assertEquals(3, shownState(article.findViewById(R.id.loading_layout)));
        // Share is enabled once the article is shown; the offline test checks that it stays
        // disabled when nothing loads.
        assertTrue(article.findViewById(R.id.iv_share).isEnabled());
        assertEquals("More to read", ((TextView) article.findViewById(R.id.tv_articles)).getText().toString());

        // layout runs a measure and layout pass so the RecyclerView has row views and
        // getChildAt(0) returns the first recommendation.
        layout(article);
        RecyclerView list = article.findViewById(R.id.rv_articles);
        assertEquals("A spoken tour", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(0).performClick();
        // The click starts an activity, and started(article) reads that intent back. Article 102
        // is the "voice" article that the last test opens, so it goes to
        // AudioArticleDetailActivity with its id in the "id" extra.
        Intent next = started(article);
        assertEquals(AudioArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("id", 0));
    }

    @Test
    public void anErrorWithoutNetworkShowsTheNoNetworkState() throws Exception {
        // The server is stopped and dropped before going offline so that no request can succeed,
        // and stopServer skips the null field.
        server.stop();
        server = null;
        offline();
        Activity host = host();
        // an article not read before (a read one comes from the cache)
        ArticleDetailActivity.startArticle(host, 103, "Not read yet", "text");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, started(host)).setup().get();
        // State 0 is the one the screen reaches when the request fails without a network.
        until(() -> shownState(article.findViewById(R.id.loading_layout)) == 0);

        assertEquals(0, shownState(article.findViewById(R.id.loading_layout)));
        assertFalse(article.findViewById(R.id.iv_share).isEnabled());
    }

    @Test
    public void aRemovedArticleShowsTheErrorStateNotTheSpinner() throws Exception {
        Activity host = host();
        ArticleDetailActivity.startArticle(host, 999, "Taken down", "text"); // the server answers 410
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, started(host)).setup().get();
        // With the network up, the server's refusal leads to state 1 instead of the offline state
        // 0 from the previous test.
        until(() -> shownState(article.findViewById(R.id.loading_layout)) == 1);

        assertEquals(1, shownState(article.findViewById(R.id.loading_layout)));
        // The id from startArticle is sent as the query of v1/article.
        assertTrue(server.requests().toString().contains("v1/article?id=999"));
    }

    @Test
    public void playsAnAudioArticleThroughThePlayerService() throws Exception {
        // The service is created directly and its binder registered with the shadow application,
        // so the audio screen binds to this very instance and the test can reach its player.
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service, MusicPlayerService.class), service.onBind(new Intent()));
        Activity host = host();
        // The test builds AudioArticleDetailActivity from the intent that startArticle produced
        // for id 102 with type "voice".
        ArticleDetailActivity.startArticle(host, 102, "A spoken tour", "voice");
        AudioArticleDetailActivity audio = Robolectric.buildActivity(AudioArticleDetailActivity.class, started(host)).setup().get();
        until(() -> shownState(audio.findViewById(R.id.loading_layout)) == 3);

        assertTrue(((TextView) audio.findViewById(R.id.tv_content)).getText().toString().contains("Welcome to the first room."));
        // 00:03 is shown before the play switch is pressed, and it matches the 3 s that the seek
        // bar reports once the track has loaded.
        assertEquals("00:03", ((TextView) audio.findViewById(R.id.tv_player_time_end)).getText().toString());
        audio.findViewById(R.id.iv_player_switch).performClick();
        SeekBar bar = audio.findViewById(R.id.bar_player_progress);
        until(() -> bar.getMax() == 3); // the track is loaded: 3 s long

        // assertSame requires the activity to hand its own playlist object to PlayManager, not an
        // equal one.
        assertSame(audio.playlist, PlayManager.getPlaylist());
        Track track = PlayManager.INSTANCE.getCurrentTrack();
        // The track id is the article id as a string, and its name is the media path relative to
        // the server base, which the GET below confirms was fetched.
        assertEquals("102", track.getId());
        assertEquals("paintingExhibition/media/hymn2.wav", track.getName());
        // the player fetched the track and the bar follows it
        assertTrue(server.requests().contains("GET /paintingExhibition/media/hymn2.wav"));
        assertEquals(3, bar.getMax());
        // the track is in: no spinner, and dragging the bar moves the track
        assertEquals(View.GONE, audio.findViewById(R.id.progress).getVisibility());
        // The bar's max is 3 for a 3 s track, so its units are seconds: dragging to 2 must leave
        // the service's ExoPlayer at 2000 ms.
        drag(bar, 2);
        assertEquals(2000, service.player.getPlayer().getCurrentPosition());
    }
}
