/*
 * Renders a WordModel's HTML content straight into the item view, which must itself be an
 * HtmlTextView. It then pads the view on tablets, trims leading newlines and applies the font size
 * from FontScalePopup in dip units.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import android.util.TypedValue
import android.view.View

import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.WordModel
import org.ElvaNor.CAGExhibition.view.HtmlTextView

import app.view.spacing.PaddingAdjuster

class WordViewHolder(itemView: View) : BaseTypeViewHolder(itemView) {

    override fun bind(model: BaseTypeModel?) {
        // A null model leaves the previous content in place.
        if (model == null) return

        (itemView as HtmlTextView).setHtmlText((model as WordModel).content)

        val layoutList: MutableList<Any>? = if (App.instance.isTablet()) {
            ArrayList()
        } else {
            null
        }

        itemView.run {
            if (App.instance.isTablet()) {
                // Only on tablets is the view padded, with 48 and 112.
                val adjuster = PaddingAdjuster(this, 48, 112)
                adjuster.apply()
                if (App.instance.isTablet()) {
                    layoutList?.add(adjuster)
                }
            }
        }

        // Any exception from reading or trimming the text is printed and ignored, so the font size
        // below is still applied.
        try {
            // 去掉开头多余的换行
            if ((itemView as HtmlTextView).text.startsWith("\n")) {
                (itemView as HtmlTextView).text = (itemView as HtmlTextView).text?.trimStart('\n')
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (itemView as HtmlTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontScalePopup.get())
    }
}
