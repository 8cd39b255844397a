package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.SizeUtils
import android.view.View


import lib.common.ui.util.isDisplayed
import lib.common.ui.util.setTopOffset

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel

abstract class BaseTypeViewHolder(itemView: View) : ViewHolder(itemView) {

    abstract fun bind(model: BaseTypeModel?)

    var hasCustomSize = false

    /**
     * adapterPosition is -1 while the holder has no position, so it then counts as not first.
     */
    fun isFirstItem() = adapterPosition == 0

    // larger top offset for the first item or when the title is shown
    fun updateTitleOffset() {
        val titleShown = isFirstItem() || itemView.findViewById<View>(R.id.tv_model_title).isDisplayed()
        itemView.setTopOffset(SizeUtils.dp2px(
            if (titleShown) {
                if (App.instance.isPhone()) 32f else 48f
            } else {
                if (App.instance.isPhone()) 24f else 32f
            }
        ))
    }

    @JvmField
    var cachedPosition = -1
    var imageParam = ""

    /** Other name the holders use for imageParam (the stage's image path). */
    val imageConfig get() = imageParam

    /** The page (of the stage) this item is on. */
    val currentPage get() = cachedPosition

    /**
     * With hasCustomSize false this returns defaultSize, 112 unless overridden.
     */
    fun resolveSize(customSize: Int = 64, defaultSize: Int = 112) =
        if (hasCustomSize) customSize else defaultSize
}
