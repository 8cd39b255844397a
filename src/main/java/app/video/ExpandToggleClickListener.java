/*
 * Toggles the video introduction between collapsed and expanded on click. The rotate button
 * animates toward the opposite of its current expanded state, and the introduction text view is
 * toggled.
 */
package app.video;

import android.view.View;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.video.VideoPlayerActivity;
import org.ElvaNor.CAGExhibition.view.ExpandTextView;
import org.ElvaNor.CAGExhibition.view.RotateButton;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final VideoPlayerActivity videoPlayerActivity;

    public ExpandToggleClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.videoPlayerActivity = videoPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoPlayerActivity videoPlayerActivity = this.videoPlayerActivity;
        int zero = VideoPlayerActivity.ZERO;
        RotateButton rotateButton = (RotateButton) videoPlayerActivity.findViewById(R.id.rb_btn);
        // The state is read before animating, so the animation target is its inverse. The button
        // and the text are toggled separately, so they stay in step only if they start in step.
        boolean z = !rotateButton.isExpanded();
        rotateButton.animateRotation(z);
        ((ExpandTextView) videoPlayerActivity.findViewById(R.id.tv_introduction)).toggle();
    }
}
