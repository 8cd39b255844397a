/*
 * A FrameLayout that, when curBound has a non-negative left edge, clips its canvas to a rounded
 * rectangle of curBound and radius before drawing. The default bound of -1 leaves drawing
 * unclipped.
 */
package org.ElvaNor.CAGExhibition.stage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class StageAnimLayout : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Without this flag, a layout may skip onDraw, and the clip would never be applied.
        setWillNotDraw(false)
    }

    private val path: Path = Path()
    var curBound: RectF = RectF(-1f, -1f, -1f, -1f)
    var radius = 0f
    override fun onDraw(canvas: Canvas?) {
        if (curBound.left >= 0) {
            path.reset()
            path.addRoundRect(curBound, radius, radius, Path.Direction.CW)
            canvas?.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
