// Stands in for Kotlin Android Extensions' synthetic views of layout activity_book_read (plugin gone from Kotlin).
package kotlinx.android.synthetic.main.activity_book_read

import android.app.Activity
import android.view.ViewStub
import android.widget.ImageView
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.HtmlTextView
import org.ElvaNor.CAGExhibition.view.LoadingLayout
import org.ElvaNor.CAGExhibition.view.MyNestedScrollView

/**
 * Each property calls findViewById on every read, so the id must be in the activity's current
 * content view, and the view is looked up afresh each time.
 */
val Activity.loading_layout: LoadingLayout get() = findViewById(R.id.loading_layout)
val Activity.tv_content: HtmlTextView get() = findViewById(R.id.tv_content)
/**
 * An inflated ViewStub leaves the hierarchy, so this finds it only before inflation.
 */
val Activity.view_stub: ViewStub get() = findViewById(R.id.view_stub)
val Activity.iv_font: ImageView get() = findViewById(R.id.iv_font)
val Activity.scroll_view: MyNestedScrollView get() = findViewById(R.id.scroll_view)
/**
 * activity_book_toc declares a toolbar property too, so the caller's import decides which one is
 * used.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.ll_chat: ViewGroup get() = findViewById(R.id.ll_chat)
val Activity.iv_screen: ImageView get() = findViewById(R.id.iv_screen)
