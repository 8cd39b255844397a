/*
 * Takes the loaded stage and sets up the reading screen from it. A failed or empty result falls
 * back to the cached stage, or hands off to the failure closure when no cache exists. A successful
 * result is written to the cache. It then tags song entries with their positions, queues their
 * images, collects photos and decides whether the font button shows. Next it appends a closing
 * chat entry, shows the last-read prompt, binds the pages and wires the toolbar buttons and scroll
 * helpers. Last, it jumps to the page named by the intent's pageMapping.
 */
package org.ElvaNor.CAGExhibition.stage

import com.blankj.utilcode.util.BarUtils
import app.util.hide
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.stage.anim.FontMenuClickListener
import app.stage.anim.LastReadClickListener
import app.stage.anim.LastReadClickListener2
import app.stage.anim.LastReadFadeListenerC
import app.stage.anim.LastReadTimer
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.ImageModel
import org.ElvaNor.CAGExhibition.model.PhotoBean
import org.ElvaNor.CAGExhibition.model.SongPlaylist
import org.ElvaNor.CAGExhibition.model.StageModel
import org.ElvaNor.CAGExhibition.model.TextModel
import org.ElvaNor.CAGExhibition.model.WordModel
import org.ElvaNor.CAGExhibition.storage.StageDatabase
import org.ElvaNor.CAGExhibition.view.EqualizerLayout
import java.util.concurrent.atomic.AtomicReference

internal class AbsStageActivityInitDataClosure1x3(
    private val activity: AbsStageActivity,
    private val cacheStage: StageModel?,
) : (StageModel) -> Unit {
    override fun invoke(stage: StageModel) {
        // The stage is kept in a reference so that the share click closure reads whichever stage
        // is finally used, whether fresh or from the cache.
        val stageRef = AtomicReference<StageModel?>(stage)
        // A status other than 200 or an empty page list counts as a failure. Without a cache,
        // saveVersion runs and the failure closure gets the status and an empty string, and no
        // views are set up.
        if (stage.status != 200 || stage.pageList.isNullOrEmpty()) {
            if (cacheStage != null) {
                stageRef.set(cacheStage)
            } else {
                activity.saveVersion()
                AbsStageActivityInitDataClosure1x4(activity).invoke(stage.status, "")
                return
            }
        } else {
            // 加载成功，写入缓存
            StageCacheManager.save(activity.stageId, stage)
        }
        // Both paths that reach here store a non-null stage in stageRef.
        val current = stageRef.get()!!
        AppClient.getLastUpdateId(activity.stageId)
        // pathPrefix is only replaced when the stage has an image path, and it must be set before
        // the ImageModel branch resolves photo names against it.
        current.imagePath?.let {
            activity.pathPrefix = it
        }
        current.pageList.forEachIndexed { pagePos, page ->
            page.contentlist.forEachIndexed { modelPos, model ->
                when (model) {
                    is SongPlaylist -> {
                        // StageActivity lists the pages one position later, which matches the +1
                        // in the page jump below: page index 2 is tagged 3 there and 2 elsewhere.
                        // In SubStageActivity, modelPos is shifted by one on the first page only.
                        model.pagePos = if (activity is StageActivity) pagePos + 1 else pagePos
                        model.modelPos = if (activity is SubStageActivity && pagePos == 0) {
                            modelPos + 1
                        } else {
                            modelPos
                        }
                        // The query is dropped before loading, so "a.png?v=2" becomes "a.png".
                        // Phones load one "phone" variant, and other devices load both "padV" and
                        // "padH".
                        val playImage = model.image.playImage.substringBefore('?')
                        activity.pendingUrls.add(playImage)
                        if (App.instance.isPhone()) {
                            activity.loadImage(playImage, current.imagePath, "phone")
                        } else {
                            activity.loadImage(playImage, current.imagePath, "padV")
                            activity.loadImage(playImage, current.imagePath, "padH")
                        }
                    }
                    is ImageModel -> {
                        // Images with the "expandH" layout are left out of the photo list, and
                        // every other image's name is resolved through ipath with the current
                        // pathPrefix.
                        if (model.layout != "expandH") {
                            activity.photos.value.addAll(
                                model.list.map {
                                    PhotoBean(
                                        it.name.ipath(activity.pathPrefix),
                                        it.info
                                    )
                                }
                            )
                        }
                    }
                    is TextModel, is WordModel -> activity.ready = true
                }
            }
        }
        // A "chat" entry is appended to the last page unless one is already last, so the same
        // stage never gets two of them.
        if (current.pageList.last().contentlist.last().type != "chat") {
            (current.pageList.last().contentlist as MutableList).add(BaseTypeModel("chat"))
        }

        // The last-read record is only looked up when the intent carries a non-empty id.
        val stageId = activity.intent.getStringExtra("id")
        val lastRead =
            if (stageId.isNullOrEmpty()) null else StageDatabase.instance.pageDao().get(stageId)

        if (lastRead != null) {
            val mapping = activity.intent.getStringExtra("pageMapping")
            // The last-read prompt is shown only when no pageMapping jump was requested.
            if (mapping.isNullOrEmpty()) {
                val lastReadView = activity.findViewById<View>(R.id.txt_last_read)
                // The prompt is animated from -45dp to 40dp, and each frame is applied by
                // LastReadFadeListenerC.
                val lastReadAnim = ValueAnimator.ofInt((-45f).dp(), 40f.dp())
                lastReadAnim.addUpdateListener(LastReadFadeListenerC(lastReadView))
                lastReadAnim.start()
                activity.findViewById<View>(R.id.txt_last_read_continue)
                    .setOnClickListener(LastReadClickListener2(lastReadView))

                // A timer, the click listeners and a scroll listener all act on the same prompt
                // view. The scroll listener hides it on the first drag.
                activity.timer = LastReadTimer(lastReadView).start()
                lastReadView.setOnClickListener(
                    LastReadClickListener(lastReadView, activity, lastRead)
                )
                activity.findViewById<RecyclerView>(R.id.rv_list)
                    .addOnScrollListener(LastReadScrollListener(activity, lastReadView))
            }
        }

        // Pages are bound before the jump below, which reads the adapter's item count.
        activity.bindPages(current.pageList)
        val equalizer = activity.findViewById<EqualizerLayout>(R.id.fl_equalizer)
        equalizer.hide(true)

        // The font button is visible only if a TextModel or WordModel set ready in the loop above.
        activity.findViewById<ImageView>(R.id.iv_font).visibility(activity.ready)
        activity.findViewById<ImageView>(R.id.iv_font)
            .setOnClickListener(FontMenuClickListener(activity))

        // The share button shows only when the stage has share data, and its closure reads the
        // stage through stageRef.
        if (current.share.isNullOrEmpty()) {
            activity.findViewById<ImageView>(R.id.iv_share).visibility(false)
        } else {
            activity.findViewById<ImageView>(R.id.iv_share).apply {
                visibility(true)
                clickT(1000, AbsStageActivityInitDataClosure1x3x4(stageRef))
            }
        }

        // 快速滚动
        StageFastScroller(activity.findViewById(R.id.rv_list))
        // 竖版分页
        if (current.pageList.size > 0) {
            StageSnapHelper().attachToRecyclerView(activity.findViewById(R.id.rv_list))

            activity.verticalHelper = OrientationHelper.createVerticalHelper(
                activity.findViewById<RecyclerView>(R.id.rv_list).layoutManager
            )
            activity.findViewById<RecyclerView>(R.id.rv_list)
                .addOnScrollListener(AbsStageActivityInitDataClosure1x3x5(activity))
        }

        // 跳转到指定页
        activity.intent.getStringExtra("pageMapping")?.let { order ->
            current.pageList.forEachIndexed { pos, page ->
                if (page.order == order.toInt()) {
                    // The offset mirrors the pagePos tagging above. Because positions must be
                    // above 0, a match at index 0 outside StageActivity never scrolls. If several
                    // pages match the order, the last one scrolls.
                    val position =
                        pos + (if (activity is StageActivity) 1 else 0)
                    if (position > 0 && position < activity.findViewById<RecyclerView>(R.id.rv_list)
                            .adapter!!.itemCount
                    ) {
                        (activity.findViewById<RecyclerView>(R.id.rv_list)
                            .layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(position, 0)
                        activity.findViewById<Toolbar>(R.id.toolbar)
                            .translationY = -BarUtils.getActionBarHeight().toFloat()
                    }
                }
            }
            // When a pageMapping is present, the toolbar is pushed up by the action bar height
            // even if no page matched, and the shadow is moved with it.
            activity.findViewById<Toolbar>(R.id.toolbar).translationY =
                -BarUtils.getActionBarHeight().toFloat()
            activity.findViewById<View>(R.id
                .toolbar_shadow).translationY =
                        activity.findViewById<Toolbar>(R.id.toolbar).translationY
        }
    }
}
