/*
 * Adds corner clipping to a Carbon ConstraintLayout when the shape model has a top-left corner and
 * Carbon.IS_LOLLIPOP_OR_HIGHER is true. The view draws into an offscreen layer, then the
 * superclass's cornersMask path is drawn with its paint in CLEAR_MODE. dispatchDraw does this over
 * the children only when the superclass's drawCalled field is false. draw switches the mask to
 * inverse fill, so everything outside the path is erased. Both methods read private fields by name
 * through ReflectUtils, so they depend on the superclass keeping fields named drawCalled,
 * cornersMask and paint.
 */
package org.ElvaNor.CAGExhibition.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import carbon.widget.ConstraintLayout

import com.blankj.utilcode.util.ReflectUtils
import com.google.android.material.shape.ShapeAppearanceModel

import carbon.Carbon

/**
 * 可以设置圆角，描边等属性
 */
open class CarbonConstraintLayout : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
    )

    override fun getShapeModel(): ShapeAppearanceModel {
        return super.shapeModel
    }

    override fun setShapeModel(value: ShapeAppearanceModel) {
        super.setShapeModel(value)
        // postInvalidate schedules a redraw so the new shape shows on the next frame.
        if (Carbon.IS_LOLLIPOP_OR_HIGHER) postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val drawCalled =
            ReflectUtils.reflect(this).field("drawCalled").get<Boolean>()
        // Zero-size views and views without a top-left corner take the plain path, so no layer is
        // allocated when there is nothing to clip.
        if (!drawCalled && width > 0 && height > 0 && shapeModel.topLeftCorner != null && Carbon.IS_LOLLIPOP_OR_HIGHER) {
            val cornersMask = ReflectUtils.reflect(this).field("cornersMask").get<Path>()
            val paint = ReflectUtils.reflect(this).field("paint").get<Paint>()
            // The layer makes CLEAR_MODE erase only the pixels drawn into it here, not what the
            // parent already drew beneath this view.
            val sc = canvas.saveLayer(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                null,
                Canvas.MATRIX_SAVE_FLAG or Canvas.CLIP_SAVE_FLAG or Canvas.HAS_ALPHA_LAYER_SAVE_FLAG or Canvas.FULL_COLOR_LAYER_SAVE_FLAG or Canvas.CLIP_TO_LAYER_SAVE_FLAG,
            )
            super.dispatchDraw(canvas)
            paint.xfermode = Carbon.CLEAR_MODE
            canvas.drawPath(cornersMask, paint)
            // The same Paint is fetched from the superclass on every draw, so its xfermode is
            // reset to keep CLEAR_MODE from carrying into its next use.
            paint.xfermode = null
            canvas.restoreToCount(sc)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        if (width > 0 && height > 0 && shapeModel.topLeftCorner != null && Carbon.IS_LOLLIPOP_OR_HIGHER) {
            val cornersMask = ReflectUtils.reflect(this).field("cornersMask").get<Path>()
            val paint = ReflectUtils.reflect(this).field("paint").get<Paint>()
            val sc = canvas.saveLayer(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                null,
                Canvas.MATRIX_SAVE_FLAG or Canvas.CLIP_SAVE_FLAG or Canvas.HAS_ALPHA_LAYER_SAVE_FLAG or Canvas.FULL_COLOR_LAYER_SAVE_FLAG or Canvas.CLIP_TO_LAYER_SAVE_FLAG,
            )
            super.draw(canvas)

            // 图片超出圆角部分去除
            paint.xfermode = Carbon.CLEAR_MODE
            // With inverse fill the path covers the area outside the mask, so the clear removes
            // content beyond the rounded outline.
            cornersMask.fillType = Path.FillType.INVERSE_WINDING
            canvas.drawPath(cornersMask, paint)
            paint.xfermode = null // 取消混合模式
            canvas.restoreToCount(sc) // 绘制完成图片
            paint.xfermode = null
        } else {
            super.draw(canvas)
        }
    }
}
