// Stand-in for Kotlin Android Extensions' synthetic view properties of layout fragment_photo_grid.
package kotlinx.android.synthetic.main.fragment_photo_grid

import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R

val Fragment.toolbar: Toolbar get() = view!!.findViewById(R.id.toolbar)
val Fragment.iv_back: ImageView get() = view!!.findViewById(R.id.iv_back)
val Fragment.rv_list: RecyclerView get() = view!!.findViewById(R.id.rv_list)
