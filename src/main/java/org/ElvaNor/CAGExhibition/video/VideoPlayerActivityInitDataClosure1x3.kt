/*
 * Fills the video player screen from a loaded VideoDetailModel. A status of "410" inflates the
 * page's view stub and stops there. Any other status shows the bottom content, reports the title,
 * starts the YouTube player and binds the title, date, HTML introduction and the recommendation
 * grid. Every view is looked up on the activity at each call, so this must run after the
 * activity's layout is set.
 */
package org.ElvaNor.CAGExhibition.video

import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsReporter
import app.video.PlayerStateListener

import app.util.hide
import app.util.show

import com.blankj.utilcode.util.ScreenUtils

import m.g.f.i
import m.g.f.s0
import m.g.f.u
import m.g.f.v0

import html.spanner.HtmlSpanner

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.app.TextViewEx
import org.ElvaNor.CAGExhibition.model.VideoDetailModel
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.view.ExpandTextView
import org.ElvaNor.CAGExhibition.view.LoadingLayout

class VideoPlayerActivityInitDataClosure1x3(
    val videoPlayerActivity: VideoPlayerActivity,
) : Function1<VideoDetailModel, Unit> {
    override fun invoke(detailModel: VideoDetailModel) {
        // 视频下架处理
        if (detailModel.status == "410") {
            // Nothing below runs for a "410" result. ViewStub.inflate replaces the stub in its
            // parent, so a second "410" result on the same activity would no longer find
            // view_stub.
            videoPlayerActivity.findViewById<ImageView>(R.id.iv_share).i(false)
            videoPlayerActivity.findViewById<LoadingLayout>(R.id.loading_layout).apply {
                this.hide(true)
            }
            videoPlayerActivity.findViewById<ViewStub>(R.id.view_stub).inflate()
            return
        }

        videoPlayerActivity.findViewById<LoadingLayout>(R.id.loading_layout_bottom)
            .showContent()
        detailModel.video?.apply {
            title?.apply {
                // The event is sent only when a title is present; a null video or a null title
                // skips it.
                AnalyticsReporter.trackEvent("视频播放", "名称" to this)
            }
        }

        // 视频播放
        val videoId = detailModel.video?.videoId
        if (!videoId.isNullOrEmpty()) {
            // The !! means youTubePlayerView must already be set whenever a non-empty videoId
            // arrives. A null or empty id never initializes the player. The thumbnail URL embeds
            // the id, so an id abc gives .../vi/abc/hqdefault.jpg.
            videoPlayerActivity.youTubePlayerView!!.apply {
                // 取占位图
                thumbnailView.s0(("http://img.youtube.com/vi/$videoId/hqdefault.jpg"))
                initialize(PlayerStateListener(videoPlayerActivity, videoId), true)
            }
        }

        // 分享
        videoPlayerActivity.findViewById<ImageView>(R.id.iv_share)
            .apply {
                i(!detailModel.video?.share.isNullOrEmpty())
                u(1000L, VideoPlayerActivityInitDataClosure1x3x2(detailModel, videoPlayerActivity))
            }

        // The orientation is read once, at bind time; it is not evaluated again here if the device
        // rotates later.
        videoPlayerActivity.applyContentPadding(ScreenUtils.isLandscape())

        videoPlayerActivity.findViewById<TextViewEx>(R.id.tv_title).text = detailModel.video?.title

        // 时间
        videoPlayerActivity.findViewById<TextViewEx>(R.id.tv_date).text =
            detailModel.video?.date?.toLong()?.v0()

        // 介绍
        if (detailModel.video?.introduction.isNullOrEmpty()) {
            // A null or empty introduction hides the view and leaves its text untouched.
            videoPlayerActivity.findViewById<ExpandTextView>(R.id.tv_introduction).hide(true)
        } else {
            // The HTML is rendered with a paragraph indent in em taken from LocaleUtil.fontType; a
            // value of 2 yields p{text-indent: 2em;}. Leading and trailing newline, NUL and
            // carriage-return characters are then trimmed.
            videoPlayerActivity.findViewById<TextView>(R.id.tv_introduction).text =
                HtmlSpanner().toSpannableWithRules(
                    detailModel.video?.introduction,
                    "p{text-indent: ${LocaleUtil.fontType}em;}",
                ).trim('\n', '\u0000', '\r')
        }

        // When recomm is null or empty, the heading and the grid both stay as the layout left
        // them. The heading is shown only if recommTitle is also non-empty.
        if (!detailModel.recomm.isNullOrEmpty()) {
            if (!detailModel.recommTitle.isNullOrEmpty()) {
                videoPlayerActivity.findViewById<TextView>(R.id.tv_videos).run {
                    show()
                    text = detailModel.recommTitle
                }
            }
            videoPlayerActivity.findViewById<RecyclerView>(R.id.rv_videos).run {
                show()
                // The !! cannot fail here, because recomm was checked to be non-empty just above.
                adapter = VideoPlayerActivityInitDataClosure1x3x3(detailModel, detailModel.recomm!!)
                (layoutManager as GridLayoutManager).run {
                    // The cast assumes the layout already gives rv_videos a GridLayoutManager.
                    // Phones get one column and other devices get two.
                    spanCount = if (App.instance.isPhone()) {
                        1
                    } else {
                        2
                    }
                }
            }
        }
    }
}
