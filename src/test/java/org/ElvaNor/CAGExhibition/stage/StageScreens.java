package org.ElvaNor.CAGExhibition.stage;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the stage tests share: opening the screens as their callers do, the clock, and what is on screen. */
final class StageScreens {
    private StageScreens() {
    }

    /** The intent the home carousel (BannerAdapter) builds for a stage, without shared bounds. */
    static Intent stageIntent(ContentServer server, String id, String title, String years, String image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StageActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("imageType", "default");
        intent.putExtra("title", title);
        intent.putExtra("years", years);
        intent.putExtra("image", server.baseUrl() + "paintingExhibition/img/" + image);
        intent.putExtra("isFinish", false);
        return intent;
    }

    /** Creates and resumes the screen, then waits (up to 15 s) until its pages are bound. */
    static <T extends AbsStageActivity> ActivityController<T> open(Class<T> type, Intent intent) throws InterruptedException {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        RecyclerView list = c.get().findViewById(R.id.rv_list);
        int min = c.get() instanceof StageActivity ? 2 : 1;
        for (int i = 0; i < 150 && (list.getAdapter() == null || list.getAdapter().getItemCount() < min); i++) idle(100);
        idle(600);
        return c;
    }

    /** The home screen with its contents (MainActivity.toc) loaded. */
    static MainActivity home() throws InterruptedException {
        // Not the first open: the carousel's swipe tips (BannerTipsView) were seen before.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("bannerFirstOpen", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        for (int i = 0; i < 150 && main.toc == null; i++) idle(100);
        assertNotNull("home contents", main.toc);
        return main;
    }

    /** Scrolls the stage list to [position] and returns that row (a page, or the header at 0). */
    static View page(Activity a, int position) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.rv_list);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        idle(400);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /**
     * The simple class names of the item holders of a page, in order: the laid-out holder, or for a
     * row of no height (which the list does not lay out at its end) the one the adapter creates.
     */
    static List<String> holders(View page) {
        RecyclerView inner = page.findViewById(R.id.rv_stage);
        RecyclerView.Adapter adapter = inner.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = inner.findViewHolderForAdapterPosition(i);
            if (h == null) h = adapter.createViewHolder(inner, adapter.getItemViewType(i));
            out.add(h.getClass().getSimpleName());
        }
        return out;
    }

    /** The item holder of a page at [index]. */
    static RecyclerView.ViewHolder item(View page, int index) {
        RecyclerView inner = page.findViewById(R.id.rv_stage);
        return inner.findViewHolderForAdapterPosition(index);
    }

    /** Clicks [v] and returns the activity it started (null: none). */
    static Intent click(View v) throws InterruptedException {
        assertNotNull(v);
        v.performClick();
        idle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertStarted(Class<?> type, Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** The first view under [root] with [id] that is shown. */
    static View find(View root, int id) {
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nearest clickable view holding the text [text] under [root]. */
    static View clickableWith(View root, String text) {
        return clickable(withText(root, text));
    }

    /** [v] or its nearest ancestor that listens for clicks. */
    static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper for [ms] of clock time while background work (network) goes on. */
    static void idle(long ms) throws InterruptedException {
        org.ElvaNor.CAGExhibition.Screens.idle(ms);
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
