/*
 * Contract for components whose stroke takes a ColorStateList and a float width.
 */
package ui.widget

import android.content.res.ColorStateList

interface Strokeable {

    fun setStroke(value: ColorStateList)

    fun setStrokeWidth(value: Float)

}
