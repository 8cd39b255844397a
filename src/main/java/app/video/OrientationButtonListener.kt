/*
 * Reshapes the video activity when the player enters or leaves full screen. Each callback first
 * notifies the activity's exit-full-screen handler, then restyles the web UI controller if there
 * is one, and applies the matching constraint set to the root layout. Last, it changes the window
 * mode: phones go through BaseVideoPlayerActivity's static helpers, while other devices follow the
 * current orientation.
 */
package app.video

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.util.setHorizontalMargin
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.video.BaseVideoPlayerActivity

class OrientationButtonListener(
        private val activity: BaseVideoPlayerActivity
) : YouTubePlayerFullScreenListener {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onYouTubePlayerExitFullScreen() {
        activity.exitFullScreenHandler.exitFullscreen()

        activity.webUiController?.let { view ->
            view.setTintColor(ContextCompat.getColor(activity, 2131034504))
            view.setBackgroundColor(-1710619)
        }

        // A null portrait constraint set leaves the root layout unchanged.
        activity.portraitConstraints?.applyTo(activity.rootLayout)
        if (App.instance.isPhone()) {
            BaseVideoPlayerActivity.restorePortraitLayout(activity)
        } else {
            // In portrait this passes false, so a non-phone held upright is not put in full
            // screen.
            activity.setFullScreen(ScreenUtils.isLandscape())
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onYouTubePlayerEnterFullScreen() {
        activity.exitFullScreenHandler.enterFullscreen()

        activity.webUiController?.let { view ->
            view.setTintColor(Color.WHITE)
            view.setBackgroundColor(0)
        }

        activity.landscapeConstraints?.applyTo(activity.rootLayout)

        // Only a view that already has left padding gets a margin. With paddingLeft 60 px and 130
        // dp equal to 390 px at density 3, it passes 330 px.
        activity.webUiController?.let { view ->
            if (view.paddingLeft > 0) view.setHorizontalMargin(SizeUtils.dp2px(130f) - view.paddingLeft)
        }

        // Phones toggle full screen; other devices set full screen from ScreenUtils.isLandscape()
        // instead.
        if (App.instance.isPhone()) {
            BaseVideoPlayerActivity.toggleFullScreen(activity)
        } else {
            activity.setFullScreen(ScreenUtils.isLandscape())
        }
    }
}
