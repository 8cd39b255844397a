/*
 * Opens PhotosActivity on three photos served by ContentServer, starting from the second, and
 * walks through its pager, its first-open tip and its grid. The launcher starts the activity from
 * a host activity, and the test builds the started intent itself. It then polls until the image
 * request has been made and the tip's mask has appeared.
 */
package org.ElvaNor.CAGExhibition.photos;

import static org.ElvaNor.CAGExhibition.Screens.host;
import static org.ElvaNor.CAGExhibition.Screens.idle;
import static org.ElvaNor.CAGExhibition.Screens.layout;
import static org.ElvaNor.CAGExhibition.Screens.started;
import static org.ElvaNor.CAGExhibition.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.model.PhotoBean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

/** The photo viewer over the stand-in server's images: pager, first-open tip and grid. */
@RunWith(RobolectricTestRunner.class)
public class PhotosActivityTest {
    private ContentServer server;

    @Before
    public void startServer() {
        server = ContentServer.start().publish();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pagesThroughThePhotosAndTheGridReturnsToOne() throws Exception {
        String img = server.baseUrl() + "paintingExhibition/img/";
        // The third photo has no info, which later hides the caption.
        ArrayList<PhotoBean> photos = new Gson().fromJson("[{\"url\":\"" + img + "stage1.png\",\"info\":\"Morning\"},"
                + "{\"url\":\"" + img + "stage2.png\",\"info\":\"Evening\"},{\"url\":\"" + img + "thumb.png\"}]",
                new TypeToken<ArrayList<PhotoBean>>() {}.getType());
        Activity host = host();
        // Start index 1 opens the second photo, which the indicator shows as 2/3 (index plus one
        // over the count).
        PhotosActivity.launcher.start(host, 1, photos, "paint", "stage");
        // The viewer is built from the intent the launcher started on the host.
        PhotosActivity viewer = Robolectric.buildActivity(PhotosActivity.class, started(host)).setup().get();
        // Waits both for the mask and for the second photo's image to be requested from the
        // server.
        until(() -> viewer.findViewById(R.id.mask).getVisibility() == View.VISIBLE
                && server.requests().toString().contains("GET /paintingExhibition/img/stage2.png"));

        assertEquals("2/3", text(viewer, R.id.tv_indicator));
        assertEquals("Evening", text(viewer, R.id.tv_info));
        // first open: once a photo is in, the tip shows over it
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.mask).getVisibility());
        LottieAnimationView tip = viewer.findViewById(R.id.lottie_view);
        // Polls until the tip has a Lottie composition loaded.
        until(() -> tip.getComposition() != null); // its animation
        assertNotNull(tip.getComposition());

        ((ViewPager) viewer.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Paging to index 2 shows 3/3 and, since that photo has no info, hides the caption.
        assertEquals("3/3", text(viewer, R.id.tv_indicator));
        assertEquals(View.GONE, viewer.findViewById(R.id.tv_info).getVisibility());

        viewer.findViewById(R.id.iv_grid).performClick();
        idle(300);
        // Lays the viewer out so the grid's RecyclerView has child views to click.
        layout(viewer);
        RecyclerView grid = viewer.findViewById(R.id.rv_list);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Tapping the first cell moves the pager back to index 0, shown as 1/3, and leaves nothing
        // on the fragment back stack.
        grid.getChildAt(0).performClick();
        idle(300);
        assertEquals("1/3", text(viewer, R.id.tv_indicator));
        assertEquals(0, viewer.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Reads a TextView's text by id; a view of another type would fail the cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
