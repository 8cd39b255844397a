/*
 * Shows a swipeable detail pager over a list of persons passed in the launching Intent. It opens
 * at a chosen index and returns the final index when the user goes back. initView reads the
 * "curPos" and "persons" extras, wires the toolbar and the previous/next arrows to listener
 * objects that take this activity, then attaches a PersonPagerAdapter that reads the public
 * persons list. The shared-element enter transition is postponed in initView and resumed through
 * startPostponedTransition once a page image loads or fails. Each page change refreshes the
 * "n/total" counter and both arrows.
 */
package org.ElvaNor.CAGExhibition.stage

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import i.d.a.c.d0
import kotlinx.android.synthetic.main.activity_person_detail.*
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.PersonModel
import app.stage.anim.NextPageClickListener
import app.stage.anim.PersonDetailRefresher
import app.stage.anim.PrevPageClickListener
import app.stage.anim.BackClickListener

class PersonDetailActivity : BaseActivity() {
    /**
     * Cached from persons.size in initView; only the counter text reads it.
     */
    private var personCount = 0
    private var currentPosition = DEFAULT_INDEX
    /**
     * Must be assigned before the adapter is attached, because the adapter's getCount and
     * instantiateItem read it and a lateinit read before assignment throws.
     */
    lateinit var persons: List<PersonModel.ListBean>

    companion object {
        const val DEFAULT_INDEX = 0

        /** DEFAULT_INDEX as the Java click listeners read it. */
        @JvmField
        val defaultIndex = DEFAULT_INDEX
    }

    /** Starts the shared-element enter transition once the person's image is there. */
    fun startPostponedTransition() {
        supportStartPostponedEnterTransition()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_person_detail
    }

    override fun initData() {
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Held until PersonImageTarget calls startPostponedTransition, so the shared image
            // animates only once it has content.
            postponeEnterTransition()
        }
        Handler().postDelayed(PersonDetailRefresher(this), 100)
        // A missing extra opens the first page.
        currentPosition = intent.getIntExtra("curPos", DEFAULT_INDEX)
        // Non-null asserted: launching without a "persons" extra throws here.
        persons = intent.getParcelableArrayListExtra("persons")!!
        personCount = persons.size
        if (App.instance.isTablet()) {
            val layoutParams: ConstraintLayout.LayoutParams = iv_left.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            updateLeftMargin()
        }

        toolbar.setNavigationOnClickListener(BackClickListener(this))

        iv_left.setOnClickListener(PrevPageClickListener(this))
        iv_right.setOnClickListener(NextPageClickListener(this))
        val adapter = PersonPagerAdapter(this)
        view_pager.offscreenPageLimit = 2
        view_pager.adapter = adapter
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                updatePageIndicator()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Passing false jumps without scrolling; the explicit updatePageIndicator call below sets
        // the counter for the opening page.
        view_pager.setCurrentItem(currentPosition, false)
        updatePageIndicator()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Registered after the adapter exists, because the callback reads the adapter's
            // current primary view.
            setEnterSharedElementCallback(PersonSharedElementCallback(adapter, this))
        }
    }

    private fun updatePageIndicator() {
        val curPos = view_pager.currentItem
        // The counter is one-based: on the third of five persons, curPos 2 shows "3/5".
        tv_count.text = String.format("%d/%d", curPos + 1, personCount)
        // The flag passed is false only on the first page for the left arrow and only on the last
        // page for the right arrow.
        m.g.f.a.i(iv_left, curPos != 0, 0.0f, 2)
        m.g.f.a.i(iv_right, curPos != persons.size - 1, 0.0f, 2)
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * 平板横屏向里边靠
     */
    private fun updateLeftMargin() {
        if (App.instance.isTablet()) {
            // Landscape tablets use 208dp and portrait tablets 200dp, converted to pixels before
            // use.
            val marginLeft = if (ScreenUtils.isLandscape()) 208f else 200f
            d0.k(iv_left, SizeUtils.dp2px(marginLeft))
        }
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, including the pre-Lollipop back path.
        overridePendingTransition(R.anim.page_none_animation, R.anim.page_translate_down)
    }

    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val data = Intent()
            // Reports the page the user ended on as the result extra.
            data.putExtra("personBackPos", view_pager.currentItem)
            setResult(Activity.RESULT_OK, data)
            // Plays the shared-element return transition before closing.
            ActivityCompat.finishAfterTransition(this)
        } else {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the margin for the new orientation. Because getItemPosition returns
        // POSITION_NONE, notifyDataSetChanged rebuilds every page.
        updateLeftMargin()
        view_pager.adapter?.notifyDataSetChanged()
    }
}
