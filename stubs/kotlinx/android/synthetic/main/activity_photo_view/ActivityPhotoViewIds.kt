// Stand-in for Kotlin Android Extensions' synthetic view properties of layout activity_photo_view.
package kotlinx.android.synthetic.main.activity_photo_view

import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import org.ElvaNor.CAGExhibition.R

/**
 * Each access calls findViewById again, whereas the plugin's synthetic properties cache each view
 * per activity.
 */
val Activity.mask: View get() = findViewById(R.id.mask)
val Activity.tv_info: TextView get() = findViewById(R.id.tv_info)
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
val Activity.view_stub_loading: ViewStub? get() = findViewById(R.id.view_stub_loading)
val Activity.photo_toolbar: Toolbar get() = findViewById(R.id.photo_toolbar)
val Activity.iv_grid: ImageView get() = findViewById(R.id.iv_grid)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
