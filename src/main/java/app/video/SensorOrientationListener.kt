package app.video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.SensorUtil
import i.d.a.c.c0
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.video.BaseVideoPlayerActivity

class SensorOrientationListener(
        private val activity: BaseVideoPlayerActivity
) : SensorUtil.a {

    override fun a() {
        // ignore if phone == false or not current
        // current Activity is not this
        if (App.getInstance().isPhone && c0.c() == activity) {
            // If i.a is set, full screen is toggled; otherwise the player's own handler is called.
            if (activity.youTubePlayerView!!.i.a) {
                BaseVideoPlayerActivity.toggleFullScreen(activity)
            } else {
                activity.youTubePlayerView!!.h.j.a()
            }
        }
    }

    override fun b() {
        // ignore if phone == false or not current
        // current Activity is not this
        if (App.getInstance().isPhone && c0.c() == activity) {
            // Delegates to c(), so both callbacks share one guard and one action.
            c()
        }
    }

    override fun c() {
        // ignore if phone == false or not current
        // current Activity is not this
        if (App.getInstance().isPhone && c0.c() == activity) {
            // When i.a is not set, the portrait layout is restored instead of calling the player
            // view.
            if (!activity.youTubePlayerView!!.i.a) {
                BaseVideoPlayerActivity.restorePortraitLayout(activity)
            } else {
                activity.youTubePlayerView!!.i()
            }
        }
    }
}
