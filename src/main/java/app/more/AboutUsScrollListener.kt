/*
 * Reacts to the two callbacks on the about-us page: b() passes the back view to i.d.a.c.d0.b and
 * stores the scroll view's current Y offset in requestedFlag. a() posts AboutHideBackRunnable onto
 * the scroll view.
 */
package app.more

import android.view.View
import androidx.core.widget.NestedScrollView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.more.AboutUsActivity

class AboutUsScrollListener constructor(private val backView: View, private val activity: AboutUsActivity):
    i.m.a.a.a.c.c {
    override fun b() {
        i.d.a.c.d0.b(backView, false, 1)
        // 保存当前滚动距离
        val nestedScrollView = activity.findViewById<NestedScrollView>(R.id.scroll_view)
        activity.requestedFlag = nestedScrollView.scrollY
    }

    override fun a() {
        val nestedScrollView = activity.findViewById<NestedScrollView>(R.id.scroll_view)
        // Posting defers the runnable until the scroll view's queued UI work has run, instead of
        // running it inside this callback.
        nestedScrollView.post(AboutHideBackRunnable(backView, activity))
    }
}
