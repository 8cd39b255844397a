/*
 * Switches the player between full-screen and normal behaviour. Entering full screen closes any
 * open share sheet, lets the FadeHelper fade the controls automatically and blocks sliding to
 * close; exiting turns auto-fade off and re-enables sliding.
 */
package app.video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.FadeHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import org.ElvaNor.CAGExhibition.video.BaseVideoPlayerActivity

class FadeControlsListener(
  private val activity: BaseVideoPlayerActivity,
  private val fadeHelper: FadeHelper
) : YouTubePlayerFullScreenListener {

  override fun onYouTubePlayerExitFullScreen() {
    fadeHelper.setAutoFade(false)
    activity.slidingCloseHelper.enabled = true
  }

  override fun onYouTubePlayerEnterFullScreen() {
    activity.shareSheetDialog?.dismiss()
    fadeHelper.setAutoFade(true)
    activity.slidingCloseHelper.enabled = false
  }
}
