// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout activity_contact_us that the callers use.
package kotlinx.android.synthetic.main.activity_contact_us

import android.app.Activity
import androidx.viewpager3.widget.ViewPager3
import com.flyco.tablayout.SlidingTabLayout
import org.ElvaNor.CAGExhibition.R

val Activity.view_pager3: ViewPager3 get() = findViewById(R.id.view_pager3)
val Activity.sliding_tab_layout: SlidingTabLayout get() = findViewById(R.id.sliding_tab_layout)
