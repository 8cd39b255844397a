// Stands in for Kotlin Android Extensions' synthetic views of layout activity_book_toc (plugin gone from Kotlin).
package kotlinx.android.synthetic.main.activity_book_toc

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import carbon.widget.ExpandableRecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.LoadingLayout

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.rv_list: ExpandableRecyclerView get() = findViewById(R.id.rv_list)
val Activity.tv_subtitle: TextView get() = findViewById(R.id.tv_subtitle)
val Activity.loading_layout: LoadingLayout get() = findViewById(R.id.loading_layout)
