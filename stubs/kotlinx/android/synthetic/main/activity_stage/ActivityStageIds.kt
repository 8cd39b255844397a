// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout activity_stage that the callers use.
package kotlinx.android.synthetic.main.activity_stage

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.stage.StageAnimLayout
import org.ElvaNor.CAGExhibition.view.LoadingLayout

val Activity.loading_layout: LoadingLayout get() = findViewById(R.id.loading_layout)
val Activity.iv_share: ImageView get() = findViewById(R.id.iv_share)
val Activity.iv_font: ImageView get() = findViewById(R.id.iv_font)
val Activity.rv_list: RecyclerView get() = findViewById(R.id.rv_list)
val Activity.fl_content: StageAnimLayout get() = findViewById(R.id.fl_content)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
