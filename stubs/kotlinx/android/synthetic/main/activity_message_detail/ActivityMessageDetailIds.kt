// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout activity_message_detail that the callers use.
package kotlinx.android.synthetic.main.activity_message_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.HtmlTextView

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_content: HtmlTextView get() = findViewById(R.id.tv_content)
val Activity.tv_date: TextView get() = findViewById(R.id.tv_date)
val Activity.iv_delete: ImageView get() = findViewById(R.id.iv_delete)
