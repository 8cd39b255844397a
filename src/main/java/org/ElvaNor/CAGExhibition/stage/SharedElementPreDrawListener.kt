/*
 * One-shot pre-draw hook that finishes a postponed shared-element enter transition. It looks up
 * the row at the given adapter position, names that row's image after the position and hands the
 * image to the callback. If the row is not laid out, it clears the exit callback instead.
 */
package org.ElvaNor.CAGExhibition.stage

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.RatioImageView

/**
 * 共享元素绘制回调
 */

class SharedElementPreDrawListener(private val recyclerView: RecyclerView, private val position: Int, private val callback: AbsStageActivity.MediaSharedElementCallback, private val activity: AbsStageActivity) : ViewTreeObserver.OnPreDrawListener {

  override fun onPreDraw(): Boolean {
    // Removed first, so this work happens on the first pre-draw only.
    recyclerView.viewTreeObserver.removeOnPreDrawListener(this)

    val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
    // Returning false cancels this drawing pass, while true lets it go ahead with the image
    // already set up.
    return if (viewHolder == null) {
      activity.setExitSharedElementCallback(null as androidx.core.app.SharedElementCallback?)
      activity.startPostponedEnterTransition()
      false
    } else {
      val imageView: ImageView = viewHolder.itemView.findViewById<RatioImageView>(R.id.item_iv)
      // Position 3 gives the transition name "3", which lets the transition pair views by that
      // name.
      imageView.transitionName = position.toString()
      callback.sharedView = imageView
      activity.startPostponedEnterTransition()
      true
    }
  }
}
