/*
 * A text view that remembers the last text given to setText in oriText, turns off automatic link
 * detection when built, and ignores scroll requests. It also holds expand and collapse state for
 * callers: listeners, an animating flag and line limits, none of which the shown methods read.
 */
package carbon.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * 自定义展开和收起 TextView
 */
open class ExpandTextView : androidx.appcompat.widget.AppCompatTextView {

    var animEndListener: (() -> Unit)? = null
    var starExpandAnimListener: (() -> Unit)? = null
    var changeListener: ((visible: Int) -> Unit)? = null
    var animating = false  //正在执行展开或收起动画
    var oriText: CharSequence? = text
    var maxLimitLines = Int.MAX_VALUE
    var limitLines = maxLines

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    init {
        autoLinkMask
        // Clearing the mask stops the view from turning URLs or numbers in the text into links.
        autoLinkMask = 0
    }

    private fun getStatusBarHeight(): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        oriText = text
        super.setText(text, type)

    }

    override fun scrollTo(x: Int, y: Int) {
    }

    fun setExpand(expand: Boolean) {
    }
}
