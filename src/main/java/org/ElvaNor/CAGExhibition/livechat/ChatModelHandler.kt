/*
 * Function object called with a ChatBean to open a chat, doing nothing when UserSettings reports
 * the user as disabled. A platform of "chat" opens ChatActivity; any other platform passes the
 * bean's url and platform to ChatBinder. It then reports an analytics event with the platform and
 * a page label chosen from the type of the current top activity, with a default label for any
 * activity not listed.
 */
package org.ElvaNor.CAGExhibition.livechat

import com.blankj.utilcode.util.ActivityUtils
import module.chat.helper.ChatBinder
import org.ElvaNor.CAGExhibition.article.ArticleDetailActivity
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity
import org.ElvaNor.CAGExhibition.video.VideoPlayerActivity
import org.lorsavan.livechat.ChatBean
import app.more.UserSettings
import app.analytics.AnalyticsReporter

object ChatModelHandler : (ChatBean) -> Unit {
    override fun invoke(chatBean: ChatBean) {
        if (!UserSettings.isDisabled()) {
            if (chatBean.platform == "chat") {
                ActivityUtils.startActivity(ChatActivity::class.java)
            } else {
                ChatBinder.openChatUrl(chatBean.url, chatBean.platform)
            }
            // No analytics event is sent when there is no top activity.
            ActivityUtils.getTopActivity()?.let { pagerName ->
                val page = when (pagerName) {
                    is VideoPlayerActivity -> "\u89c6\u9891\u64ad\u653e\u9875"
                    is AbsStageActivity -> "\u9636\u6bb5\u9875"
                    is ArticleDetailActivity -> "\u6587\u7ae0\u9605\u8bfb\u9875"
                    else -> "\u4e66\u7c4d\u9605\u8bfb\u9875"
                }
                AnalyticsReporter.trackLiveChat(page, chatBean.platform)
            }
        }
    }
}
