// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout layout_banner_item that the callers use.
package kotlinx.android.synthetic.main.layout_banner_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R

val View.tv_stage_title: TextView get() = findViewById(R.id.tv_stage_title)
val View.iv_stage_backdrop: ImageView get() = findViewById(R.id.iv_stage_backdrop)
