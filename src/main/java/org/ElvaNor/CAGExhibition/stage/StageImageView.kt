/*
 * Image view for stage pages that routes every margin setter to MarginView's static helpers,
 * ignores drawable state changes and keeps the maximum-size accessors only as deprecated aliases
 * of the standard max width and height.
 */
package org.ElvaNor.CAGExhibition.stage

import android.content.Context
import android.util.AttributeSet
import carbon.widget.ImageView
import carbon.view.MarginView

class StageImageView : ImageView {

    /**
     * These three constructors match the usual View constructors, so the view can be built in code
     * or inflated from XML.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setMarginStart(margin: Int) = MarginView.setMarginStart(this, margin)
    override fun setMarginEnd(margin: Int) = MarginView.setMarginEnd(this, margin)
    override fun setMarginLeft(margin: Int) = MarginView.setMarginLeft(this, margin)
    override fun setMarginTop(margin: Int) = MarginView.setMarginTop(this, margin)
    override fun setMarginRight(margin: Int) = MarginView.setMarginRight(this, margin)
    override fun setMarginBottom(margin: Int) = MarginView.setMarginBottom(this, margin)
    override fun setMargins(margin: Int) = MarginView.setMargins(this, margin)

    // 不处理 drawable 状态变化
    override fun drawableStateChanged() {

    }

    /**
     * These four accessors read and write maxHeight and maxWidth directly, so they behave exactly
     * like getMaxHeight, setMaxHeight and their width counterparts.
     */
    @Deprecated("图片始终是动态大小，无需设置")
    override fun getMaximumHeight(): Int = this.maxHeight

    @Deprecated("图片始终是动态大小，无需设置")
    override fun getMaximumWidth(): Int = this.maxWidth

    @Deprecated("图片始终是动态大小，无需设置")
    override fun setMaximumHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    @Deprecated("图片始终是动态大小，无需设置")
    override fun setMaximumWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }
}
