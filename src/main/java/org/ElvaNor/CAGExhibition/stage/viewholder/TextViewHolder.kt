/*
 * Binds a TextModel into a text card: it sets or hides the title, renders the HTML content into a
 * fading text view, and then either shows the content whole or clips it to a line limit with an
 * expand button. The limit comes from limitLinesFor, so a card without a title allows more lines.
 * A lookup in the stage database, keyed by cachedPosition and layoutPosition, decides whether a
 * clipped card starts expanded. The expand button's click listener receives both the item view and
 * this holder.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import app.util.show
import app.util.setTextOrHide
import app.util.hide
import android.view.View
import android.widget.LinearLayout


import m.g.f.a

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.app.TextViewEx
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.TextModel
import org.ElvaNor.CAGExhibition.storage.StageDatabase
import org.ElvaNor.CAGExhibition.view.FadeTextView
import org.ElvaNor.CAGExhibition.view.RotateButton

import app.view.spacing.PaddingAdjuster
import app.adapter.click.TextExpandClickListener

class TextViewHolder(itemView: View) : BaseTypeViewHolder(itemView) {

    override fun bind(model: BaseTypeModel?) {
        // A null model returns at once and resets nothing, so a recycled view keeps whatever the
        // previous bind put in it.
        if (model == null) return

        itemView.run {
            val layoutList: MutableList<Any>? = if (App.instance.isTablet()) {
                ArrayList()
            } else {
                null
            }

            val root = findViewById<LinearLayout>(R.id.ll_root)
            val padding = computeEndPadding()
            if (App.instance.isTablet()) {
                // Only tablets get this padding on the root layout, from 32 and the computed end
                // padding; phones keep the layout's own padding.
                val adjuster = PaddingAdjuster(root, 32, padding)
                adjuster.apply()
                if (App.instance.isTablet()) {
                    layoutList?.add(adjuster)
                }
            }

            updateTitleOffset()

            val titleView = findViewById<TextViewEx>(R.id.tv_model_title)
            // The cast throws ClassCastException for any other model type, so this holder must
            // only be bound with a TextModel.
            val textModel = model as TextModel
            titleView.setTextOrHide(textModel.title)

            // The title is refreshed only when it ended up visible after the text was set.
            if (findViewById<TextViewEx>(R.id.tv_model_title).visibility == View.VISIBLE) {
                findViewById<TextViewEx>(R.id.tv_model_title).refresh()
            }

            findViewById<FadeTextView>(R.id.tv_content).run {
                convertMyanmarText = false
                // Any style type other than "normal" clears the CSS with null before the content
                // is set.
                if (textModel.styleType != "normal")
                    setCss(null)

                setHtmlText(textModel.content)
                // 去掉开头多余的换行
                text = text?.trimStart('\n')

                // The fade is refreshed after the leading newlines are trimmed, so it reflects the
                // final text.
                refreshFade()
            }

            // limitLines is set on every bind, while maxLines below decides how many lines are
            // actually shown.
            findViewById<FadeTextView>(R.id.tv_content).limitLines = limitLinesFor(textModel.title)

            //如果是文章展开的，那么就全展示
            if (textModel.style == "expand") {
                // Expanded-style articles skip the line check entirely and always hide the button.
                findViewById<RotateButton>(R.id.rb_expand).hide(true)
                findViewById<FadeTextView>(R.id.tv_content).maxLines = Int.MAX_VALUE
            } else if (a.u0(findViewById<FadeTextView>(R.id.tv_content), 0) <= limitLinesFor(textModel.title)) {
                //内容行数不超过限制行数的，全部展示
                findViewById<FadeTextView>(R.id.tv_content).maxLines = Int.MAX_VALUE
                findViewById<RotateButton>(R.id.rb_expand).hide(true)
            } else {
                //超出限制行数，显示展开按钮
                findViewById<RotateButton>(R.id.rb_expand).show()

                //已经展开过的条目保持展开
                if (a.l0(StageDatabase.instance.stageDao(), "$cachedPosition|$layoutPosition|x")) {
                    // The key joins cachedPosition and layoutPosition with a trailing "|x", so
                    // positions 3 and 5 give "3|5|x". A true result reopens the card fully
                    // expanded, with the button in its expanded state.
                    findViewById<FadeTextView>(R.id.tv_content).maxLines = Int.MAX_VALUE
                    findViewById<RotateButton>(R.id.rb_expand).setExpand(true)
                } else {
                    // Otherwise the content is clipped to the limit, for example 11 lines for a
                    // card that has a title.
                    findViewById<FadeTextView>(R.id.tv_content).maxLines = limitLinesFor(textModel.title)
                    findViewById<RotateButton>(R.id.rb_expand).setExpand(false)
                }
            }

            // The listener is attached again on every bind, so it always holds the current item
            // view and holder.
            findViewById<RotateButton>(R.id.rb_expand).setOnClickListener(TextExpandClickListener(this, this@TextViewHolder))
        }
    }

    // 没有标题时折叠为16行，有标题时为11行
    fun limitLinesFor(title: String?): Int {
        // Both null and "" count as no title. For them takeIf keeps 16; any other title makes
        // takeIf return null, and the elvis operator gives 11.
        return 16.takeIf { title.isNullOrEmpty() } ?: 11
    }

    companion object {
        const val DEFAULT_MAX_LINE = 0
    }
}
