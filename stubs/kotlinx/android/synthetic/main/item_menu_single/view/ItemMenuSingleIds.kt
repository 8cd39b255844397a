// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout item_menu_single that the callers use.
package kotlinx.android.synthetic.main.item_menu_single.view

import android.view.View
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R

val View.tv_title_section_single: TextView get() = findViewById(R.id.tv_title_section_single)
