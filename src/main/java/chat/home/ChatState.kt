/*
 * A process-wide holder of the current chat model and platform list as LiveData, which observers
 * see replaced on each write. setChatData fills in defaults when given nothing, and because it
 * assigns value directly it must be called on the main thread.
 */
package chat.home

import androidx.lifecycle.MutableLiveData
import org.lorsavan.livechat.ChatBean
import org.lorsavan.livechat.ChatModel
import org.lorsavan.livechat.PlatformBean

object ChatState {
    @JvmField
    val chatModelLiveData = MutableLiveData<ChatModel>()
    val platformsLiveData = MutableLiveData<List<PlatformBean>>()
    /**
     * True when the home entry's platform is "chat", and also when the model, its home or its
     * platform is missing, so an unset state counts as chat.
     */
    fun isChatPlatform(): Boolean {
        return "chat" == chatModelLiveData.value?.home?.platform ||
                null == chatModelLiveData.value?.home?.platform
    }
    fun setChatData(chatModel: ChatModel?, platforms: List<PlatformBean>?){
        if(chatModel == null) {
            // A null model never replaces an existing one; only when nothing is stored yet does a
            // placeholder whose home platform is "chat" get installed.
            if(chatModelLiveData.value == null) {
                chatModelLiveData.value = ChatModel(
                    "",
                    ArrayList<ChatBean>(),
                    ChatBean(platform = "chat")
                )
            }
        } else {
            chatModelLiveData.value = chatModel
        }
        if(platforms.isNullOrEmpty()) {
            // Like the model, an empty or null list keeps any stored list and only seeds a single
            // default entry when none exists.
            if (platformsLiveData.value.isNullOrEmpty()) {
                platformsLiveData.value = listOf(
                    PlatformBean(
                        "tawk.to",
                        "chat"
                    )
                )
            }
        } else {
            platformsLiveData.value = platforms
        }
    }
}
