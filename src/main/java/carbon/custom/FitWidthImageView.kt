/*
 * Takes the width from the incoming spec and derives the height from the drawable's intrinsic
 * aspect ratio, rounding up; without a drawable, default measuring applies.
 */
package carbon.custom

import android.content.Context
import android.util.AttributeSet

import carbon.widget.ImageView

class FitWidthImageView : ImageView {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable
        if (drawable != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // E.g. width 1080 and a 1920x1080 drawable give ceil(607.5) = 608; the mode of the
            // width spec is not checked.
            val height = Math.ceil((width.toFloat() * drawable.intrinsicHeight / drawable.intrinsicWidth.toDouble())).toInt()
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
