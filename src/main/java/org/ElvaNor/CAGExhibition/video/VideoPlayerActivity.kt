/*
 * Shows one video's detail page: it sizes the player from the screen, sets up the text views and
 * chat, then loads the video details by the id in the intent extra. setupPlayer computes
 * videoWidth and sideMargin, and on tablets setFullScreen and applyContentPadding later read them
 * to lay out the player and the content around it. initData either shows a no-network state or
 * runs one CodeRequest, whose success and error handlers are separate classes.
 */
package org.ElvaNor.CAGExhibition.video

import android.content.Context
import android.content.Intent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.video.ChatObserver
import app.video.ExpandToggleClickListener

import chat.home.ChatState

import androidx.core.view.ViewCompat

import app.util.setHorizontalMargin
import app.util.setHorizontalPadding

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

import m.g.f.i

import kotlin.math.max
import kotlin.math.min

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.api.util.CodeRequest
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.app.TextViewEx
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.VideoDetailModel
import org.ElvaNor.CAGExhibition.view.ExpandTextView
import org.ElvaNor.CAGExhibition.view.LoadingLayout
import org.lorsavan.livechat.OtherChatContainer

import retrofit2.Response

/**
 * <pre>
 *     desc   : 视频详情页
 * </pre>
 */
class VideoPlayerActivity : BaseVideoPlayerActivity() {

    companion object {
        /** Read by the click and chat listeners; carries no meaning. */
        const val ZERO = 0

        /**
         * Opens the page for the given video id. If the top activity is already a video page, it
         * is finished with no transition, so moving from one video to another replaces the page
         * instead of stacking it; otherwise the top activity gets the open-enter animation.
         */
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is VideoPlayerActivity) {
                topActivity.overridePendingTransition(0, 0)
                topActivity.finish()
            } else {
                topActivity.overridePendingTransition(R.anim.task_open_enter, 0)
            }
        }
    }

    /** 计算布局 **/
    var videoWidth: Int = 0
    /**
     * Space left on each side of a videoWidth-wide player along the longer screen side; used as
     * padding in the tablet layout.
     */
    var sideMargin: Int = 0

    override fun getLayoutId() = R.layout.vod_pad

    override fun hasToolbar() = false

    override fun setupPlayer() {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        // Player height is 60% of the shorter screen side and its width follows at 16:9; on
        // 2560x1600 this gives 960, videoWidth 1706 and sideMargin (2560 - 1706) / 2 = 427.
        val min = min(width, height) * 0.6
        videoWidth = (min * 16 / 9).toInt()
        sideMargin = (max(width, height) - videoWidth) / 2
        // Both fields are set before the base setup runs, so anything there that reads them gets
        // the computed sizes rather than 0.
        super.setupPlayer()
        findViewById<LinearLayout>(R.id.ll_title).setOnClickListener(ExpandToggleClickListener(this))
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.rv_videos), false)
        val textViews = arrayOf(findViewById<TextViewEx>(R.id.tv_title), findViewById<TextViewEx>(R.id.tv_date), findViewById<ExpandTextView>(R.id.tv_introduction))
        for (textView in textViews) {
            textView.applyDefaultSpacing()
        }
        ChatState.chatModelLiveData.observe(this, ChatObserver(this))
        findViewById<ExpandTextView>(R.id.tv_introduction).addEllipsize = true
        findViewById<ExpandTextView>(R.id.tv_introduction).convertMyanmarText = false
    }

    override fun initData() {
        // With no connection the request is never made: the page shows the no-network state and
        // updates the share icon before returning.
        if (!NetworkUtils.isConnected()) {
            findViewById<LoadingLayout>(R.id.loading_layout).showNoNetwork()
            val ivShare = findViewById<ImageView>(R.id.iv_share)
            ivShare.i(false)
            return
        }
        val codeRequest = CodeRequest<VideoDetailModel, Response<BaseModel<VideoDetailModel>>>()
        codeRequest.onStart = {
            findViewById<LoadingLayout>(R.id.loading_layout_bottom).showEmpty()
        }
        // start always puts the id extra; the !! throws if the page is launched some other way
        // without it.
        codeRequest.loader = {
            val id = intent.getStringExtra("id")!!
            AppClient.api.videoDetail(id)
        }
        codeRequest.onSuccess = VideoPlayerActivityInitDataClosure1x3(this)
        codeRequest.onError = VideoPlayerActivityInitDataClosure1x4(this)
        codeRequest.request()
    }

    /**
     * If the player reports itself full screen, everything fills the parent and the method returns
     * early. Otherwise the container and root fill the width and wrap their height. Only on
     * tablets does the player width change: to videoWidth with sideMargin controller padding when
     * isFullScreen is true, or to full width with 48dp when false. The content padding follows the
     * same flag. The !! reads throw if playerContainer or youTubePlayerView is null.
     */
    override fun setFullScreen(isFullScreen: Boolean) {
        val playerParams = playerContainer!!.layoutParams
        val youtubeParams = youTubePlayerView!!.layoutParams
        val rootParams = rootLayout?.layoutParams
        youTubePlayerView?.let {
            if (it.isFullScreen()) {
                playerParams.width = MATCH_PARENT
                playerParams.height = MATCH_PARENT
                rootParams?.width = MATCH_PARENT
                rootParams?.height = MATCH_PARENT
                youtubeParams.width = MATCH_PARENT
                youtubeParams.height = MATCH_PARENT
                it.requestLayout()
                return
            }
            playerParams.width = MATCH_PARENT
            playerParams.height = WRAP_CONTENT
            rootParams?.width = MATCH_PARENT
            rootParams?.height = WRAP_CONTENT
            if (App.instance.isTablet()) {
                if (isFullScreen) {
                    youtubeParams.width = videoWidth
                    youtubeParams.height = WRAP_CONTENT
                    webUiController?.let { controller -> controller.setHorizontalPadding(sideMargin) }
                } else {
                    youtubeParams.width = MATCH_PARENT
                    youtubeParams.height = WRAP_CONTENT
                    webUiController?.let { controller -> controller.setHorizontalPadding(SizeUtils.dp2px(48f)) }
                }
                applyContentPadding(isFullScreen)
            }
            youTubePlayerView!!.requestLayout()
        }

    }

    /**
     * 对视频之外的布局进行padding。
     */
    fun applyContentPadding(isFullScreen: Boolean) {
        if (App.instance.isTablet()) {
            // By precedence the elvis belongs only to the else branch, so padding is sideMargin
            // when isFullScreen is true and 48dp otherwise.
            val padding = if (isFullScreen) sideMargin else null ?: SizeUtils.dp2px(48f)
            findViewById<LinearLayout>(R.id.ll_title).setHorizontalPadding(padding)
            findViewById<OtherChatContainer>(R.id.ll_chat).setHorizontalPadding(padding)
            findViewById<TextViewEx>(R.id.tv_date).setHorizontalMargin(padding)
            // The share icon sits 2dp further in than the other views.
            findViewById<ImageView>(R.id.iv_share).setHorizontalMargin(padding + SizeUtils.dp2px(2f))
            findViewById<ExpandTextView>(R.id.tv_introduction).setHorizontalMargin(padding)
            // The list is inset 12dp less because each tablet row adds its own 12dp horizontal
            // padding, so the row content lines up with the views above it.
            findViewById<RecyclerView>(R.id.rv_videos).setHorizontalMargin(padding - SizeUtils.dp2px(12f))
        }
    }

    override fun updateLayout() {
        // 不用更新
    }

}
