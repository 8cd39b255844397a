// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout item_country that the callers use.
package kotlinx.android.synthetic.main.item_country.view

import android.view.View
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R

val View.tv_country_name: TextView get() = findViewById(R.id.tv_country_name)
val View.tv_country_code: TextView get() = findViewById(R.id.tv_country_code)
val View.ll_content: View get() = findViewById(R.id.ll_content)
val View.line: View get() = findViewById(R.id.line)
