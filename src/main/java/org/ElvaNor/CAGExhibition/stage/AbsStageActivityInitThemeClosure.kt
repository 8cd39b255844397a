/*
 * Drives the toolbar's look from the list's scroll offset. Within the first scrollRange pixels,
 * the toolbar stays in place while its background fades in and, when tintIcons is set, the icon
 * tint blends between two colors. Past that range, the background is fixed at -0x1 and the toolbar
 * slides up or down with the scroll, within bounds. The background color is stored in
 * lastShownPosition and the tint in savedPosition, and the shadow's visibility is later decided
 * from lastShownPosition. Nothing changes while fontScalePopup is showing.
 */
package org.ElvaNor.CAGExhibition.stage

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import org.ElvaNor.CAGExhibition.R

internal class AbsStageActivityInitThemeClosure(
    private val activity: AbsStageActivity,
    private val scrollRange: Int,
    private val tintIcons: Boolean,
    private val colorEvaluator: ArgbEvaluator,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (activity.fontScalePopup.isShowing) {
            return
        }
        // The fraction is offset / scrollRange: with a range of 200 and an offset of 50 it is
        // 0.25, giving alpha (0.25 * 255).toInt() = 63. With a range of 0 and an offset of 0, the
        // fraction is NaN, which becomes alpha 0.
        if (activity.findViewById<RecyclerView>(R.id.rv_list)
            .computeVerticalScrollOffset() in 0..scrollRange
        ) {
            val fraction = activity.findViewById<RecyclerView>(R.id.rv_list)
                .computeVerticalScrollOffset().toFloat() / scrollRange
            activity.lastShownPosition =
                // 到头为255
                Color.argb((fraction * 255).toInt(), 255, 255, 255)
            if (!activity.fontScalePopup.isShowing) {
                activity.findViewById<Toolbar>(R.id.toolbar)
                    .setBackgroundColor(activity.lastShownPosition)
            }

            if (tintIcons) {
                // The tint is blended from -0x1 at offset 0 to -0xdad6cd at the end of the range.
                // Each drawable is mutated before filtering so the tint stays on this view's copy.
                activity.savedPosition =
                    colorEvaluator.evaluate(fraction, -0x1, -0xdad6cd) as Int
                if (!activity.fontScalePopup.isShowing) {
                    activity.findViewById<Toolbar>(R.id.toolbar).navigationIcon?.mutate()
                        ?.setColorFilter(
                            activity.savedPosition, PorterDuff.Mode.SRC_IN
                        )
                    activity.findViewById<ImageView>(R.id.iv_font).drawable.mutate()
                        .setColorFilter(
                            activity.savedPosition, PorterDuff.Mode.SRC_IN
                        )
                    activity.findViewById<ImageView>(R.id.iv_share).drawable.mutate()
                        .setColorFilter(
                            activity.savedPosition, PorterDuff.Mode.SRC_IN
                        )
                    activity.findViewById<ImageView>(R.id.iv_toc).drawable.mutate()
                        .setColorFilter(
                            activity.savedPosition, PorterDuff.Mode.SRC_IN
                        )
                }
            }

            // Inside the range the toolbar is always fully in place.
            activity.findViewById<Toolbar>(R.id.toolbar).translationY = 0f
        } else {
            if (tintIcons) {
                // Outside the range, icons are re-tinted only when the tint is not already the end
                // color, so repeated scroll steps skip the work.
                if (activity.savedPosition != -0xdad6cd) {
                    activity.savedPosition = -0xdad6cd
                    if (!activity.fontScalePopup.isShowing) {
                        activity.findViewById<Toolbar>(R.id.toolbar).navigationIcon?.mutate()
                            ?.setColorFilter(
                                activity.savedPosition, PorterDuff.Mode.SRC_IN
                            )
                        activity.findViewById<ImageView>(R.id.iv_font).drawable.mutate()
                            .setColorFilter(
                                activity.savedPosition,
                                PorterDuff.Mode.SRC_IN
                            )
                        activity.findViewById<ImageView>(R.id.iv_share).drawable.mutate()
                            .setColorFilter(
                                activity.savedPosition,
                                PorterDuff.Mode.SRC_IN
                            )
                        activity.findViewById<ImageView>(R.id.iv_toc).drawable.mutate()
                            .setColorFilter(
                                activity.savedPosition,
                                PorterDuff.Mode.SRC_IN
                            )
                    }
                }
            }

            activity.lastShownPosition = -0x1
            if (!activity.fontScalePopup.isShowing) {
                activity.findViewById<Toolbar>(R.id.toolbar)
                    .setBackgroundColor(activity.lastShownPosition)
            }

            // The toolbar moves against dy and is clamped to the range -scrollRange..0. From -30,
            // dy 20 gives -50, while dy -40 gives 10, which is clamped to 0.
            val pos = activity.findViewById<Toolbar>(R.id.toolbar).translationY - dy
            if (pos > 0) activity.findViewById<Toolbar>(R.id.toolbar)
                .translationY = 0f else if (pos < -scrollRange) activity.findViewById<Toolbar>(
                R.id.toolbar
            ).translationY =
                -scrollRange.toFloat() else activity.findViewById<Toolbar>(R.id.toolbar).translationY =
                pos
        }
        // The shadow follows the toolbar. It is visible only when the background equals -1, which
        // happens outside the range and also at an offset of exactly scrollRange, where
        // Color.argb(255, 255, 255, 255) is -1.
        activity.findViewById<View>(R.id.toolbar_shadow).translationY =
            activity.findViewById<Toolbar>(R.id.toolbar).translationY
        if (!activity.fontScalePopup.isShowing) {
            activity.findViewById<View>(R.id.toolbar_shadow).visibility =
                if (activity.lastShownPosition == -1) View.VISIBLE else View.GONE
        }
    }
}
