package org.lorsavan.livechat

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The live chat entry of the home screen; its child R.id.motion_layout animates the entry.
 */
class HomeChatContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
