/*
 * Configures the app-start request for the main screen. It binds the request to the activity,
 * loads it with a sequence value and the platform name, and installs success and error handlers. A
 * 200 response refreshes the recommended-apps section, stores incoming messages and sets the chat
 * state, while any other status or an error clears the chat state. Chat service enablement is
 * updated only after a successful response.
 */
package org.ElvaNor.CAGExhibition.app

import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.more.MessageIdComparator
import chat.home.ChatState
import app.util.hide
import app.util.show
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.util.SequenceHelper
import m.g.f.a
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.api.util.Request
import org.ElvaNor.CAGExhibition.livechat.ChatService
import org.ElvaNor.CAGExhibition.model.AppStartModel
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.Message
import org.ElvaNor.CAGExhibition.model.RecommendApp
import org.ElvaNor.CAGExhibition.more.MessageDataSource

class MainActivityRequestAppStartClosure(private val activity: MainActivity) :
    (Request<AppStartModel, BaseModel<AppStartModel>>) -> Unit {
    override fun invoke(request: Request<AppStartModel, BaseModel<AppStartModel>>) {
        request.lifecycleOwner = activity
        request.setLoader {
            AppClient.instance.appStart(a.J(SequenceHelper.getInstance().getSequence()), "android")
        }
        request.onSuccess = { model ->
            if (model.status == 200) {
                val apps: List<RecommendApp>? = model.recommendApp
                if (apps == null || apps.isEmpty()) {
                    val tvRecommendApp = activity.findViewById<TextView>(R.id.tv_recomm_app)
                    tvRecommendApp.hide()

                    val rvRecommendApp = activity.findViewById<RecyclerView>(R.id.rv_recomm_app)
                    rvRecommendApp.hide()
                } else {
                    // Uses list equality, so an identical list from a later start call skips
                    // rebinding entirely.
                    if (apps != activity.recommendApps) {
                        activity.recommendApps = apps

                        val tvRecommendApp = activity.findViewById<TextView>(R.id.tv_recomm_app)
                        // Singular versus plural title: exactly one app picks the first string,
                        // and two or more pick the second.
                        tvRecommendApp.text = if (apps.size == 1) {
                            activity.resources.getString(2131886205)
                        } else {
                            activity.resources.getString(2131886206)
                        }
                        tvRecommendApp.show()

                        val rvRecommendApp = activity.findViewById<RecyclerView>(R.id.rv_recomm_app)
                        rvRecommendApp.show()
                        // Disables nested scrolling so the list scrolls with its parent container
                        // rather than separately.
                        ViewCompat.setNestedScrollingEnabled(rvRecommendApp, false)
                        // The adapter is created once, and later changes push the stored list into
                        // the existing adapter.
                        if (rvRecommendApp.adapter == null) {
                            rvRecommendApp.adapter =
                                MainActivityBindRecommendAppClosure(activity, MainActivityBindRecommendAppClosure2())
                        } else {
                            (rvRecommendApp.adapter as BaseListAdapter<RecommendApp>).setData(activity.recommendApps)
                        }
                    }
                }
                val messages: List<Message>? = model.userMassage
                if (!messages.isNullOrEmpty()) {
                    // sortedWith returns a new list of the same message objects, so these changes
                    // reach the messages inserted below. Each gets now plus its sorted index, so
                    // three messages get t, t+1 and t+2, giving distinct times in comparator
                    // order.
                    messages.sortedWith(MessageIdComparator()).forEachIndexed { index, message ->
                        message.time = System.currentTimeMillis() + index
                        message.message = LocaleUtil.toDisplayText(message.message)
                        message.content = LocaleUtil.toDisplayText(message.content)
                    }
                    MessageDataSource.getInstance().insertAll(messages)
                }
                ChatState.setChatData(model.online, model.platform)
            } else {
                ChatState.setChatData(null, null)
            }

            ChatService.setChatServiceEnabled(ChatState.isChatPlatform())
        }
        // Unlike onSuccess, this path leaves the chat service enablement unchanged.
        request.onError = { _, _ ->
            ChatState.setChatData(null, null)
        }
    }
}
