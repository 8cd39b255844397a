/*
 * Sets a drawable's alpha after every global layout pass. The value depends on whether either of
 * MainActivity's chat and message dots is visible.
 */
package app.handlers;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import carbon.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;

/**
 * Global layout listener for updating drawable alpha based on notification dot visibility
 */
public final class DotAlphaListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainActivity activity;
    public final Drawable drawable;

    public DotAlphaListener(Drawable drawable, MainActivity activity) {
        this.drawable = drawable;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Starts fully opaque and drops to 0 only when neither dot is visible, so the alpha is
        // always 0 or 255.
        int alpha = 255;
        ImageView iv_chat_dot = activity.findViewById(R.id.iv_chat_dot);
        Intrinsics.checkNotNullExpressionValue(iv_chat_dot, "iv_chat_dot");

        boolean anyDotVisible = false;
        if (app.util.ViewUtils.isVisible(iv_chat_dot)) {
            anyDotVisible = true;
        } else {
            // The message dot is looked up only when the chat dot is not visible. A missing view
            // makes the null check throw.
            ImageView iv_message_dot = activity.findViewById(R.id.iv_message_dot);
            Intrinsics.checkNotNullExpressionValue(iv_message_dot, "iv_message_dot");
            if (app.util.ViewUtils.isVisible(iv_message_dot)) {
                anyDotVisible = true;
            }
        }
        if (!anyDotVisible) {
            alpha = 0;
        }
        // Applied on every layout pass, even when the value has not changed.
        drawable.setAlpha(alpha);
    }

}
