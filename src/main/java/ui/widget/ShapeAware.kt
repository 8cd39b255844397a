/*
 * Contract for components that accept a Material ShapeAppearanceModel for their shape.
 */
package ui.widget

interface ShapeAware {

    fun setShapeModel(value: com.google.android.material.shape.ShapeAppearanceModel)
}
