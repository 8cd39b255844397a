/*
 * Click handler that opens the table of contents over a stage page. It looks up the app's
 * MainActivity. Only if that activity exists and already holds a toc model does it log an
 * analytics event and show a StageTocFragment whose arguments carry that model and the current
 * stage id.
 */
package app.stage.anim;

import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.app.App;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.home.StageTocFragment;
import org.ElvaNor.CAGExhibition.model.TocModel;
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity;

public final class StageTocClickListener implements View.OnClickListener {

    public final AbsStageActivity activity;

    public StageTocClickListener(AbsStageActivity absStageActivity) {
        this.activity = absStageActivity;
    }

    @Override
    public final void onClick(View view) {
        AbsStageActivity absStageActivity = this.activity;
        AbsStageActivity.StageLauncher stageLauncher = AbsStageActivity.Companion;
        Intrinsics.checkNotNullParameter(absStageActivity, "this$0");
        App.Companion companion = App.Companion;
        MainActivity mainActivity = App.getInstance().findMainActivity();
        TocModel tocModel = null;
        // A missing MainActivity or a missing toc makes the click do nothing.
        if ((mainActivity == null ? null : mainActivity.toc) != null) {
            AnalyticsReporter.instance.trackHomeDirectoryClick("阶段页");
            StageTocFragment stageTocFragment = new StageTocFragment();
            Bundle bundle = new Bundle();
            // MainActivity is looked up a second time; if it is gone by then, the null tocModel is
            // stored in the arguments instead.
            MainActivity currentMainActivity = App.getInstance().findMainActivity();
            bundle.putParcelable("tocModel", currentMainActivity != null ? currentMainActivity.toc : tocModel);
            // curId comes from the id extra this activity was started with.
            bundle.putString("curId", absStageActivity.getIntent().getStringExtra("id"));
            stageTocFragment.setArguments(bundle);
            stageTocFragment.showFragment(absStageActivity.getSupportFragmentManager());
        }
    }
}
