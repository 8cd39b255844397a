package org.ElvaNor.CAGExhibition.stage;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.Screens;
import org.ElvaNor.CAGExhibition.app.App;
import org.ElvaNor.CAGExhibition.article.ArticleDetailActivity;
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity;
import org.ElvaNor.CAGExhibition.book.BookMenuIntroActivity;
import org.ElvaNor.CAGExhibition.book.BookReadActivity;
import org.ElvaNor.CAGExhibition.book.BookTocActivity;
import org.ElvaNor.CAGExhibition.model.BaseModel;
import org.ElvaNor.CAGExhibition.model.StageModel;
import org.ElvaNor.CAGExhibition.photos.PhotosActivity;
import org.ElvaNor.CAGExhibition.storage.StageDatabase;
import org.ElvaNor.CAGExhibition.video.VideoPlayerActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a stage (StageActivity) as the home carousel opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StageActivityTest {
    /**
     * One server per test, created in start() and stopped in stop().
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

    /**
     * The same carousel intent for phaseOne that several tests open; open() waits until the pages
     * are bound.
     */
    private StageActivity openFirstRoom() throws InterruptedException {
        return open(StageActivity.class, stageIntent(server, "phaseOne", "The First Room", "1900-1950", "stage1.png")).get();
    }

    @Test
    public void showsTheHeaderAndEveryItemTypeOfEachPage() throws Exception {
        StageActivity a = openFirstRoom();
        View header = page(a, 0);
        assertEquals("The First Room", ((TextView) header.findViewById(R.id.tv_stage_title)).getText().toString());
        assertEquals("1900-1950", ((TextView) header.findViewById(R.id.tv_stage_year)).getText().toString());
        // Five rows: the header at 0 and the four pages checked below at 1 to 4.
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        View p1 = page(a, 1);
        // Holders are compared by simple class name in adapter order, so renaming a holder class
        // breaks these lists.
        assertEquals(Arrays.asList("TextViewHolder", "WordViewHolder", "ImageVViewHolder"), holders(p1));
        // containsAll ignores order and any extra text on the page; only visible views count.
        assertTrue(texts(p1).containsAll(Arrays.asList("Welcome", "Every picture begins with a single line.", "Morning, oil on canvas")));
        View p2 = page(a, 2);
        assertEquals(Arrays.asList("HymnViewHolder", "ArticleViewHolder"), holders(p2));
        assertTrue(texts(p2).containsAll(Arrays.asList("Morning Hymn", "Evening Hymn", "The painter's year")));
        View p3 = page(a, 3);
        assertEquals(Arrays.asList("SubStageVH", "PersonViewHolder", "DataViewHolder"), holders(p3));
        assertTrue(texts(p3).containsAll(Arrays.asList("A Side Room", "Anna Berg", "2 rooms and 1 side room")));
        View p4 = page(a, 4);
        assertEquals(Arrays.asList("BookViewHolder", "BookMenuVH", "VideoViewHolder", "ChatViewHolder"), holders(p4));
        assertTrue(texts(p4).containsAll(Arrays.asList("Notes from the Gallery", "Chapter 1", "A walk through the gallery")));
        // the book's cover is loaded from the content server (the stage's bookCover folder)
        assertTrue(server.requests().toString(), server.requests().contains("GET /paintingExhibition/img/thumb.png"));

        // The stage is requested by id with lang=en.
        assertTrue(server.requests().contains("GET /paintingExhibition/v1/stage?stageId=phaseOne&lang=en"));
        // After loading, a disk copy named after the stage id sits in the cache directory.
        assertTrue(new File(StageCacheManager.INSTANCE.getCacheDir(), "phaseOne").isFile());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_font).getVisibility());
    }

    @Test
    public void eachItemOpensItsScreen() throws Exception {
        StageActivity a = openFirstRoom();
        View p1 = page(a, 1);
        // the second image opens the viewer on the second photo
        ViewGroup images = item(p1, 2).itemView.findViewById(R.id.rv_list);
        // The second thumbnail (child 1) gives curPos 1 out of the 2 photos, and type "paint".
        Intent photos = click(find(images.getChildAt(1), R.id.iv_thumbnail));
        assertStarted(PhotosActivity.class, photos);
        assertEquals(2, photos.getParcelableArrayListExtra("photos").size());
        assertEquals(1, photos.getIntExtra("curPos", -1));
        assertEquals("paint", photos.getStringExtra("type"));

        View p2 = page(a, 2);
        // Item 0 of page 2 is the hymn holder; its mini player starts MusicPlayerActivity at
        // position 0.
        Intent player = click(find(item(p2, 0).itemView, R.id.layout_min_player));
        assertStarted(MusicPlayerActivity.class, player);
        assertEquals(0, player.getIntExtra("curPos", -1));
        // The article row opens ArticleDetailActivity with the article's id, 101.
        Intent article = click(clickableWith(item(p2, 1).itemView, "The painter's year"));
        assertStarted(ArticleDetailActivity.class, article);
        assertEquals(101, article.getIntExtra("id", 0));

        View p3 = page(a, 3);
        // The sub-stage card passes its own id, phaseOne-1, and subtitle on to SubStageActivity.
        Intent sub = click(find(item(p3, 0).itemView, R.id.ns_item_click));
        assertStarted(SubStageActivity.class, sub);
        assertEquals("phaseOne-1", sub.getStringExtra("id"));
        assertEquals("Sketches and studies", sub.getStringExtra("subTitle"));

        View p4 = page(a, 4);
        // On page 4, the book holder's cover opens the book's contents (bookId book1), while its
        // poster opens video v1.
        Intent toc = click(find(item(p4, 0).itemView, R.id.iv_cover));
        assertStarted(BookTocActivity.class, toc);
        assertEquals("book1", toc.getStringExtra("bookId"));
        // clickable() climbs to the poster's nearest ancestor with a click listener, since the
        // image itself may not listen.
        Intent poster = click(clickable(find(item(p4, 0).itemView, R.id.iv_poster)));
        assertStarted(VideoPlayerActivity.class, poster);
        assertEquals("v1", poster.getStringExtra("id"));
        // The book-menu holder's more button opens the intro of its section, "Part One".
        Intent intro = click(find(item(p4, 1).itemView, R.id.btn_more));
        assertStarted(BookMenuIntroActivity.class, intro);
        assertEquals("Part One", intro.getStringExtra("sectionName"));
        // A chapter row opens BookReadActivity.
        assertStarted(BookReadActivity.class, click(clickableWith(item(p4, 1).itemView, "Chapter 2")));
        Intent video = click(clickableWith(item(p4, 2).itemView, "A walk through the gallery"));
        assertStarted(VideoPlayerActivity.class, video);
        assertEquals("v1", video.getStringExtra("id"));
    }

    @Test
    public void longTextFoldsAndKeepsItsExpandFlagHorizontalImagesOpenPhotosUnknownTypeShowsNothing() throws Exception {
        Intent intent = stageIntent(server, "phaseTwo", "The Second Room", "1950-2000", "stage2.png");
        StageActivity a = open(StageActivity.class, intent).get();
        View p1 = page(a, 1);
        // phaseTwo's page 1 has an item of a type the adapter does not know; it gets a holder of
        // the class named here.
        assertEquals(Arrays.asList("TextViewHolder", "ImageHViewHolder", "WordViewHolder",
                "AbsStageActivityContentListAdapterOnCreateViewHolderClosure", "ChatViewHolder"), holders(p1));
        // That unknown item's text is not shown anywhere on the page.
        assertFalse(texts(p1).contains("A type this app does not know"));

        TextView content = item(p1, 0).itemView.findViewById(R.id.tv_content);
        // Long text starts folded at 11 lines and shows the expand button.
        assertEquals(11, content.getMaxLines());
        View expand = item(p1, 0).itemView.findViewById(R.id.rb_expand);
        assertEquals(View.VISIBLE, expand.getVisibility());
        // Expanding stores the flag under the key "1|0|x" in the stage database.
        click(expand);
        assertTrue(StageDatabase.instance.stageDao().isExpandedKey("1|0|x"));

        // The horizontal image holder (item 1) also opens PhotosActivity, with its 2 photos.
        Intent photos = click(clickable(find(item(p1, 1).itemView, R.id.iv_thumbnail)));
        assertStarted(PhotosActivity.class, photos);
        assertEquals(2, photos.getParcelableArrayListExtra("photos").size());

        // The screen is opened again from the same intent. The stored flag now makes the text open
        // at Integer.MAX_VALUE lines, so it stays expanded.
        StageActivity again = open(StageActivity.class, intent).get();
        TextView reopened = item(page(again, 1), 0).itemView.findViewById(R.id.tv_content);
        assertEquals(Integer.MAX_VALUE, reopened.getMaxLines());
    }

    @Test
    public void offlineASongCachedWhileOnlineStillPlaysFromTheStage() throws Exception {
        StageActivity a = openFirstRoom();
        View hymns = item(page(a, 2), 0).itemView;
        // played online: the player fetches the song through the app's caching proxy
        String song = server.baseUrl() + "paintingExhibition/media/hymn1.wav";
        // Reading the whole stream pulls the entire file through the proxy; try-with-resources
        // closes the connection afterwards.
        try (InputStream in = new URL(App.getProxy().getProxyUrl(song)).openStream()) {
            in.readAllBytes();
        }
        // Going offline only after the song was fetched, the mini player must still start the
        // player.
        Screens.offline();
        assertStarted(MusicPlayerActivity.class, click(find(hymns, R.id.layout_min_player)));
    }

    @Test
    public void firstLaunchWithoutNetworkShowsTheNoNetworkState() throws Exception {
        // Offline before the stage was ever loaded, there is neither a memory nor a disk copy.
        Screens.offline();
        StageActivity a = open(StageActivity.class, stageIntent(server, "phaseTwo", "The Second Room", "1950-2000", "stage2.png")).get();
        ViewGroup loading = a.findViewById(R.id.loading_layout);
        // The first child of the loading layout, the no-network state, is visible and the list is
        // hidden.
        assertEquals(View.VISIBLE, loading.getChildAt(0).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rv_list).getVisibility());
        // No stage request reaches the server while offline.
        assertFalse(server.requests().toString().contains("v1/stage"));
    }

    @Test
    public void offlineAfterARestartAStageWithAnUnknownItemIsShownFromItsDiskCopy() throws Exception {
        Intent intent = stageIntent(server, "phaseTwo", "The Second Room", "1950-2000", "stage2.png");
        // The first, online open writes the disk copy that the offline open reads.
        open(StageActivity.class, intent);
        assertTrue(new File(StageCacheManager.INSTANCE.getCacheDir(), "phaseTwo").isFile());
        StageCacheManager.INSTANCE.getMemoryCache().clear(); // a restart: only the disk copy is left
        Screens.offline();

        StageActivity a = open(StageActivity.class, intent).get();
        // Item 2 of page 1 is the word holder; its first text comes from the disk copy.
        assertEquals("Light changes, the picture stays.", texts(item(page(a, 1), 2).itemView).get(0));
    }

    @Test
    public void serverWithoutTheStageShowsTheCachedCopy() throws Exception {
        // phaseTwo's stub JSON, parsed with the cache's own Gson, is saved under a different id,
        // phaseGone.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/api/stage/phaseTwo.json")), StandardCharsets.UTF_8);
        BaseModel<StageModel> model = StageCacheManager.INSTANCE.getGson().fromJson(json, new TypeToken<BaseModel<StageModel>>() {}.getType());
        StageCacheManager.INSTANCE.save("phaseGone", model.getResult());

        StageActivity a = open(StageActivity.class, stageIntent(server, "phaseGone", "Gone", "", "stage2.png")).get();
        // The screen still asks the server for phaseGone; the page content then matches the copy
        // saved above.
        assertTrue(server.requests().contains("GET /paintingExhibition/v1/stage?stageId=phaseGone&lang=en"));
        assertEquals("Light changes, the picture stays.", texts(item(page(a, 1), 2).itemView).get(0));
    }
}
