/*
 * Checks the stage's last-read banner and its font size control. The first test scrolls to page 3
 * and destroys the screen, which saves that position. It then reopens the screen, where a banner
 * click scrolls back to the saved position and slides the banner away. The two font tests press
 * the plus button in the font popup and check the text sizes in pixels against dp(size). They
 * restore the shared font size in finally so later tests start from the same value.
 */
package org.ElvaNor.CAGExhibition.stage;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.FontScalePopup;
import org.ElvaNor.CAGExhibition.model.StagePosition;
import org.ElvaNor.CAGExhibition.storage.StageDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.ContentServer;

import static org.ElvaNor.CAGExhibition.stage.StageScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The last-read banner and the font size of a stage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StageReadingTest {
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
     * Converts dp to whole pixels with the app's display metrics; under the xxhdpi qualifier
     * (density 3) dp(40) is 120, and the cast truncates any fraction.
     */
    private static int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    @Test
    public void leavingSavesThePositionAndTheBannerScrollsBackToIt() throws Exception {
        ActivityController<StageActivity> first = open(StageActivity.class, stageIntent(server, "phaseOne", "The First Room", "1900-1950", "stage1.png"));
        // Page 3 becomes the first visible row, and leaving the screen saves that row.
        page(first.get(), 3);
        // The full teardown path writes the stage's position to the database.
        first.pause().stop().destroy();
        StagePosition saved = StageDatabase.instance.pageDao().get("phaseOne");
        assertNotNull(saved);
        assertEquals(3, saved.getPosition());

        // A second open of the same stage finds a saved position and shows the banner.
        StageActivity again = open(StageActivity.class, stageIntent(server, "phaseOne", "The First Room", "1900-1950", "stage1.png")).get();
        View banner = again.findViewById(R.id.txt_last_read);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // While shown, the banner sits 40 dp above the bottom.
        assertEquals(dp(40), ((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).bottomMargin);
        banner.performClick();
        // Gives the scroll and the banner's slide time to finish before reading positions.
        idle(600);
        RecyclerView list = again.findViewById(R.id.rv_list);
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // After the click the banner's margin is at most -44 dp, which moves it off the bottom
        // edge.
        assertTrue(((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).bottomMargin <= -dp(44));
    }

    @Test
    public void fontButtonResizesTheTextItemsAndKeepsTheSize() throws Exception {
        StageActivity a = open(StageActivity.class, stageIntent(server, "phaseOne", "The First Room", "1900-1950", "stage1.png")).get();
        // The font size is kept in the companion, so it outlives the screen; finally puts the old
        // value back.
        int before = FontScalePopup.Companion.getFontSize();
        try {
            TextView text = item(page(a, 1), 0).itemView.findViewById(R.id.tv_content);
            // Text size in pixels equals dp(fontSize), so the stored size is in dp.
            assertEquals(dp(before), (int) text.getTextSize());
            a.findViewById(R.id.iv_font).performClick();
            idle(200);
            assertTrue(a.getFontScalePopup().isShowing());
            a.getFontScalePopup().getContentView().findViewById(R.id.iv_plus).performClick();
            idle(800);
            // One press of plus raises the size by 2.
            assertEquals(before + 2, FontScalePopup.Companion.getFontSize());
            View p1 = page(a, 1);
            // Item 1 of page 1 is the word holder, whose itemView is itself a TextView.
            assertEquals(dp(before + 2), (int) ((TextView) item(p1, 1).itemView).getTextSize());
            assertEquals(dp(before + 2), (int) ((TextView) item(p1, 0).itemView.findViewById(R.id.tv_content)).getTextSize());
        } finally {
            FontScalePopup.Companion.setFontSize(before);
        }
    }

    @Test
    public void aBookKeepsItsSummaryWhenTheFontChangeBindsTheShelfAgain() throws Exception {
        // bookShelf's page 1 holds a list of books as item 0.
        StageActivity a = open(StageActivity.class, stageIntent(server, "bookShelf", "The Book Shelf", "1900-2000", "stage1.png")).get();
        int before = FontScalePopup.Companion.getFontSize();
        try {
            // The page must be bound before the font change rebinds it.
            page(a, 1);
            a.findViewById(R.id.iv_font).performClick();
            idle(200);
            a.getFontScalePopup().getContentView().findViewById(R.id.iv_plus).performClick();
            idle(800);
            // the books after the first have no summary; their rows are bound again in another order
            View first = ((RecyclerView) item(page(a, 1), 0).itemView).findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Notes from the Gallery", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(View.VISIBLE, first.findViewById(R.id.tv_summary).getVisibility());
        } finally {
            FontScalePopup.Companion.setFontSize(before);
        }
    }
}
