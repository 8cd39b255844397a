package app.stage.anim

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import org.ElvaNor.CAGExhibition.stage.StageRecyclerView
import org.ElvaNor.CAGExhibition.stage.setDrawable

class StageBackgroundTarget(
  private val recyclerView: StageRecyclerView,
  private val background: Drawable,
  width: Int,
  private val backModel: BackModel
) : SimpleTarget<Drawable>(width, 1) {

  /**
   * The loaded image is drawn over the given background in one LayerDrawable, and layout is
   * requested so the list measures the new drawable. A list bound to another background since
   * keeps its own.
   */
  override fun onResourceReady(resource2: Drawable, transition: Transition<in Drawable>?) {
    if (recyclerView.backModel !== backModel) return
    val d = resource2 as Drawable
    recyclerView.setDrawable(LayerDrawable(arrayOf(background, d)))
    recyclerView.requestLayout()
    recyclerView.invalidate()
  }
}
