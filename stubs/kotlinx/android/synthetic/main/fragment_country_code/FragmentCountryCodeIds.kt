// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout fragment_country_code that the callers use.
package kotlinx.android.synthetic.main.fragment_country_code

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R

val Fragment.toolbar: Toolbar get() = view!!.findViewById(R.id.toolbar)
val Fragment.rv_list: RecyclerView get() = view!!.findViewById(R.id.rv_list)
val Fragment.search_view: SearchView get() = view!!.findViewById(R.id.search_view)
