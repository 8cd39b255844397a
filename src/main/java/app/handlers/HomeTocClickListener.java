/*
 * On click, opens a StageTocFragment that carries MainActivity's toc, logging the home directory
 * click first.
 */
package app.handlers;

import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.home.StageTocFragment;

/**
 * Click listener that shows a StageTocFragment for MainActivity's table of contents, once it is loaded
 */
public final class HomeTocClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public HomeTocClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // While toc is still null the click does nothing, and the analytics event is not sent
        // either.
        if (this.activity.toc != null) {
            AnalyticsReporter.instance.trackHomeDirectoryClick("首页");
            // A new fragment is built on each click. toc is stored as a Parcelable under
            // "tocModel" before showFragment passes the fragment to the support fragment manager.
            StageTocFragment stageTocFragment = new StageTocFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("tocModel", this.activity.toc);
            stageTocFragment.setArguments(bundle);
            stageTocFragment.showFragment(this.activity.getSupportFragmentManager());
        }
    }
}
