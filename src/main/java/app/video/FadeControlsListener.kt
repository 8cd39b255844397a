package app.video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.FadeHelper
import i.m.a.a.a.c.c
import org.ElvaNor.CAGExhibition.video.BaseVideoPlayerActivity

class FadeControlsListener(
  private val activity: BaseVideoPlayerActivity,
  private val fadeHelper: FadeHelper
) : c {

  /**
   * Shows the player controls and re-enables the sliding close gesture together.
   */
  override fun a() {
    fadeHelper.k(true)
    activity.slidingCloseHelper.j(true)
  }

  override fun b() {
    // The share sheet is dismissed before the controls fade out, so it never stays open over
    // hidden controls.
    activity.shareSheetDialog?.dismiss()
    fadeHelper.k(false)
    activity.slidingCloseHelper.j(false)
  }
}
