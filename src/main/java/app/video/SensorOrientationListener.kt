package app.video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.SensorUtil
import com.blankj.utilcode.util.ActivityUtils
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.video.BaseVideoPlayerActivity

class SensorOrientationListener(
        private val activity: BaseVideoPlayerActivity
) : SensorUtil.a {

    override fun a() {
        // ignore if phone == false or not current
        // current Activity is not this
        if (App.instance.isPhone() && ActivityUtils.getTopActivity() == activity) {
            // If i.a is set, full screen is toggled; otherwise the player's own handler is called.
            if (activity.youTubePlayerView!!.isFullScreen()) {
                BaseVideoPlayerActivity.toggleFullScreen(activity)
            } else {
                activity.youTubePlayerView!!.enterFullScreen()
            }
        }
    }

    override fun b() {
        // ignore if phone == false or not current
        // current Activity is not this
        if (App.instance.isPhone() && ActivityUtils.getTopActivity() == activity) {
            // Delegates to c(), so both callbacks share one guard and one action.
            c()
        }
    }

    override fun c() {
        // ignore if phone == false or not current
        // current Activity is not this
        if (App.instance.isPhone() && ActivityUtils.getTopActivity() == activity) {
            // When i.a is not set, the portrait layout is restored instead of calling the player
            // view.
            if (!activity.youTubePlayerView!!.isFullScreen()) {
                BaseVideoPlayerActivity.restorePortraitLayout(activity)
            } else {
                activity.youTubePlayerView!!.exitFullScreen()
            }
        }
    }
}
