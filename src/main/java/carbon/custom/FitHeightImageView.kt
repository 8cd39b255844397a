/*
 * Sizes the view to the bitmap's aspect ratio when its height is fixed; with any other height
 * mode, or a drawable that is not a bitmap, normal image view measuring applies.
 */
package carbon.custom

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import carbon.widget.ImageView

class FitHeightImageView : ImageView {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            val drawable = drawable
            if (drawable != null && drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                val heightSize = MeasureSpec.getSize(heightMeasureSpec)
                // Integer math multiplies before dividing, e.g. height 300 with a 400x200 bitmap
                // gives 300*400/200 = 600; the width spec plays no part in this branch.
                val width = heightSize * bitmap.width / bitmap.height
                setMeasuredDimension(width, heightSize)
                return
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
