/*
 * Handles a failed load by switching loading_layout to its network view and updating the share
 * icon; the code and msg arguments are not used.
 */
package org.ElvaNor.CAGExhibition.video

import android.widget.ImageView

import m.g.f.i

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.LoadingLayout

class VideoPlayerActivityInitDataClosure1x4(
    val videoPlayerActivity: VideoPlayerActivity,
) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, msg: String) {
        videoPlayerActivity.findViewById<LoadingLayout>(R.id.loading_layout).showByNetwork()
        videoPlayerActivity.findViewById<ImageView>(R.id.iv_share).i(false)
    }
}
