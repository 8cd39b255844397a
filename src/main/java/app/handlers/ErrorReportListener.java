package app.handlers;

import android.app.Activity;
import android.view.View;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.app.ErrorActivity;

/**
 * Click listener for ErrorActivity that passes the activity and data read from its intent to CustomActivityOnCrash
 */
public final class ErrorReportListener implements View.OnClickListener {
public final ErrorActivity activity;

public ErrorReportListener(ErrorActivity activity) {
    this.activity = activity;
}

@Override
public final void onClick(View view) {
    Activity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    CustomActivityOnCrash.restartApplication(activity, CustomActivityOnCrash.getConfigFromIntent(activity.getIntent()));
}
}
