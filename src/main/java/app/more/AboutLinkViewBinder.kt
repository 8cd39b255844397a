/*
 * Feeds the about-us link list into a PlatformView image strip: the count is the list size, each
 * position binds that entry's image, and a click hands that entry's link to m.g.f.a.A0.
 */
package app.more

import android.widget.ImageView
import org.ElvaNor.CAGExhibition.more.AboutUsActivity
import org.ElvaNor.CAGExhibition.view.PlatformView

class AboutLinkViewBinder constructor(private val activity: AboutUsActivity): PlatformView.ImageAdapter{
    override fun onItemClick(imageView: ImageView, position: Int) {
        m.g.f.a.A0(activity.aboutUsModel!!.aboutLink[position].link)
    }

    override fun bindImage(imageView: ImageView, position: Int) {
        val imageUrl = activity.aboutUsModel!!.aboutLink[position].image
        m.g.f.a.r0(imageView, imageUrl, 2131165284)
    }

    override fun getCount(): Int {
        // aboutUsModel is unwrapped with !!, so the strip must not query this adapter before the
        // model is loaded.
        return activity.aboutUsModel!!.aboutLink.size
    }

}
