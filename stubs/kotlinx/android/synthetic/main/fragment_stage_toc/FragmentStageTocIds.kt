// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout fragment_stage_toc that the callers use.
package kotlinx.android.synthetic.main.fragment_stage_toc

import androidx.fragment.app.Fragment
import carbon.widget.ExpandableRecyclerView
import org.ElvaNor.CAGExhibition.R

val Fragment.erv_toc: ExpandableRecyclerView get() = view!!.findViewById(R.id.erv_toc)
