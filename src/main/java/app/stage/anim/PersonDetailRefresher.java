/*
 * Runnable that tells the person detail activity to start its postponed enter transition; a
 * transition the activity has postponed does not play until this runs.
 */
package app.stage.anim;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.stage.PersonDetailActivity;

public final class PersonDetailRefresher implements Runnable {

    public final PersonDetailActivity activity;

    public PersonDetailRefresher(PersonDetailActivity personDetailActivity) {
        this.activity = personDetailActivity;
    }

    @Override
    public final void run() {
        FragmentActivity fragmentActivity = this.activity;
        int defaultIndex = PersonDetailActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
        fragmentActivity.supportStartPostponedEnterTransition();
    }
}
