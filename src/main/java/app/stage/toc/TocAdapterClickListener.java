/*
 * Click handler for StageTocFragment's TocAdapter items: it starts MainActivity through
 * ActivityUtils unless the adapter's fragment is already hosted by MainActivity, in which case the
 * click does nothing here.
 */
package app.stage.toc;

import com.blankj.utilcode.util.ActivityUtils;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.home.StageTocFragment;

public final class TocAdapterClickListener implements View.OnClickListener {
    public final StageTocFragment.TocAdapter adapter;
    @Override public final void onClick(View view) {
        final StageTocFragment.TocAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // A fragment with no activity also fails the instanceof test, so MainActivity is started
        // in that case too.
        if (!(adapter.fragment.getActivity() instanceof MainActivity)) {
            ActivityUtils.startActivity(MainActivity.class);
        }
    }
    public TocAdapterClickListener(StageTocFragment.TocAdapter tocAdapter) {
        adapter = tocAdapter;
    }
}
