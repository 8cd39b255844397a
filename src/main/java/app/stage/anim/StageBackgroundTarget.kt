package app.stage.anim

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import org.ElvaNor.CAGExhibition.stage.StageRecyclerView

class StageBackgroundTarget(
  private val recyclerView: StageRecyclerView,
  private val background: Drawable,
  width: Int
) : i.e.a.q.h.g_2<Any>(width, 1) {

  /**
   * The loaded image is drawn over the given background in one LayerDrawable, and layout is
   * requested so the list measures the new drawable.
   */
  override fun b(resource2: Any, transition: i.e.a.q.i.b<in Any>?) {
    val d = resource2 as Drawable
    recyclerView.setDrawable(LayerDrawable(arrayOf(background, d)))
    recyclerView.requestLayout()
    recyclerView.invalidate()
  }
}
