// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout fragment_settings that the callers use.
package kotlinx.android.synthetic.main.fragment_settings

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import org.ElvaNor.CAGExhibition.R

val Fragment.tv_clear_cache: TextView get() = view!!.findViewById(R.id.tv_clear_cache)
val Fragment.sc_fcm: SwitchCompat get() = view!!.findViewById(R.id.sc_fcm)
val Fragment.tv_privacy: TextView get() = view!!.findViewById(R.id.tv_privacy)
