// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout layout_ct that the callers use.
package kotlinx.android.synthetic.main.layout_ct

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import org.ElvaNor.CAGExhibition.R

/**
 * view!! throws when the fragment has no view, unlike the plugin's synthetic properties, which
 * give null and cache each lookup.
 */
val Fragment.ll_content: LinearLayout get() = view!!.findViewById(R.id.ll_content)
val Fragment.btn_send: Button get() = view!!.findViewById(R.id.btn_send)
val Fragment.rb_telephone: RadioButton get() = view!!.findViewById(R.id.rb_telephone)
val Fragment.rb_email: RadioButton get() = view!!.findViewById(R.id.rb_email)
val Fragment.rg_contact_type: RadioGroup get() = view!!.findViewById(R.id.rg_contact_type)
val Fragment.et_message: EditText get() = view!!.findViewById(R.id.et_message)
val Fragment.et_contact_info: EditText get() = view!!.findViewById(R.id.et_contact_info)
val Fragment.ll_country_code: LinearLayout get() = view!!.findViewById(R.id.ll_country_code)
val Fragment.et_country_code: EditText get() = view!!.findViewById(R.id.et_country_code)
val Fragment.iv_more_code: ImageView get() = view!!.findViewById(R.id.iv_more_code)
