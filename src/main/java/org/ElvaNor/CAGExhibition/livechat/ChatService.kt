/*
 * Background service that keeps a chat WebView loaded behind the main activity's content and turns
 * incoming chat messages into notifications while ChatActivity is not in front. The companion's
 * setChatServiceEnabled starts it when the conditions allow, or stops it; ChatActivity stops it on
 * open and re-enables it on close. onStartCommand builds a ChatWebView, creates the controller
 * once, loads the chat and inserts the view into the main activity's decor view. Messages are
 * filtered by text and time and capped by ChatConfig's notify count; onDestroy blanks the WebView,
 * detaches it and cancels the controller's timer.
 */
package org.ElvaNor.CAGExhibition.livechat

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.core.view.iterator
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.app.MainActivity
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.lorsavan.livechat.ChatConfig
import org.lorsavan.livechat.ChatWebView
import org.kingdomsalvation.arch.utils.MyanmarUtil
import app.more.PrivacyPreferences
import app.more.UserSettings
import app.analytics.isAtLeastLollipop
import chat.home.ChatWebController
import java.util.Random

class ChatService : Service() {
    /**
     * Together with lastNotifyTime, this drops a repeat of the same text within 3000 ms of the
     * last notification.
     */
    private var lastMessage = ""
    private var lastNotifyTime = 0L
    /**
     * Starts at a random value in 0 until 60000 and is also the request code of both
     * PendingIntents, so each notification gets its own intents.
     */
    private var notificationId = Random().nextInt(60000)

    private var chatWebView: ChatWebView? = null
    private var webPage: ChatWebController? = null

    companion object {
        const val ZERO_INDEX = 0

        /** Starts or stops the background chat (the chat consent switch). */
        fun setChatEnabled(enabled: Boolean) = setChatServiceEnabled(enabled)

        fun setChatServiceEnabled(enabled: Boolean) {
            if (isAtLeastLollipop()) {
                if (enabled) {
                    // Reads as: chat used before, and consent accepted or locale unsupported (the
                    // opposite of ChatActivity's prompt condition), and user not disabled.
                    if (ChatConfig.isChatted && !(PrivacyPreferences.isAccepted("chat").not() && LocaleUtil.isSupported()) && !UserSettings.isDisabled()) {
                        val name = ChatService::class.java.name
                        val manager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        // Running services are scanned for this class so a second startService is
                        // not sent, since each start runs onStartCommand and builds a new
                        // ChatWebView; a null or empty list counts as not running.
                        val services = manager.getRunningServices(Integer.MAX_VALUE)
                        var flag = false
                        if (services != null && services.isNotEmpty()) {
                            for (rsi in services) {
                                if (name == rsi.service.className) {
                                    flag = true
                                    break
                                }
                            }
                        }
                        if (!flag) {
                            Utils.getApp().startService(Intent(Utils.getApp(), ChatService::class.java))
                        }
                    }
                } else {
                    // Stopping does not depend on the start conditions, but like starting it only
                    // runs on Lollipop or later.
                    Utils.getApp().stopService(Intent(Utils.getApp(), ChatService::class.java))
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The WebView is blanked, its history cleared and destroyed before the wrapper is detached
     * from its parent; clearing the listener stops further message callbacks.
     */
    override fun onDestroy() {
        chatWebView?.webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        chatWebView?.webView?.clearHistory()
        chatWebView?.webView?.destroy()
        chatWebView?.removeAllViews()
        (chatWebView?.parent as? ViewGroup)?.removeView(chatWebView)
        chatWebView = null
        webPage?.let {
            it.timer?.cancel()
            it.statusListener = null
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        chatWebView = ChatWebView(this)
        if (webPage == null) {
            webPage = ChatWebController(chatWebView!!.webView, "\u753b\u5c55", LocaleUtil.chatUrl, UserSettings.getClientId2())
            webPage?.statusListener = { status, message ->
                if (status == "chat-message" && ActivityUtils.getTopActivity() !is ChatActivity && !message.isNullOrEmpty()) {
                    // Example: the same text 1000 ms after the last notification is dropped, but
                    // 3500 ms after it passes; different text always passes.
                    if (lastMessage != message || System.currentTimeMillis() - lastNotifyTime > 3000) {
                        lastMessage = message
                        lastNotifyTime = System.currentTimeMillis()
                        val maxTipsCount = 3
                        // At most 3 notifications while ChatConfig.getNotifyCount() stays below 3,
                        // and none while no MainActivity instance is found.
                        if (ChatConfig.getNotifyCount() < maxTipsCount && App.getInstance().findMainActivity() != null) {
                            // Tapping opens ChatActivity with MainActivity below it in the back
                            // stack; FLAG_ONE_SHOT lets the intent be used once.
                            val pendingIntent = PendingIntent.getActivities(
                                this@ChatService,
                                notificationId,
                                arrayOf(Intent(this@ChatService, MainActivity::class.java), Intent(this@ChatService, ChatActivity::class.java)),
                                PendingIntent.FLAG_ONE_SHOT
                            )
                            // From Android O, a notification needs an existing channel;
                            // "chat_channel_id" is created once with default importance if
                            // missing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val notificationManager = getSystemService(NotificationManager::class.java)
                                if (notificationManager != null && notificationManager.getNotificationChannel("chat_channel_id") == null) {
                                    val notificationChannel = NotificationChannel("chat_channel_id", "livechat", NotificationManager.IMPORTANCE_DEFAULT)
                                    notificationManager.createNotificationChannel(notificationChannel)
                                }
                            }
                            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            val mBuilder = NotificationCompat.Builder(this@ChatService, "chat_channel_id")
                            mBuilder.setSmallIcon(R.drawable.icon_logo)
                                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.app_icon))
                                .setContentText(MyanmarUtil.getInstance().convertText(message))
                            // Apply the app's chosen language before reading the title text
                            val refreshLocaleEnv = LocaleUtil.getCurrentLocale()
                            val resource = resources
                            val newConfig = Configuration(resource.configuration)
                            if (Build.VERSION.SDK_INT >= 17) {
                                newConfig.setLocale(refreshLocaleEnv)
                                resource.updateConfiguration(newConfig, resource.displayMetrics)
                            } else {
                                newConfig.locale = refreshLocaleEnv
                                resource.updateConfiguration(newConfig, resource.displayMetrics)
                            }
                            mBuilder.setContentTitle(MyanmarUtil.getInstance().convertText(getString(R.string.app_live_chat_prompt)))
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setColor(-15303197)
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent)
                                .setDeleteIntent(
                                    PendingIntent.getBroadcast(
                                        this@ChatService,
                                        notificationId,
                                        Intent("org.lorsavan.livechat.chat_delete").putExtra("id", notificationId).setPackage(packageName),
                                        0
                                    )
                                )
                            val notification = mBuilder.build()
                            val id = notificationId.toString()
                            // The id string is added to the set from ChatConfig.getNotifyIds2 and
                            // stored back before the notification is posted.
                            val set = ChatConfig.getNotifyIds2()
                            ChatConfig.setNotifyIds(set + id)
                            // Post-increment: this notification uses the current id and the next
                            // gets id + 1 (e.g. 41234 then 41235), so earlier notifications are
                            // not replaced.
                            notificationManager.notify(notificationId++, notification)
                        }
                    }
                }
            }
        }
        webPage?.loadChat()
        try {
            // The !! throws when no main activity is found; the catch only prints it, so the chat
            // still loads but the view is not attached.
            val view = App.getInstance().findMainActivity()!!.window.decorView as ViewGroup
            val iterator = view.iterator()
            while (iterator.hasNext()) {
                // Removes any ChatWebView left by an earlier start so only the newest one stays in
                // the decor view.
                if (iterator.next() is ChatWebView) iterator.remove()
            }
            // Index 0 with -1 (MATCH_PARENT) in both dimensions puts the full-size WebView first
            // among the decor view's children, behind the rest of its content.
            view.addView(chatWebView, ZERO_INDEX, ViewGroup.LayoutParams(-1, -1))
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }

        // Returns the base Service's default start mode.
        return super.onStartCommand(intent, flags, startId)
    }
}
