/*
 * An image view that shows a down-arrow drawable unless one is already set, and marks the expanded
 * state by turning it 180 degrees.
 */
package carbon.custom

import android.content.Context
import android.util.AttributeSet

import carbon.R

class RotateButton : androidx.appcompat.widget.AppCompatImageView {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context!!, attrs, defStyleAttr) {
        // Runs after super, so an image set from XML takes precedence.
        if (drawable == null) setImageResource(R.drawable.carbon_arrow_down)
    }

    fun setExpand(expand: Boolean) {
        rotation = if (expand) 180F else 0F
    }
}
