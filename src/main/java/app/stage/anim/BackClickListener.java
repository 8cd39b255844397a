/*
 * Click handler that forwards a click on its view to the held PersonDetailActivity's
 * onBackPressed, so the view behaves like the system back action.
 */
package app.stage.anim;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.stage.PersonDetailActivity;

public final class BackClickListener implements View.OnClickListener {

    public final PersonDetailActivity activity;

    public BackClickListener(PersonDetailActivity personDetailActivity) {
        this.activity = personDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        PersonDetailActivity personDetailActivity = this.activity;
        int defaultIndex = PersonDetailActivity.defaultIndex;
        // A null activity reference throws a NullPointerException here, before any navigation
        // happens.
        Intrinsics.checkNotNullParameter(personDetailActivity, "this$0");
        personDetailActivity.onBackPressed();
    }
}
