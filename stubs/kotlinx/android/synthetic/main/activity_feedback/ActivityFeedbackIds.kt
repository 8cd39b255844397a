// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout activity_feedback that the callers use.
package kotlinx.android.synthetic.main.activity_feedback

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R

val Activity.tv_agree_privacy: TextView get() = findViewById(R.id.tv_agree_privacy)
val Activity.et_message: EditText get() = findViewById(R.id.et_message)
val Activity.btn_send: Button get() = findViewById(R.id.btn_send)
val Activity.ll_content: LinearLayout get() = findViewById(R.id.ll_content)
val Activity.cc_type: LinearLayout get() = findViewById(R.id.cc_type)
val Activity.scroll_view: ScrollView get() = findViewById(R.id.scroll_view)
val Activity.rg_feedback_type: RadioGroup get() = findViewById(R.id.rg_feedback_type)
