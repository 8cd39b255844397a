/*
 * Builds one page per person from the activity's persons list. Each page inflates the item layout
 * into a fresh ConstraintLayout, fills in name, years and info, and starts an image load into a
 * PersonImageTarget. Load targets are kept per page view so destroyItem can clear the load for a
 * page leaving the pager. setPrimaryItem records the visible page view, which
 * PersonSharedElementCallback reads to map the shared image.
 */
package org.ElvaNor.CAGExhibition.stage

import com.blankj.utilcode.util.ScreenUtils
import app.util.inflate3
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.view.RatioImageView
import app.view.spacing.PaddingAdjuster

/**
 * Pager adapter showing one person per page.
 */
class PersonPagerAdapter(private val activity: PersonDetailActivity) : PagerAdapter() {
    /**
     * The current primary page, which stays null until the pager first sets a primary item.
     */
    var view: View? = null
    /**
     * Keyed by page layout; each entry lives from instantiateItem until destroyItem.
     */
    private val targets = mutableMapOf<View, PersonImageTarget>()
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        view = `object` as View?
        super.setPrimaryItem(container, position, `object`)
    }

    override fun isViewFromObject(view: View, ob: Any): Boolean {
        return view === ob
    }

    override fun getCount(): Int = activity.persons.size

    /**
     * POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages, which the
     * activity relies on after a configuration change.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = ConstraintLayout(container.context)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(layout)
        if (App.instance.isTablet()) {
            if (layout.childCount == 0) {
                layout.inflate3(R.layout.item_detail_tablet, true)
            } else {
                if ((ScreenUtils.isPortrait() && layout.paddingLeft != 0)
                        || ScreenUtils.isLandscape() && layout.paddingLeft == 0) {
                    layout.removeAllViews()
                    layout.inflate3(R.layout.item_detail_tablet, true)
                }
            }
        } else {
            layout.inflate3(R.layout.item_detail_tablet, true)
        }
        if (App.instance.isPhone()) {
            val imageView = layout.findViewById<RatioImageView>(R.id.iv_thumb)
            val layoutParams = imageView.layoutParams
            // The phone image width is 32% of the available height times the view's ratio; for
            // example, availableHeight 1000 and ratio 0.75 give 240.
            val maxWidth = 0.32 * App.instance.availableHeight * imageView.ratio
            layoutParams.width = maxWidth.toInt()
        }
        var paddingAdjusters: MutableList<PaddingAdjuster>? = null
        if (App.instance.isTablet()) {
            paddingAdjusters = mutableListOf()
        }
        if (App.instance.isTablet()) {
            val paddingAdjust = PaddingAdjuster(layout, 0, 112)
            paddingAdjust.apply()
            if (App.instance.isTablet()) {
                paddingAdjusters?.add(paddingAdjust)
            }
        }
        val entity = activity.persons[position]
        with(layout) {
            findViewById<TextView>(R.id.tv_title).text = entity.name
            findViewById<TextView>(R.id.tv_time).text = entity.years
            val tvDesc = findViewById<TextView>(R.id.tv_desc)
            tvDesc.text = entity.info
            // Lets a long description scroll inside its TextView.
            tvDesc.movementMethod = ScrollingMovementMethod.getInstance()
        }
        // The "imagePath" extra is non-null asserted, so building a page without it throws. The
        // returned target is stored so destroyItem can clear it.
        targets[layout] = m.g.f.a.x1(layout.context)
            .load(m.g.f.a.h0(entity.avatar, activity.intent.getStringExtra("imagePath")!!, false, true, 2))
            .placeholder(R.mipmap.default_image)
            .into(PersonImageTarget(layout, activity))
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the layout returned by instantiateItem; its load is cleared only if a
        // target was recorded for it.
        targets.remove(`object`)?.let { m.g.f.a.x1(activity).clear(it) }
        container.removeView(`object` as View)
    }
}
