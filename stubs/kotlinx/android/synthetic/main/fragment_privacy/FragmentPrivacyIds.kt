// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout fragment_privacy that the callers use.
package kotlinx.android.synthetic.main.fragment_privacy

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import org.ElvaNor.CAGExhibition.R

val Fragment.tv_read_privacy: TextView get() = view!!.findViewById(R.id.tv_read_privacy)
val Fragment.tv_third_platform_privacy: TextView get() = view!!.findViewById(R.id.tv_third_platform_privacy)
val Fragment.divider_chat: View get() = view!!.findViewById(R.id.divider_chat)
val Fragment.sc_user_data: SwitchCompat get() = view!!.findViewById(R.id.sc_user_data)
val Fragment.sc_crash: SwitchCompat get() = view!!.findViewById(R.id.sc_crash)
