/*
 * Turns incoming push messages into notifications that open the app when tapped, and flags the
 * push token for re-upload when it changes. onMessageReceived copies a fixed set of data keys into
 * the shared messageData map and makes sure the notification channel exists. It then picks which
 * extras to forward by message type and wraps them in a one-shot PendingIntent aimed at the splash
 * screen, or at the main activity if one is found. Only messages that carry both a notification
 * payload and one of four known types produce a notification. onNewToken clears the topic
 * manager's sync flag and, when online, posts an upload task to the UI thread.
 */
package org.ElvaNor.CAGExhibition.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import push.fcm.FcmTopicManager
import push.fcm.MessageRunnable as TokenUploadTask

import com.blankj.utilcode.util.NetworkUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import com.blankj.utilcode.util.ThreadUtils

import java.util.Random

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.app.MainActivity
import org.ElvaNor.CAGExhibition.app.SplashActivity
import org.kingdomsalvation.arch.utils.MyanmarUtil

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Serves as both the PendingIntent request code and the notification id, and is incremented
     * after each post. Successive notifications from one service instance therefore neither
     * replace each other nor share a PendingIntent. For example, a start of 41203 posts as 41203,
     * then 41204. The start value lies anywhere from 0 up to but not including 60000.
     */
    var notificationId: Int = Random().nextInt(60000)
    /**
     * Holds only the current message's data; it is cleared at the start of each onMessageReceived,
     * so values never carry over from an earlier message.
     */
    val messageData: MutableMap<String, String> = HashMap()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        messageData.clear()
        // Only these keys are copied and any other data entries are ignored; every key the
        // branches below read appears in this list.
        val keys = arrayOf("lang", "type", "title", "notificationId",
                "articleId", "articleType", "articleTitle", "stageId", "stageTitle", "pageMapping",
                "subTitle", "years", "imagePath", "image", "imageType", "articleImage",
                "bookId", "chapterId", "bookPath", "bookTitle", "bookCss", "css",
                "messageId", "message", "messageType", "date", "content", "parentId",
                "parentTitle", "parentYears", "parentImageType", "parentPageMapping",
                "parentImagePath", "parentImage")
        val data = remoteMessage.data
        // A message with no data leaves messageData empty, so type reads as null and no
        // notification is posted.
        if (data.isNotEmpty()) { keys.forEach {
            val param = remoteMessage.data[it]
            // Null or empty values are skipped, so a key sent as an empty value reads back as null
            // later and is forwarded as a null extra.
            if (!param.isNullOrEmpty()) { messageData[it] = param }
        }}
        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel, but only on API 26+
                val notificationManager =
                        getSystemService(NotificationManager::class.java)
                // getSystemService may return null, in which case channel setup is skipped while
                // the builder below still targets the same channel id.
                notificationManager?.let {
                    // The channel is created only once; its id must match the one passed to
                    // NotificationCompat.Builder below, or the notification has no channel to post
                    // to.
                    if (notificationManager.getNotificationChannel(
                                    "fcm_channel_id") == null) {
                        val channel = NotificationChannel(
                                "fcm_channel_id", "fcm",
                                NotificationManager.IMPORTANCE_DEFAULT)
                        notificationManager.createNotificationChannel(channel)
                    }
                }
            }

            // Stays null for any type other than the four handled below, which makes the method
            // return before anything is posted.
            var contentIntent: PendingIntent? = null
            when(messageData["type"]) {
                "notification" -> {
                    val appInstance = App.getInstance()
                    val resultIntent =
                            if (appInstance.findMainActivity() == null) {
                                Intent(this, SplashActivity::class.java)
                            } else { Intent(this, MainActivity::class.java) }
                    resultIntent.putExtra("type", messageData["type"])
                    resultIntent.putExtra("lang", messageData["lang"])
                    resultIntent.putExtra("notificationId", messageData["notificationId"])
                    resultIntent.putExtra("messageId", messageData["messageId"])
                    resultIntent.putExtra("date", messageData["date"])
                    resultIntent.putExtra("title", messageData["title"])
                    resultIntent.putExtra("message", messageData["message"])
                    resultIntent.putExtra("content", messageData["content"])
                    resultIntent.putExtra("lang", messageData["lang"])
                    resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Using notificationId as the request code keeps this PendingIntent distinct
                    // from earlier ones, whose extras would otherwise be reused; FLAG_ONE_SHOT
                    // lets it be sent only once.
                    contentIntent = PendingIntent.getActivity(this, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT)
                }
                "latestArticle" -> {
                    val appInstance = App.getInstance()
                    val resultIntent =
                            if (appInstance.findMainActivity() == null) {
                                Intent(this, SplashActivity::class.java)
                            } else { Intent(this, MainActivity::class.java) }
                    resultIntent.putExtra("type", messageData["type"])
                    resultIntent.putExtra("lang", messageData["lang"])
                    resultIntent.putExtra("notificationId", messageData["notificationId"])
                    resultIntent.putExtra("articleId", messageData["articleId"])
                    resultIntent.putExtra("articleType", messageData["articleType"])
                    resultIntent.putExtra("articleTitle", messageData["articleTitle"])
                    resultIntent.putExtra("stageId", messageData["stageId"])
                    resultIntent.putExtra("pageMapping", messageData["pageMapping"])
                    resultIntent.putExtra("stageTitle", messageData["stageTitle"])
                    resultIntent.putExtra("subTitle", messageData["subTitle"])
                    resultIntent.putExtra("years", messageData["years"])
                    resultIntent.putExtra("imagePath", messageData["imagePath"])
                    resultIntent.putExtra("image", messageData["image"])
                    resultIntent.putExtra("imageType", messageData["imageType"])
                    resultIntent.putExtra("parentId", messageData["parentId"])
                    resultIntent.putExtra("parentTitle", messageData["parentTitle"])
                    resultIntent.putExtra("parentYears", messageData["parentYears"])
                    resultIntent.putExtra("parentImageType", messageData["parentImageType"])
                    resultIntent.putExtra("parentPageMapping", messageData["parentPageMapping"])
                    resultIntent.putExtra("parentImagePath", messageData["parentImagePath"])
                    resultIntent.putExtra("parentImage", messageData["parentImage"])
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    contentIntent = PendingIntent.getActivity(this, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT)
                }
                "latestVideo" -> {
                    val appInstance = App.getInstance()
                    val resultIntent =
                            if (appInstance.findMainActivity() == null) {
                                Intent(this, SplashActivity::class.java)
                            } else { Intent(this, MainActivity::class.java) }
                    resultIntent.putExtra("type", messageData["type"])
                    resultIntent.putExtra("lang", messageData["lang"])
                    resultIntent.putExtra("notificationId", messageData["notificationId"])
                    resultIntent.putExtra("articleId", messageData["articleId"])
                    resultIntent.putExtra("articleImage", messageData["articleImage"])
                    resultIntent.putExtra("stageId", messageData["stageId"])
                    resultIntent.putExtra("pageMapping", messageData["pageMapping"])
                    resultIntent.putExtra("stageTitle", messageData["stageTitle"])
                    resultIntent.putExtra("subTitle", messageData["subTitle"])
                    resultIntent.putExtra("years", messageData["years"])
                    resultIntent.putExtra("imagePath", messageData["imagePath"])
                    resultIntent.putExtra("image", messageData["image"])
                    resultIntent.putExtra("imageType", messageData["imageType"])
                    resultIntent.putExtra("parentId", messageData["parentId"])
                    resultIntent.putExtra("parentTitle", messageData["parentTitle"])
                    resultIntent.putExtra("parentYears", messageData["parentYears"])
                    resultIntent.putExtra("parentImageType", messageData["parentImageType"])
                    resultIntent.putExtra("parentPageMapping", messageData["parentPageMapping"])
                    resultIntent.putExtra("parentImagePath", messageData["parentImagePath"])
                    resultIntent.putExtra("parentImage", messageData["parentImage"])
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    contentIntent = PendingIntent.getActivity(this, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT)
                }
                "latestBook" -> {
                    val appInstance = App.getInstance()
                    val resultIntent =
                            if (appInstance.findMainActivity() == null) {
                                Intent(this, SplashActivity::class.java)
                            } else { Intent(this, MainActivity::class.java) }
                    resultIntent.putExtra("type", messageData["type"])
                    resultIntent.putExtra("lang", messageData["lang"])
                    resultIntent.putExtra("notificationId", messageData["notificationId"])
                    resultIntent.putExtra("bookId", messageData["bookId"])
                    resultIntent.putExtra("chapterId", messageData["chapterId"])
                    resultIntent.putExtra("bookPath", messageData["bookPath"])
                    resultIntent.putExtra("bookCss", messageData["bookCss"])
                    resultIntent.putExtra("css", messageData["css"])
                    resultIntent.putExtra("bookTitle", messageData["bookTitle"])
                    resultIntent.putExtra("stageId",messageData["stageId"])
                    resultIntent.putExtra("pageMapping",messageData["pageMapping"])
                    resultIntent.putExtra("stageTitle", messageData["stageTitle"])
                    resultIntent.putExtra("subTitle", messageData["subTitle"])
                    resultIntent.putExtra("years", messageData["years"])
                    resultIntent.putExtra("imagePath", messageData["imagePath"])
                    resultIntent.putExtra("image", messageData["image"])
                    resultIntent.putExtra("imageType", messageData["imageType"])
                    resultIntent.putExtra("parentId", messageData["parentId"])
                    resultIntent.putExtra("parentTitle", messageData["parentTitle"])
                    resultIntent.putExtra("parentYears", messageData["parentYears"])
                    resultIntent.putExtra("parentImageType", messageData["parentImageType"])
                    resultIntent.putExtra("parentPageMapping", messageData["parentPageMapping"])
                    resultIntent.putExtra("parentImagePath", messageData["parentImagePath"])
                    resultIntent.putExtra("parentImage", messageData["parentImage"])
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    contentIntent = PendingIntent.getActivity(this, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT)
                }
            }

            // A missing or unrecognised type ends here, and no notification is shown.
            contentIntent ?: return
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The channel id must equal the one created above for the notification to appear on
            // API 26 and later.
            val notificationBuilder = NotificationCompat.Builder(this, "fcm_channel_id")
            notificationBuilder.setSmallIcon(R.drawable.notification_icon)
            notificationBuilder.
            setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.notification_large_icon))
            val myanmarUtil = MyanmarUtil.getInstance()
            // Title and body come from the notification payload, not from messageData, and pass
            // through toUnicodeFromZawgyi before display; the !! is covered by the null check on
            // notification above.
            notificationBuilder.setContentTitle(myanmarUtil.toUnicodeFromZawgyi(remoteMessage.notification!!.title))
            notificationBuilder.setContentText(myanmarUtil.toUnicodeFromZawgyi(remoteMessage.notification!!.body))
            // An ARGB literal with full alpha; converting the Long to Int keeps its low 32 bits,
            // which is the colour value the builder expects.
            notificationBuilder.setColor(0xFF167DE3.toInt())
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentIntent(contentIntent)
            // The payload's sound field only acts as a switch: any non-empty value plays the
            // device's default notification sound, never the named one, and an empty or missing
            // value sets no sound.
            if (!TextUtils.isEmpty(remoteMessage.notification!!.sound))
                notificationBuilder.setSound(defaultSoundUri)

            val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Posts under the current id and then increments it, so the next message gets both a
            // new notification id and a new request code.
            notificationManager.notify(notificationId++, notificationBuilder.build())
        }
    }

    /**
     * Marks the token unsynced first, so without a connection the flag stays false; no upload is
     * attempted in that case and nothing in this method retries it.
     */
    override fun onNewToken(token: String) {
        FcmTopicManager.instance.isTokenSync = false
        if (NetworkUtils.isConnected())
            // TokenUploadTask is MessageRunnable imported under another name, and it is run on the
            // UI thread with the new token.
            ThreadUtils.runOnUiThread(TokenUploadTask(token))
    }

    companion object { const val defaultId = 0 }
}
