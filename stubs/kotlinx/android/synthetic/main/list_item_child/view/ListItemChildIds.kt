// Stands in for Kotlin Android Extensions' synthetic views of layout list_item_child (plugin gone from Kotlin).
package kotlinx.android.synthetic.main.list_item_child.view

import android.view.View
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R

val View.tv_child_title: TextView get() = findViewById(R.id.tv_child_title)
