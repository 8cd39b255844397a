// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout item_recommend_app that the callers use.
package kotlinx.android.synthetic.main.item_recommend_app.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R

val View.iv_icon: ImageView get() = findViewById(R.id.iv_icon)
val View.tv_title: TextView get() = findViewById(R.id.tv_title)
val View.tv_info: TextView get() = findViewById(R.id.tv_info)
