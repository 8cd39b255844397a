/*
 * Scrolls the given RecyclerView to the index of the page that ViewPager3 currently shows, keeping
 * list and pager on the same position. The index is read when run executes, and the activity must
 * contain view_pager3 or the call fails on null.
 */
package app.more;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager3.widget.ViewPager3;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.ContactUsActivity;

public final class ContactScrollRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ContactUsActivity activity;

    public ContactScrollRunnable(RecyclerView recyclerView, ContactUsActivity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        ContactUsActivity activity = this.activity;
        recyclerView.scrollToPosition(((ViewPager3) activity.findViewById(R.id.view_pager3)).getCurrentItem());
    }
}
