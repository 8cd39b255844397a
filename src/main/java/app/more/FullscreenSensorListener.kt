/*
 * Re-applies the about-us page's orientation when the sensor reports a change through a(), but
 * only on phones, while that page is on top and its player is fullscreen; b() and c() do nothing.
 */
package app.more

import com.blankj.utilcode.util.ActivityUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.SensorUtil
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.more.AboutUsActivity

class FullscreenSensorListener constructor(private val activity: AboutUsActivity): SensorUtil.a{
    override fun a() {
        // Short-circuit order matters: youTubePlayerView is force-unwrapped only after the phone
        // and top-activity checks pass.
        if (App.instance.isPhone && ActivityUtils.getTopActivity() == activity && activity.youTubePlayerView!!.isFullScreen()) {
            AboutUsActivity.updateOrientation(activity)
        }
    }

    override fun b() {

    }

    override fun c() {

    }
}
