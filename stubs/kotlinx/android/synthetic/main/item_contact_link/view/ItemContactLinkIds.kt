// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout item_contact_link that the callers use.
package kotlinx.android.synthetic.main.item_contact_link.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R

val View.tv_title: TextView get() = findViewById(R.id.tv_title)
val View.image_view: ImageView get() = findViewById(R.id.image_view)
