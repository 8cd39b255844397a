/*
 * Observes a list and shows the message dot only while that list is non-empty. That dot is one of
 * the two that DotAlphaListener checks.
 */
package app.handlers;

import androidx.lifecycle.Observer;
import androidx.appcompat.app.AppCompatActivity;

import carbon.widget.ImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;

/**
 * Callback for message notification dot visibility
 * Controls visibility of message dot indicator
 */
public final class MessageDotVisibilityListener implements Observer<Object> {
    public final MainActivity activity;
    public MessageDotVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppCompatActivity activity = this.activity;
        // The value must be a List: any other type throws ClassCastException, and a null list
        // fails the check below.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageView iv_message_dot = (ImageView) activity.findViewById(R.id.iv_message_dot);
        Intrinsics.checkNotNullExpressionValue(iv_message_dot, "iv_message_dot");
        Intrinsics.checkNotNullExpressionValue(list, "list");
        // 0 is View.VISIBLE and 8 is View.GONE, so a list of two items shows the dot and an empty
        // list removes it from layout.
        iv_message_dot.setVisibility((list.isEmpty() ^ true) ? 0 : 8);
    }
}
