package ui.widget

/**
 * Views whose shape can be replaced through a single setter.
 */
interface ShapeAware {

    fun setShapeModel(value: i.i.a.e.w.l_2)
}
