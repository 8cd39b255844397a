// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout cell_stage_header that the callers use.
package kotlinx.android.synthetic.main.cell_stage_header.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R
import android.widget.ImageView

val View.tv_stage_title: TextView get() = findViewById(R.id.tv_stage_title)
val View.tv_stage_year: TextView get() = findViewById(R.id.tv_stage_year)
val View.iv_stage_backdrop: ImageView get() = findViewById(R.id.iv_stage_backdrop)
val View.container_title_year: LinearLayout get() = findViewById(R.id.container_title_year)
