// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout fragment_share_app that the callers use.
package kotlinx.android.synthetic.main.fragment_share_app

import android.widget.Button
import androidx.fragment.app.Fragment
import org.ElvaNor.CAGExhibition.R

val Fragment.btn_share: Button get() = view!!.findViewById(R.id.btn_share)
