/*
 * Binds an ImageModel into a horizontally scrolling row of thumbnails, with a title, a top margin
 * and, on tablets, extra spacing. The first bind of a holder's inner RecyclerView creates the
 * adapter and the snap behaviour. Phones get a pager snap with a page counter and swipe counting
 * on the stage activity; other devices get a start-aligned gravity snap with 24dp gaps. Later
 * binds only resubmit the list. The adapter and snap helper are created once, so they read the
 * imageModel field at run time and always see the latest bind's model.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ActivityUtils
import app.util.show
import app.util.setTopMargin
import app.util.setTextOrHide
import app.util.hide
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.click.ScrollClickListener
import app.view.spacing.MarginAdjuster
import app.view.spacing.PaddingAdjuster
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import i.d.a.c.d0
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.ImageModel
import org.ElvaNor.CAGExhibition.model.PhotoBean
import org.ElvaNor.CAGExhibition.photos.PhotosActivity
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity
import org.ElvaNor.CAGExhibition.stage.DragScaleImageView
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.view.CarbonLinearLayout
import org.ElvaNor.CAGExhibition.view.CarbonTextView
import org.ElvaNor.CAGExhibition.view.itemdecoration.LinearSpacingDecor

/**
 * 横向滑动的图片列表
 */
@Suppress("UNCHECKED_CAST")
class ImageHViewHolder(itemView: View) : BaseTypeViewHolder(itemView) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    // 持有引用
    var pagerSnapHelper: PagerSnapHelper? = null

    /** The model of the latest bind, which the list's items and snaps read. */
    private var imageModel: ImageModel? = null

    /**
     * Lazily resolves the hint offset: it starts at +20dp in pixels, and RTL layouts null it so
     * the elvis yields the negative. At density 2 this gives 40 px for LTR and -40 px for RTL.
     */
    val sildeX: Int by lazy {
        var slideX: Int? = SizeUtils.dp2px(20f)
        if (LocaleUtil.isRtl()) {
            slideX = null
        }
        slideX ?: -SizeUtils.dp2px(20f)
    }

    /** The hint slide offset as the lazy ScrollClickListener reads. */
    @JvmField
    val slideX: Lazy<Int> = lazy { sildeX }

    /**
     * A null model returns at once and leaves the row's views as the previous bind left them.
     */
    override fun bind(typeModel: BaseTypeModel?) {
        typeModel ?: return

        // The list is null off tablets, so the safe-call adds below are skipped there.
        val adjusters: ArrayList<Any>? = if (App.instance.isTablet()) ArrayList() else null
        val tvModelTitle = itemView.findViewById<TextView>(R.id.tv_model_title)

        if (App.instance.isTablet()) {
            val marginAdjuster = MarginAdjuster(tvModelTitle, 32, 64)
            marginAdjuster.apply()
            if (App.instance.isTablet()) {
                adjusters?.add(marginAdjuster)
            }
        }

        val rvList = itemView.findViewById<RecyclerView>(R.id.rv_list)

        if (App.instance.isTablet()) {
            val paddingAdjuster = PaddingAdjuster(rvList, 32, 64)
            paddingAdjuster.apply()
            if (App.instance.isTablet()) {
                adjusters?.add(paddingAdjuster)
            }
        }

        // This looks up the same view as tvModelTitle above.
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_model_title)
        // The cast throws ClassCastException for any other model type, and smart-casts typeModel
        // to ImageModel for the rest of the method.
        typeModel as ImageModel
        // This must be set before the adapter or snap helper run, because both read it with !! and
        // would throw on a holder never bound.
        imageModel = typeModel
        tvTitle.setTextOrHide(typeModel.title)

        // The first row's top margin is 0 when d0.e returns true for the title, otherwise dp24;
        // every other row gets dp16.
        if (isFirstItem()) {
            val isEllipsized = d0.e(itemView.findViewById<TextView>(R.id.tv_model_title))
            if (isEllipsized) {
                itemView.setTopMargin(0)
            } else {
                itemView.setTopMargin(m.g.f.a.p1(R.dimen.dp24, null, 1).toInt())
            }
        } else {
            itemView.setTopMargin(m.g.f.a.p1(R.dimen.dp16, null, 1).toInt())
        }

        val rv = itemView.findViewById<RecyclerView>(R.id.rv_list)

        // A null adapter marks the first bind of this RecyclerView, so the snap helper and
        // decoration are attached only here. Attaching a second SnapHelper throws because a fling
        // listener is already set, and each repeated decoration would add more spacing.
        if (rv.adapter == null) {
            rv.adapter = object : BaseListAdapter<ImageModel.ListBean>() {
                override fun getLayoutId(): Int {
                    return R.layout.item_img_hor
                }

                override fun bindItem(holder: ViewHolder, item: ImageModel.ListBean) {
                    holder.itemView.let { view ->
                        val innerHeight: Int
                        // Paint style uses a 4:3 thumbnail; other styles use 16:9. innerHeight
                        // holds a dimension resource id, not pixels.
                        if (imageModel!!.style == "paint") {
                            view.findViewById<DragScaleImageView>(R.id.iv_thumbnail).setRatio("4:3")
                            innerHeight = R.dimen.dp220
                        } else {
                            view.findViewById<DragScaleImageView>(R.id.iv_thumbnail).setRatio("16:9")
                            innerHeight = R.dimen.dp165
                        }
                        // Only tablets override the thumbnail width; phones keep the layout's
                        // width.
                        if (App.instance.isTablet()) {
                            view.findViewById<DragScaleImageView>(R.id.iv_thumbnail).layoutParams.width =
                                if (App.instance.isLargeTablet) {
                                    // Tablet thumbnail width splits the screen width left after
                                    // fixed insets: large tablets show 2 or 3 across, other
                                    // tablets 2, depending on ScreenUtils.isPortrait(). E.g. with m() at 1200
                                    // px and N(272f) at 544 px, (1200 - 544) / 3 = 218 px.
                                    if (ScreenUtils.isPortrait())
                                        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(248f)) / 2
                                    else
                                        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(272f)) / 3
                                } else {
                                    // Other tablets always show two across, e.g. a 800 px portrait
                                    // screen at density 2 gives (800 - 224) / 2 = 288 px.
                                    if (ScreenUtils.isPortrait())
                                        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(112f)) / 2
                                    else
                                        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(248f)) / 2
                                }
                        }
                        // The f0 result of the name picks between the E0 and h0 sources. Both
                        // calls then pass scale 1.0 on phones and 0.5 otherwise, with the same
                        // innerHeight.
                        item.let { imageInfoBean ->
                            if (m.g.f.a.f0(imageInfoBean.name) == "paint") {
                                m.g.f.a.C0(
                                    view.findViewById<DragScaleImageView>(R.id.iv_thumbnail),
                                    m.g.f.a.E0(imageInfoBean.name, imageParam, true),
                                    if (App.instance.isPhone()) 1.0f else 0.5f,
                                    innerHeight,
                                    false,
                                    8
                                )
                            } else {
                                m.g.f.a.C0(
                                    view.findViewById<DragScaleImageView>(R.id.iv_thumbnail),
                                    m.g.f.a.h0(imageInfoBean.name, imageParam, false, false, 6),
                                    if (App.instance.isPhone()) 1.0f else 0.5f,
                                    innerHeight,
                                    false,
                                    8
                                )
                            }
                        }
                        // The click passes the whole current list, not only the tapped item, so
                        // the photo screen can page through every image.
                        m.g.f.a.v(view, 0L, {
                            val start = view.context
                            // The inner holder's layoutPosition is the start index, so the viewer
                            // opens on the tapped image.
                            val index = holder.layoutPosition

                            val list = currentList.mapTo(ArrayList<PhotoBean>()) { item ->
                                PhotoBean(
                                    m.g.f.a.G(item.name, imageParam),
                                    item.info
                                )
                            }

                            // The style is read at click time, so it reflects the latest bind
                            // rather than the bind that created the adapter.
                            val cls = imageModel!!.style
                            PhotosActivity.launcher.start(
                                start,
                                index,
                                list,
                                cls,
                                "阶段"
                            )
                        }, 1)
                    }
                }
            }
            // This unchecked cast is what the class-level suppression covers.
            val adapter = rv.adapter as BaseListAdapter<ImageModel.ListBean>
            adapter.submitList((typeModel as ImageModel).list)
            // On phones the counter starts at "1/N" and is updated on each fling.
            if (App.instance.isPhone()) {
                itemView.findViewById<CarbonTextView>(R.id.tv_cur_page).show()
                itemView.findViewById<CarbonTextView>(R.id.tv_cur_page).text =
                    String.format("%d/%d", 1, typeModel.list.size)
                // findTargetSnapPosition runs on a fling. It shows snapPos + 1 as the one-based
                // page, e.g. target 2 of 5 shows "3/5".
                pagerSnapHelper = object : PagerSnapHelper() {
                    override fun findTargetSnapPosition(
                        layoutManager: RecyclerView.LayoutManager?,
                        velocityX: Int,
                        velocityY: Int
                    ): Int {
                        val snapPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                        itemView.findViewById<CarbonTextView>(R.id.tv_cur_page).text =
                            String.format("%d/%d", snapPos + 1, imageModel!!.list.size)
                        // Swipes are counted only while a stage activity is on top, at most 3 in
                        // total.
                        if (ActivityUtils.getTopActivity() is AbsStageActivity) { // 仅在阶段页面中统计滑动次数
                            val abs = ActivityUtils.getTopActivity() as AbsStageActivity
                            // The key concatenates currentPage and this row's layoutPosition, e.g.
                            // page 1 and row 2 give "12", so each row adds to the count once.
                            // imageSwipePosList.value must be non-null or !! throws.
                            if (abs.imageListSwipeCount < 3
                                && !abs.imageSwipePosList.value!!.contains("$currentPage$layoutPosition")
                            ) {
                                abs.imageListSwipeCount = abs.imageListSwipeCount + 1
                                abs.imageSwipePosList.value!!.add("$currentPage$layoutPosition")
                            }
                        }
                        return snapPos
                    }
                }
                // Kept in the field so the helper stays referenced after bind returns.
                pagerSnapHelper?.attachToRecyclerView(rv)   // ✅ 只绑一次，保存到字段
            } else {
                // The helper is stored in rv.tag so that later binds can find it without attaching
                // a new one.
                val snapHelper = GravitySnapHelper(Gravity.START)
                snapHelper.h = true
                snapHelper.attachToRecyclerView(rv)
                rv.addItemDecoration(LinearSpacingDecor(0, SizeUtils.dp2px(24f)))
                rv.tag = snapHelper as GravitySnapHelper
            }
        } else {
            // 回收重新绑定：只刷新数据，不再重复吸附
            val existingHelper = rv.tag as? GravitySnapHelper
            // Phones never set the tag, so this safe cast yields null there and Z0 is skipped.
            existingHelper?.let { m.g.f.a.Z0(it) }
            val adapter = rv.adapter as BaseListAdapter<ImageModel.ListBean>
            adapter.submitList((typeModel as ImageModel).list)
            // This rebinds every item so thumbnails re-read imageModel's style, which may differ
            // from the previous model's.
            rv.adapter?.notifyDataSetChanged()
        }
        // rv.context must be an AbsStageActivity here, or the cast throws ClassCastException.
        if (App.instance.isPhone() && (rv.context as AbsStageActivity).showSwipeHint) {
            val llMorePrompt = itemView.findViewById<CarbonLinearLayout>(R.id.ll_more_prompt)
            // In Burmese the prompt gets a 14dp corner radius and a fixed 28dp height.
            if (LocaleUtil.isBurmese()) {
                llMorePrompt.setCornerRadius(SizeUtils.dp2px(14f).toFloat())
                llMorePrompt.layoutParams.height = SizeUtils.dp2px(28f)
            }
            llMorePrompt.show()
            // The listener receives this holder and reads slideX from it.
            llMorePrompt.setOnClickListener(ScrollClickListener(this))
        } else {
            // Hiding is explicit, because a recycled holder may still show the prompt from an
            // earlier bind.
            itemView.findViewById<CarbonLinearLayout>(R.id.ll_more_prompt).hide()
        }
    }
}
