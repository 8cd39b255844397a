package ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas

/**
 * Views that draw their own elevation shadow; drawShadow renders it onto the given canvas.
 */
interface Elevatable {

    /**
     * Spot counterpart of setOutlineAmbientShadowColor below.
     */
    fun setOutlineSpotShadowColor(color: ColorStateList)

    /**
     * @param color the new Z-translation elevation ambient shadow color.
     * @see View.getOutlineAmbientShadowColor
     * @see View.setOutlineAmbientShadowColor
     * @see View.getOutlineSpotShadowColor
     * @see View.setOutlineSpotShadowColor
     */
    fun setOutlineAmbientShadowColor(color: ColorStateList)

    /**
     * @return the Z-translation elevation shadow color.
     * @see View.getOutlineAmbientShadowColor
     * @see View.setOutlineAmbientShadowColor
     * @see View.getOutlineSpotShadowColor
     * @see View.setOutlineSpotShadowColor
     */
    var elevationShadowColor: ColorStateList

    /**
     * The base, elevation component of the Z translation.
     */
    var elevation: Float

    /**
     * @return the Z translation of this view
     */
    var translationZ: Float

    /**
     * Draws the shadow of this view.
     *
     * @param canvas the canvas to draw on
     */
    fun drawShadow(canvas: Canvas)
}
