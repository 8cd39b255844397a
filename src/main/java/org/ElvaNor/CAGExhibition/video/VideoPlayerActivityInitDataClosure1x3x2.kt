/*
 * Handles the share-button click: it logs an analytics event with the video title, if there is
 * one, and sets the activity's shareSheetDialog from the video's share data, or to null when that
 * data is missing.
 */
package org.ElvaNor.CAGExhibition.video

import android.view.View

import app.analytics.AnalyticsReporter

import m.g.f.a

import org.ElvaNor.CAGExhibition.model.VideoDetailModel

class VideoPlayerActivityInitDataClosure1x3x2(
    private val videoDetailModel: VideoDetailModel, private val videoPlayerActivity: VideoPlayerActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        videoDetailModel.video?.title?.let { title ->
            AnalyticsReporter.trackEvent("分享_视频", "名称" to title)
        }
        videoPlayerActivity.shareSheetDialog =
            videoDetailModel.video?.share?.let { a.X0(it) }
    }
}
