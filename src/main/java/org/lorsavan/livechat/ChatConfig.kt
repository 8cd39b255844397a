/*
 * Keeps live-chat state in a preference store named "LiveChat": shown notification ids, an unread
 * message count, the last message, and chatted and opened flags. Each is read and written through
 * a delegated preference property. When the object is first set up, it registers a change listener
 * on the preferences. It also holds ChatCallback observers, each tied to a lifecycle owner.
 * clearAll cancels the stored notifications and clears the stored ids, last message and count.
 */
package org.lorsavan.livechat

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.Utils as AppHolder
import app.util.PreferenceStore as PrefsStore
import chat.home.ChatCallback
import chat.home.ChatPrefsListener

object ChatConfig: PrefsStore("LiveChat"), LifecycleObserver {

    /**
     * Ids are kept as strings, and clearAll turns each one back into an Int to cancel it.
     */
    private val notifyIdsPref = StringSetPref("notifyIds", setOf())
    var notifyIds by notifyIdsPref
    /**
     * Reads the stored set again on every access.
     */
    val notifyCount: Int
        get() = notifyIds.size

    private val numberPref = IntPref("msgNum", 0)
    var number by numberPref

    val lastMessagePref = StringPref("lastMsg", "")
    var lastMessage by lastMessagePref
    private val isChattedPref = BooleanPref("isChatted", false)
    var isChatted by isChattedPref

    // "__utilcode__" makes the stored key fall back to the property name
    private val isOpenedPref = BooleanPref("__utilcode__", false)
    var isOpened by isOpenedPref

    @JvmField val observers = mutableListOf<ChatCallback>()

    // Java callers reach the object through this field
    @JvmField val instance: ChatConfig = this

    /**
     * These aliases give the same values under other names. The JvmName annotations stop their JVM
     * signatures from clashing with the accessors Kotlin generates, such as the setChatted
     * generated for isChatted.
     */
    val isChatted2: Boolean
        get() = isChatted
    var chatted: Boolean
        get() = isChatted
        @JvmName("updateChattedValue") set(value) { isChatted = value }

    @JvmName("updateChatted")
    fun setChatted(chatted: Boolean) { isChatted = chatted }

    @JvmName("updateOpened")
    fun setOpened(opened: Boolean) { isOpened = opened }

    fun isOpened2(): Boolean = isOpened

    fun getNotifyIds2(): Set<String> = notifyIds

    @JvmName("updateNotifyIds")
    fun setNotifyIds(ids: Set<String>) { notifyIds = ids }

    @JvmName("notifyCountValue")
    fun getNotifyCount(): Int = notifyCount

    // Held here because SharedPreferences only keeps weak references to its listeners
    private val prefsListener: SharedPreferences.OnSharedPreferenceChangeListener = ChatPrefsListener.INSTANCE

    init {
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    fun clearAll(){
        if (notifyIds.isNotEmpty()) {
            val notificationManager = AppHolder.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notifyIds.forEach {
                try {
                    // A stored id that is not a number throws here. It is caught for that id
                    // alone, so the other ids are still cancelled.
                    notificationManager.cancel(it.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        number = 0
        // The chatted and opened flags are not among the removed keys, so they keep their values.
        prefs.edit()
            .remove(notifyIdsPref.key)
            .remove(lastMessagePref.key)
            .remove(numberPref.key)
            .apply()
    }

    /**
     * An observer is added to the list only once. onComplete is called at once on every call, even
     * when the observer was already there. Each call adds a new lifecycle observer.
     */
    fun observe(lifecycleOwner: LifecycleOwner, observer: ChatCallback) {
        if (observers.contains(observer).not()) {
            observers.add(observer)
        }
        observer.onComplete()

        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                observers.remove(observer)
                // Also detaches itself, so the owner keeps no reference to this callback.
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
    }
}
