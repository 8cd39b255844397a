/*
 * Handles a successful table-of-contents response for the main screen. It compares the new model
 * with the activity's current toc by their JSON forms. When they differ and the stage list is
 * non-empty, it replaces the toc and drives the banner image, the blurred backdrop and the
 * indicator from the sorted list. When nothing changed, it only moves the banner to a pending
 * parent stage.
 */
package org.ElvaNor.CAGExhibition.app

import android.graphics.drawable.Drawable
import com.wangpeiyuan.cycleviewpager2.CycleViewPager2
import app.handlers.StageImageTarget
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import m.g.f.a
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.home.FadeInIndicator
import org.ElvaNor.CAGExhibition.home.SmoothBgView
import org.ElvaNor.CAGExhibition.model.TocModel
import org.ElvaNor.CAGExhibition.storage.StageDatabase
import org.ElvaNor.CAGExhibition.view.LoadingLayout
import java.util.HashMap

class MainActivityRefreshDataClosure1x3(private val activity: MainActivity, private val currentTime: Long) :
    (TocModel) -> Unit {
    override fun invoke(model: TocModel) {
        // Recorded on every response, including unchanged ones, so the refresh time advances even
        // when nothing is redrawn.
        activity.lastRefreshTime = currentTime
        val topData: String = AppClient.gson().toJson(activity.toc)
        val newData = AppClient.gson().toJson(model)
        // Equal JSON means the same content came back, so the views are left as they are.
        if (topData != newData) {
            val list = model.stageList
            // An empty or null list leaves the old toc in place and only shows the loading state.
            if (list == null || list.isEmpty()) {
                val loadingLayout =
                    activity.findViewById<LoadingLayout>(R.id.loading_layout)
                loadingLayout.showLoading()
            } else {
                StageDatabase.instance.clearAll()
                activity.toc = model
                // Sorts in place, and toc now refers to this same model, so the stored toc keeps
                // the sorted order that banner indexes and the parentId lookup use.
                list.sortWith(StageOrderComparator())

                activity.viewModel.hasHomeData.value.value = true
                val map = HashMap<String, Drawable?>()
                val stageLoadCallback = MainActivityRefreshDataClosure1x3x2(activity, model, map)
                // Starts at 1, matching the single image request below; the target and callback
                // share this counter and the map.
                val count = Ref.IntRef().apply { element = 1 }
                model.stageList.forEachIndexed { index, item ->
                    // Only the first stage image is loaded here
                    if (index == 0) {
                        val url = a.b1(item.image, model.imagePath, false, 2).replace("/ld/", "/td/")
                        val requestManager = Glide.with(activity)
                        val request = requestManager.asDrawable()
                        request.load(url)
                        request.into(StageImageTarget(map, item, count, stageLoadCallback))
                    }
                }
                val blurList = mutableListOf<String>()
                model.stageList.forEach {
                    // One blurred image per stage in sorted order, so backdrop positions match
                    // banner positions.
                    blurList.add(a.a1(it.blurImage, model.imagePath, true))
                }
                val background = activity.findViewById<SmoothBgView>(R.id.iv_stage_backdrop)
                background.setNetImages(blurList)

                val indicator =
                    activity.findViewById<FadeInIndicator>(R.id.indicator)
                indicator.createIndicators(
                    model.stageList.size,
                    activity.findViewById<CycleViewPager2>(R.id.banner).currentRealItem,
                )
            }
        } else {
            val parentId = activity.parentId
            if (!parentId.isNullOrEmpty()) {
                activity.toc?.let { toc ->
                    toc.stageList?.forEachIndexed { index, stage ->
                        if (stage.id == activity.parentId) {
                            activity.findViewById<CycleViewPager2>(R.id.banner).currentRealItem =
                                index
                            val indicator = activity.findViewById<FadeInIndicator>(R.id.indicator)
                            indicator.setCurPage(index)
                        }
                    }
                }
                // Cleared whether or not a stage matched, so a pending parent id is applied at
                // most once.
                activity.parentId = ""
            }
        }
    }
}
