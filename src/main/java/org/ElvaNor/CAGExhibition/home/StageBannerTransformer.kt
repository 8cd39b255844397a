package org.ElvaNor.CAGExhibition.home

import androidx.viewpager.widget.ViewPager

/**
 * Holds the pager it is attached to; it stays null until set from outside.
 */
class StageBannerTransformer : ViewPager.k_2 {

    var viewPager: ViewPager? = null
}
