/*
 * Opens About us through drawer item 3 and checks that the screen fills from the server's aboutUs
 * response. It then drives each part: the embedded YouTube player through its JavaScript bridge,
 * an article row that opens the book reader, and a gallery page that opens the photo viewer. A
 * second test stops the server first to reach the loading layout's error state.
 */
package org.ElvaNor.CAGExhibition.more;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivityInitDrawerClickClosure3x1;
import org.ElvaNor.CAGExhibition.book.BookReadActivity;
import org.ElvaNor.CAGExhibition.model.BookReadModel;
import org.ElvaNor.CAGExhibition.model.PhotoBean;
import org.ElvaNor.CAGExhibition.photos.PhotosActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us (drawer item 3): v1/aboutUs fills the video, articles, FAQ and gallery; each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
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
     * Depth-first search returning the view itself if it is a WebView, otherwise the first WebView
     * among its descendants, or null when there is none; used to reach the WebView inside the
     * player view.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void theServersContentIsShownAndOpens() throws Exception {
        MainActivityInitDrawerClickClosure3x1.INSTANCE.invoke();
        AboutUsActivity activity = Screens.next(AboutUsActivity.class);
        View root = activity.getWindow().getDecorView();
        // Waiting for "Who we are" means the response has arrived, so the request log can be
        // checked next.
        Screens.until(() -> Screens.texts(root).contains("Who we are"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /paintingExhibition/v1/aboutUs")));
        assertTrue(Screens.texts(root).toString(), Screens.texts(root).containsAll(java.util.Arrays.asList(
                "Who we are", "Is the app free?",
                Screens.string(R.string.gallery_tab_choir), Screens.string(R.string.gallery_tab_church_life))));

        // The player (YouTube's page can't be had): the page's bridge says it is ready, the video is handed over.
        WebView player = webView(activity.youTubePlayerView);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle(300);
        // Robolectric's WebView shadow keeps the interfaces added to the page, so the test can
        // call the bridge as the page's script would; its methods are found by reflection because
        // its class is not referenced here.
        Object bridge = shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        bridge.getClass().getMethod("sendYouTubeIFrameAPIReady").invoke(bridge);
        Screens.idle(100);
        // The bridge is told API-ready first and ready second, with idles between; afterwards the
        // last loaded URL holds a loadVideo call with the video id.
        bridge.getClass().getMethod("sendReady").invoke(bridge);
        Screens.idle(300);
        assertTrue(shadowOf(player).getLastLoadedUrl(), shadowOf(player).getLastLoadedUrl().contains("loadVideo('M7lc1UVf-VE'"));

        RecyclerView articles = activity.findViewById(R.id.rv_article);
        articles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), article.getComponent().getClassName());
        // The first article opens BookReadActivity with piece "intro" under the about book path.
        BookReadModel read = article.getParcelableExtra("bookReadModel");
        assertEquals("intro", read.getPieceId());
        assertEquals("paintingExhibition/about", read.getBookPath());

        ViewPager2 gallery = activity.findViewById(R.id.view_pager);
        // Jumping to page 1 without smooth scroll and then idling lets ViewPager2 bind that page,
        // so its holder exists below.
        gallery.setCurrentItem(1, false);
        Screens.idle(300);
        // ViewPager2's first child is its internal RecyclerView, through which the page holders
        // are reached.
        RecyclerView pages = (RecyclerView) gallery.getChildAt(0);
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_gallery1).performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotosActivity.class.getName(), photos.getComponent().getClassName());
        ArrayList<PhotoBean> list = photos.getParcelableArrayListExtra("photos");
        // The photo URL is the server base followed by the hd image path.
        assertEquals(server.baseUrl() + "paintingExhibition/img/hd/stage2.png", list.get(0).getUrl());
    }

    @Test
    public void aServerErrorShowsTheRetryState() throws Exception {
        // With the server stopped before the screen opens, the aboutUs request fails.
        server.stop();
        MainActivityInitDrawerClickClosure3x1.INSTANCE.invoke();
        AboutUsActivity activity = Screens.next(AboutUsActivity.class);
        // The loading layout's child 1 is its error view with the retry (LoadingLayout.showLoading).
        ViewGroup loading = activity.findViewById(R.id.loading_layout);
        Screens.until(() -> loading.getChildAt(1).getVisibility() == View.VISIBLE);
        // The content scroll view stays hidden while the error view shows.
        assertEquals(View.GONE, activity.findViewById(R.id.scroll_view).getVisibility());
        assertEquals(View.VISIBLE, loading.getChildAt(1).getVisibility());
    }
}
