package org.ElvaNor.CAGExhibition.home

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Holds the pager it is attached to; it stays null until set from outside.
 */
class StageBannerTransformer : ViewPager.PageTransformer {

    var viewPager: ViewPager? = null

    /** Pages keep their place and size: the banners slide as the pager moves them. */
    override fun transformPage(page: View, position: Float) {
    }
}
