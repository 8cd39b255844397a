// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout item_menu_multi that the callers use.
package kotlinx.android.synthetic.main.item_menu_multi.view

import android.view.View
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R

val View.tv_title_section_multi: TextView get() = findViewById(R.id.tv_title_section_multi)
val View.tv_subtitle_section_multi: TextView get() = findViewById(R.id.tv_subtitle_section_multi)
