// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout activity_person_detail that the callers use.
package kotlinx.android.synthetic.main.activity_person_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.duolingo.open.rtlviewpager.RtlViewPager
import org.ElvaNor.CAGExhibition.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.iv_left: ImageView get() = findViewById(R.id.iv_left)
val Activity.iv_right: ImageView get() = findViewById(R.id.iv_right)
val Activity.view_pager: RtlViewPager get() = findViewById(R.id.view_pager)
val Activity.tv_count: TextView get() = findViewById(R.id.tv_count)
