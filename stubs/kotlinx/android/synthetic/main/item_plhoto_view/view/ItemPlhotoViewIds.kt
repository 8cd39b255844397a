// Stand-in for Kotlin Android Extensions' synthetic view properties of layout item_plhoto_view (on a View).
package kotlinx.android.synthetic.main.item_plhoto_view.view

import android.view.View
import android.widget.ProgressBar
import org.ElvaNor.CAGExhibition.R
import uk.co.senab.photoview.PhotoView

val View.progress: ProgressBar get() = findViewById(R.id.progress)
val View.iv_photo: PhotoView get() = findViewById(R.id.iv_photo)
