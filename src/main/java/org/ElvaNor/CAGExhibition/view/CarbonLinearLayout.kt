/*
 * Wraps Carbon's LinearLayout so its margin setters go through MarginView and its rounded corners
 * are clipped in software, using the base class's private drawCalled, cornersMask and paint fields
 * read through ReflectUtils. draw and dispatchDraw each open an offscreen layer with saveLayer,
 * let the base class paint into it, draw the corner mask with Carbon.CLEAR_MODE to erase pixels,
 * and then restore the layer. setShapeModel posts a redraw so the mask takes effect on the next
 * frame. The maximum width and height accessors forward to the base maxWidth and maxHeight.
 */
package org.ElvaNor.CAGExhibition.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import carbon.widget.LinearLayout
import com.blankj.utilcode.util.ReflectUtils
import carbon.Carbon
import carbon.view.MarginView
import com.google.android.material.shape.ShapeAppearanceModel

class CarbonLinearLayout : LinearLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    }

    /**
     * Each margin setter passes this view to the MarginView helper of the same name.
     */
    override fun setMargins(margins: Int) {
        MarginView.setMargins(this, margins)
    }

    override fun setMarginLeft(margins: Int) {
        MarginView.setMarginLeft(this, margins)
    }

    override fun setMarginTop(margins: Int) {
        MarginView.setMarginTop(this, margins)
    }

    override fun setMarginRight(margins: Int) {
        MarginView.setMarginRight(this, margins)
    }

    override fun setMarginBottom(margins: Int) {
        MarginView.setMarginBottom(this, margins)
    }

    override fun setMarginStart(margins: Int) {
        MarginView.setMarginStart(this, margins)
    }

    override fun setMarginEnd(margins: Int) {
        MarginView.setMarginEnd(this, margins)
    }

    override fun setShapeModel(shapeModel: ShapeAppearanceModel) {
        super.setShapeModel(shapeModel)
        // A redraw is only posted when Carbon.IS_LOLLIPOP_OR_HIGHER is on, since the masked drawing below is gated by the
        // same flag.
        if (Carbon.IS_LOLLIPOP_OR_HIGHER) {
            postInvalidate()
        }
    }

    /**
     * Returns the base model unchanged; draw and dispatchDraw read it through shapeModel to test
     * topLeftCorner.
     */
    override fun getShapeModel(): ShapeAppearanceModel {
        val shapeModel = super.getShapeModel()
        return shapeModel
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Only clips when the base class has not already drawn this frame, the view has a non-zero
        // size, the shape model has a value in a_4 and the Carbon.IS_LOLLIPOP_OR_HIGHER switch is on. Otherwise it falls
        // through to the plain child draw.
        if (!ReflectUtils.reflect(this).field("drawCalled").get<Boolean>() && width > 0 && height > 0 && shapeModel.topLeftCorner != null && Carbon.IS_LOLLIPOP_OR_HIGHER) {
            val mask = ReflectUtils.reflect(this).field("cornersMask").get<Path>()
            val paint = ReflectUtils.reflect(this).field("paint").get<Paint>()
            // The layer is bounded to the view, so the CLEAR pass below erases only what was drawn
            // into it and not what lies behind the view; restoreToCount composites the result
            // back.
            val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
            super.dispatchDraw(canvas)
            // The reflected Paint belongs to the base class, so its xfermode is set back to null
            // right after the mask is drawn and later drawing with it is not turned into clearing.
            paint.xfermode = Carbon.CLEAR_MODE
            canvas.drawPath(mask, paint)
            paint.xfermode = null
            canvas.restoreToCount(saveCount)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        if (width > 0 && height > 0 && shapeModel.topLeftCorner != null && Carbon.IS_LOLLIPOP_OR_HIGHER) {
            val mask = ReflectUtils.reflect(this).field("cornersMask").get<Path>()
            val paint = ReflectUtils.reflect(this).field("paint").get<Paint>()
            val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
            super.draw(canvas)
            paint.xfermode = Carbon.CLEAR_MODE
            // INVERSE_WINDING makes the path cover everything outside the corner shape, so CLEAR
            // removes the pixels beyond the rounded corners; this fill type stays set on the
            // shared mask after the call.
            mask.fillType = Path.FillType.INVERSE_WINDING
            canvas.drawPath(mask, paint)
            paint.xfermode = null
            canvas.restoreToCount(saveCount)
            paint.xfermode = null
        } else {
            super.draw(canvas)
        }
    }

    /**
     * These accessors and their setters map onto the base maxWidth and maxHeight, so both names
     * read and write the same value.
     */
    override fun getMaximumWidth() = getMaxWidth()

    override fun setMaximumWidth(value: Int) {
        setMaxWidth(value)
    }

    override fun getMaximumHeight() = getMaxHeight()

    override fun setMaximumHeight(value: Int) {
        setMaxHeight(value)
    }
}
