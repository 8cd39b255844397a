package org.ElvaNor.CAGExhibition.stage

import android.app.SharedElementCallback
import android.view.View
import kotlinx.android.synthetic.main.activity_person_detail.*
import org.ElvaNor.CAGExhibition.R

/**
 * Maps the image of the current page to the shared element keyed by the page position.
 */
class PersonSharedElementCallback(private val adapter: PersonPagerAdapter,
    private val activity: PersonDetailActivity) : SharedElementCallback() {
    override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
        val view = adapter.view
        view?.let {
            val imageView = it.findViewById<View>(R.id.iv_thumb)
            sharedElements.clear()
            if (imageView != null) {
                sharedElements[activity.view_pager.currentItem.toString()] = imageView
            }
        }
    }
}
