/*
 * Click handler that moves the person detail activity's view_pager one page forward.
 */
package app.stage.anim;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.duolingo.open.rtlviewpager.RtlViewPager;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.stage.PersonDetailActivity;

public final class NextPageClickListener implements View.OnClickListener {

    public final PersonDetailActivity activity;

    public NextPageClickListener(PersonDetailActivity personDetailActivity) {
        this.activity = personDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity appCompatActivity = this.activity;
        int defaultIndex = PersonDetailActivity.defaultIndex;
        // A null activity throws here, before the pager is looked up.
        Intrinsics.checkNotNullParameter(appCompatActivity, "this$0");
        RtlViewPager rtlViewPager = (RtlViewPager) appCompatActivity.findViewById(R.id.view_pager);
        // Computes current + 1, so page 2 becomes 3; the pager's setCurrentItem decides what
        // happens past the last page.
        rtlViewPager.setCurrentItem(rtlViewPager.getCurrentItem() + 1);
    }
}
