// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout list_item_toc_child that the callers use.
package kotlinx.android.synthetic.main.list_item_toc_child.view

import android.view.View
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R

val View.tv_child_title: TextView? get() = findViewById(R.id.tv_child_title)
