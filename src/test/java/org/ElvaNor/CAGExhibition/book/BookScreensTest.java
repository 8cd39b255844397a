/*
 * Robolectric tests of the book screens against a local ContentServer: the table of contents, the
 * flat and grouped section menus, the section intro and the chapter reader. Each screen is opened
 * as the app opens it, by calling a click listener or a start helper against a host activity and
 * building the activity from the intent that started(...) returns. List rows exist only after
 * layout, and expanding a group needs an idle and a second layout. The menu tests decode MENU with
 * Gson into BookMenuModel. The reader tests check the rendered chapter, the stylesheet request,
 * the scroll share kept across a font change, and the not-found view.
 */
package org.ElvaNor.CAGExhibition.book;

import static org.ElvaNor.CAGExhibition.Screens.host;
import static org.ElvaNor.CAGExhibition.Screens.idle;
import static org.ElvaNor.CAGExhibition.Screens.layout;
import static org.ElvaNor.CAGExhibition.Screens.shownState;
import static org.ElvaNor.CAGExhibition.Screens.started;
import static org.ElvaNor.CAGExhibition.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.app.FontScalePopup;
import org.ElvaNor.CAGExhibition.model.BookMenuModel;
import org.ElvaNor.CAGExhibition.model.BookModel;
import org.ElvaNor.CAGExhibition.model.BookReadModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.adapter.click.BookTocClickListener;
import app.adapter.click.MenuFlatListClickListener;
import app.adapter.click.MenuGroupClickListener;
import server.ContentServer;
import start.StartApp;

/** The book screens with the stand-in server's book1: contents, menus, intro and the chapter reader. */
@RunWith(RobolectricTestRunner.class)
public class BookScreensTest {
    /** A stage's book menu item as the stage API sends it. */
    private static final String MENU = "{\"bookPath\":\"paintingExhibition/books/book1\","
            + "\"bookCss\":\"paintingExhibition/books/book1/css\",\"css\":\"book.css\",\"list\":[{\"sectionName\":\"Part One\","
            + "\"subTitle\":\"Opening\",\"content\":\"<p>The first part follows the <b>opening</b> day.</p>\",\"list\":["
            + "{\"title\":\"Chapter 1\",\"pieceId\":\"c1\",\"list\":[{\"title\":\"The Gallery Opens\",\"pieceId\":\"c1\"}]},"
            + "{\"title\":\"Chapter 2\",\"pieceId\":\"c2\",\"list\":[]}]}]}";

    private ContentServer server;
    private Activity host;

    @Before
    public void start() {
        server = ContentServer.start().publish();
        // A fresh host per test is what the listeners and start helpers launch from.
        host = host();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void contentsLoadTheChaptersAndAChapterOpensTheReader() throws Exception {
        BookModel book = new Gson().fromJson("{\"list\":[{\"book_id\":\"book1\",\"title\":\"Notes from the Gallery\"}]}", BookModel.class);
        // onClick(null) runs the listener without a clicked view; it starts the contents activity
        // from host for book1.
        new BookTocClickListener(new ViewHolder(new View(host)), book, 0).onClick(null);
        BookTocActivity toc = Robolectric.buildActivity(BookTocActivity.class, started(host)).setup().get();
        // The adapter is set only once the contents have arrived, so the wait is for a non-null
        // adapter.
        until(() -> ((RecyclerView) toc.findViewById(R.id.rv_list)).getAdapter() != null);
        layout(toc);

        assertEquals("Notes from the Gallery", ((Toolbar) toc.findViewById(R.id.toolbar)).getTitle().toString());
        // The subtitle does not come from the model passed in, which carries only an id and a
        // title.
        assertEquals("Two chapters", ((TextView) toc.findViewById(R.id.tv_subtitle)).getText().toString());
        RecyclerView list = toc.findViewById(R.id.rv_list);
        assertEquals("Part Two", text(list.getChildAt(1), R.id.tv_parent_title));
        // Row 1 is the header of the second part; once it is expanded, its chapter follows it at
        // index 2.
        list.getChildAt(1).performClick(); // expands Part Two
        idle(500);
        layout(toc);
        assertEquals("Chapter 2: The Last Room", text(list.getChildAt(2), R.id.tv_child_title));
        list.getChildAt(2).performClick();
        BookReadModel model = started(toc).getParcelableExtra("bookReadModel");
        // The URLs are base + bookPath + "/" + pieceId + ".xhtml" and base + bookCss + "/" + css,
        // for example .../book1/c2.xhtml.
        assertEquals(server.baseUrl() + "paintingExhibition/books/book1/c2.xhtml", model.htmlUrl());
        assertEquals(server.baseUrl() + "paintingExhibition/books/book1/css/book.css", model.cssUrl());
    }

    @Test
    public void theIntroShowsTheSectionHtml() {
        BookMenuModel menu = new Gson().fromJson(MENU, BookMenuModel.class);
        // as MenuSectionClickListener builds it
        Intent intent = new Intent(host, BookMenuIntroActivity.class)
                .putExtra("sectionName", "Part One").putExtra("intro", menu.getList().get(0).getContent());
        BookMenuIntroActivity intro = Robolectric.buildActivity(BookMenuIntroActivity.class, intent).setup().get();

        assertEquals("Part One", ((Toolbar) intro.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("The first part follows the opening day.", text(intro.findViewById(R.id.tv_content), R.id.tv_content));
    }

    @Test
    public void flatAndGroupMenusListThePiecesAndOpenTheReader() throws Exception {
        // Section 0 holds Chapter 1 with one piece and Chapter 2 with an empty list.
        BookMenuModel menu = new Gson().fromJson(MENU, BookMenuModel.class);
        BookMenuModel.MenuBean section = menu.getList().get(0);
        // The listener gets chapter index 0, so the flat screen is titled Chapter 1 and lists its
        // pieces.
        new MenuFlatListClickListener(new ViewHolder(new View(host)), section, 0, menu).onClick(null);
        BookFlatMenuActivity flat = Robolectric.buildActivity(BookFlatMenuActivity.class, started(host)).setup().get();
        layout(flat);
        RecyclerView pieces = flat.findViewById(R.id.rv_list);
        assertEquals("Chapter 1", ((Toolbar) flat.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("The Gallery Opens", text(pieces.getChildAt(0), R.id.tv_title_section_single));
        pieces.getChildAt(0).performClick();
        BookReadModel read = started(flat).getParcelableExtra("bookReadModel");
        // The model must equal one built from MENU's bookPath, the piece id c1, bookCss and css.
        assertEquals(new BookReadModel("paintingExhibition/books/book1", "c1", "paintingExhibition/books/book1/css", "book.css"), read);

        new MenuGroupClickListener(new ViewHolder(new View(host)), section, menu).onClick(null);
        BookGroupMenuActivity group = Robolectric.buildActivity(BookGroupMenuActivity.class, started(host)).setup().get();
        layout(group);
        RecyclerView groups = group.findViewById(R.id.rv_list);
        // The grouped screen shows the section's subTitle.
        assertEquals("Opening", ((TextView) group.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("Chapter 1", text(groups.getChildAt(0), R.id.tv_parent_title));
        groups.getChildAt(0).performClick(); // expands Chapter 1
        idle(500);
        layout(group);
        assertEquals("The Gallery Opens", text(groups.getChildAt(1), R.id.tv_child_title));
        // After expansion the rows are Chapter 1, its piece, then Chapter 2; a chapter with an
        // empty list opens the reader on its own pieceId.
        groups.getChildAt(2).performClick(); // Chapter 2 has no pieces: it opens its own
        assertEquals("c2", ((BookReadModel) started(group).getParcelableExtra("bookReadModel")).getPieceId());
    }

    @Test
    @Config(qualifiers = "w160dp-h160dp") // a chapter longer than the screen
    public void theReaderRendersTheChapterAndKeepsThePlaceAfterAFontSizeChange() throws Exception {
        // start puts the model into the intent; on the 160 dp screen, c1 is longer than the
        // viewport, so there is room to scroll.
        BookReadActivity.start(host, new BookReadModel("paintingExhibition/books/book1", "c1",
                "paintingExhibition/books/book1/css", "book.css"));
        BookReadActivity reader = Robolectric.buildActivity(BookReadActivity.class, started(host)).setup().get();
        View loading = reader.findViewById(R.id.loading_layout);
        // State 3 is the one the loaded chapter reaches, as with the articles.
        until(() -> shownState((ViewGroup) loading) == 3);

        TextView content = reader.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("Chapter 1: The Gallery Opens"));
        assertTrue(content.getText().toString().contains("The doors open at dawn and the first visitors walk in."));
        // The stylesheet is requested from bookCss + "/" + css.
        assertTrue(server.requests().toString().contains("GET /paintingExhibition/books/book1/css/book.css"));

        // a bigger font: the text grows and the reader stays at the same share of it
        idle(300);
        View scroll = reader.findViewById(R.id.scroll_view);
        scroll.scrollTo(0, content.getHeight() / 4);
        // The share is measured after scrolling instead of taken as 0.25, because the scroll may
        // be clamped.
        float share = scroll.getScrollY() / (float) content.getHeight();
        float size = content.getTextSize();
        // The font button opens a FontScalePopup; iv_plus enlarges the text and locks the popup
        // while the text is laid out again.
        reader.findViewById(R.id.iv_font).performClick();
        FontScalePopup popup = (FontScalePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.iv_plus).performClick();
        assertTrue(popup.locked);
        // Moving to the top as a reflow would means the check below passes only if the reader
        // itself puts the position back.
        scroll.scrollTo(0, 0); // as the text flows anew
        idle(500);
        assertTrue(content.getTextSize() > size);
        assertTrue(share > 0);
        // The expected offset is the new height times the saved share, truncated to int; for
        // example, a share of 0.25 and a height of 2000 px give 500.
        assertEquals((int) (content.getHeight() * share), scroll.getScrollY());
        // The lock is released once the position has been restored.
        assertFalse(popup.locked);
        // iv_screen is left holding a BitmapDrawable with no bitmap once the change is done.
        assertNull(((BitmapDrawable) ((ImageView) reader.findViewById(R.id.iv_screen)).getDrawable()).getBitmap());
    }

    @Test
    public void aMissingChapterShowsTheNotFoundView() throws Exception {
        // c9 does not exist in book1, so loading its chapter fails.
        BookReadActivity.start(host, new BookReadModel("paintingExhibition/books/book1", "c9",
                "paintingExhibition/books/book1/css", "book.css"));
        BookReadActivity reader = Robolectric.buildActivity(BookReadActivity.class, started(host)).setup().get();
        // An inflated ViewStub leaves the view tree, so the wait ends when the not-found view has
        // been inflated.
        until(() -> reader.findViewById(R.id.view_stub) == null);

        assertNull(reader.findViewById(R.id.view_stub)); // inflated in its place
        // shown over the loading layout
        assertTrue(StartApp.texts(reader.getWindow().getDecorView()).contains("This page could not be found."));
        // The content view stays empty.
        assertEquals("", ((TextView) reader.findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * Reads the text of the TextView with the given id inside a row or view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
