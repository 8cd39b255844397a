/*
 * Runs once a stage model is ready. It enables the toc image and shows the content, then overlays
 * the banner tips on first open. Next it picks the starting page from the activity's parentId and
 * sets up the cycling banner from the model's stages, image path and placeholder drawables. The
 * parentId is used once and cleared.
 */
package org.ElvaNor.CAGExhibition.app

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import carbon.widget.ImageView
import com.blankj.utilcode.util.PreferencesDelegate
import com.wangpeiyuan.cycleviewpager2.CycleViewPager2
import app.util.setEnabledAlpha
import java.util.HashMap
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.home.BannerAdapter
import org.ElvaNor.CAGExhibition.home.FadeInIndicator
import org.ElvaNor.CAGExhibition.model.TocModel
import org.ElvaNor.CAGExhibition.view.BannerTipsView
import org.ElvaNor.CAGExhibition.view.LoadingLayout

class MainActivityRefreshDataClosure1x3x2(val activity: MainActivity,
                              val model: TocModel,
                              val placeholders: HashMap<String, Drawable?>) : () -> Unit {
    override fun invoke() {
        val imageView = activity.findViewById<ImageView>(R.id.iv_toc)
        imageView.setEnabledAlpha(true)
        activity.findViewById<LoadingLayout>(R.id.loading_layout).showContent()
        // Preference flag that defaults to true when the key has never been stored.
        val bannerFirstOpen by PreferencesDelegate("bannerFirstOpen", true, "")
        if (bannerFirstOpen) {
            (activity.window.decorView as ViewGroup).addView(BannerTipsView(activity),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        }
        var currentIndex = 0
        if (!activity.parentId.isNullOrEmpty()) {
            // The search scans activity.toc, not model, and the last stage whose id matches wins.
            // If the third stage matches, currentIndex is 2; with no match it stays 0.
            activity.toc?.stageList?.forEachIndexed { index, item ->
                if (item.id == activity.parentId) {
                    currentIndex = index
                }
            }
            // Cleared so a later refresh opens on the first page again.
            activity.parentId = ""
        }
        activity.findViewById<CycleViewPager2>(R.id.banner).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            offscreenPageLimit = 1
            adapter = BannerAdapter(model.stageList, model.imagePath, placeholders)
            //关闭默认样式
            setIndicator(null)
        }
        // Page 0 is where the banner starts anyway, so only a nonzero index jumps. The indicator
        // is moved separately because the pager's default indicator is turned off above.
        if (currentIndex != 0) {
            activity.findViewById<CycleViewPager2>(R.id.banner).setCurrentRealItem(currentIndex)
            activity.findViewById<FadeInIndicator>(R.id.indicator).setCurPage(currentIndex)
        }
    }
}
