/*
 * Handles a broadcast carrying a notification id. It drops that id from ChatConfig's stored set
 * and lowers the stored message count by one, never below zero. Nothing happens if either the
 * intent or the context is null.
 */
package org.lorsavan.livechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ChatBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let { receivedIntent ->
            context?.let {
                val id = receivedIntent.getIntExtra("id", -1)
                // -1 is the fallback used when the intent has no "id" extra.
                if (id != -1) {
                    // Drops the first stored id that matches this notification
                    var canRemoved = true
                    val intId = id.toString()
                    // The result is written back as a set through the preference delegate.
                    ChatConfig.notifyIds = ChatConfig.notifyIds.filter { item ->
                        var canAdd = true
                        if (canRemoved && item.contentEquals(intId)) {
                            canAdd = false
                            canRemoved = false
                        }
                        canAdd
                    }.toSet()
                }
                // The count goes down even when no id came with the intent.
                if (ChatConfig.number > 0) {
                    ChatConfig.number = ChatConfig.number.dec()
                }
            }
        }
    }

}
