// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout fragment_three_party that the callers use.
package kotlinx.android.synthetic.main.fragment_three_party

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.LoadingLayout

val Fragment.ll_content: LinearLayout get() = view!!.findViewById(R.id.ll_content)
val Fragment.loading_layout: LoadingLayout get() = view!!.findViewById(R.id.loading_layout)
