/*
 * Builds ColorStateLists for component tints from explicit colors or from theme attributes. Each
 * list is an ordered table of state rows. A view's state takes the color of the first row it
 * matches, and the empty last row matches everything, so it serves as the fallback. The alpha
 * variants build the same tables as AlphaWithParentColorStateList. The invalid defaults and the
 * theme-derived lists read colors with themeColor and !!, so a null result throws
 * NullPointerException.
 */
package ui.drawable

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import carbon.R
import carbon.drawable.AlphaWithParentDrawable.AlphaWithParentColorStateList

object ColorStateFactory {
    /**
     * Order matters: disabled wins over everything, then invalid. Indeterminate, checked,
     * activated, selected and focused all give normal, and only an enabled view in none of those
     * states gets active. For example, an enabled, checked view hits the fourth row and gets
     * normal.
     */
    fun createSolid(context: Context, @ColorInt active: Int, @ColorInt normal: Int, @ColorInt disabled: Int, @ColorInt invalid: Int = ViewUtils.themeColor(context, R.attr.carbon_colorError)!!): ColorStateList {

        return ColorStateList(arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(R.attr.carbon_state_invalid),
                intArrayOf(R.attr.carbon_state_indeterminate),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf()
        ), intArrayOf(disabled, invalid, normal, normal, normal, normal, normal, active))
    }

    /**
     * Only three rows: disabled gives normal, invalid gives invalid, and anything else gives
     * active.
     */
    fun createStroke(context: Context, @ColorInt active: Int, @ColorInt normal: Int, @ColorInt invalid: Int = ViewUtils.themeColor(context, R.attr.carbon_colorError)!!): ColorStateList {

        return ColorStateList(
                arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(R.attr.carbon_state_invalid),
                        intArrayOf()
                ), intArrayOf(normal, invalid, active)
        )
    }

    /**
     * Same eight-row table as createSolid, returned as an AlphaWithParentColorStateList.
     */
    fun createAlphaSolid(context: Context, @ColorInt active: Int, @ColorInt normal: Int, @ColorInt disabled: Int, @ColorInt invalid: Int = ViewUtils.themeColor(context, R.attr.carbon_colorError)!!): ColorStateList {

        return AlphaWithParentColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(R.attr.carbon_state_invalid),
                intArrayOf(R.attr.carbon_state_indeterminate),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf()
        ), intArrayOf(disabled, invalid, normal, normal, normal, normal, normal, active)
        )
    }

    /**
     * Same three rows as createStroke, returned as an AlphaWithParentColorStateList.
     */
    fun createAlphaStroke(context: Context, @ColorInt active: Int, @ColorInt normal: Int, @ColorInt invalid: Int = ViewUtils.themeColor(context, R.attr.carbon_colorError)!!): ColorStateList {

        return AlphaWithParentColorStateList(
                arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(R.attr.carbon_state_invalid),
                        intArrayOf()
                ), intArrayOf(normal, invalid, active)
        )
    }

    /**
     * Same eight-row table as createSolid, with every color passed explicitly and no Context
     * needed.
     */
    fun createStateList(@ColorInt active: Int, @ColorInt normal: Int, @ColorInt disabled: Int, @ColorInt invalid: Int): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(R.attr.carbon_state_invalid),
                intArrayOf(R.attr.carbon_state_indeterminate),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf()
        ), intArrayOf(
            disabled,
            invalid,
            normal,
            normal,
            normal,
            normal,
            normal,
            active
        ))
    }

    /**
     * Masks off the alpha byte and ORs in 0x12 alpha, about 7% opacity, so accent 0xFF112233
     * becomes 0x12112233. Active and disabled are 0, fully transparent, so only invalid and the
     * five tinted states show a color.
     */
    fun createActivatedColors(context: Context): ColorStateList {
        val accentLight = ViewUtils.themeColor(context, R.attr.carbon_colorControlActivated)!!
        val error = ViewUtils.themeColor(context, R.attr.carbon_colorError)!!
        val translucent = 0x12000000

        // The argument order is active, normal, disabled, invalid.
        return createStateList(0, (accentLight and 0xffffff) or translucent, 0, (error and 0xffffff) or translucent)
    }

    /**
     * Same recipe as createActivatedColors, tinted from colorPrimary.
     */
    fun createPrimaryColors(context: Context): ColorStateList {
        val accentColor = ViewUtils.themeColor(context, R.attr.colorPrimary)!!
        val error = ViewUtils.themeColor(context, R.attr.carbon_colorError)!!
        val translucent = 0x12000000

        return ColorStateFactory.createStateList(0, (accentColor and 0xffffff) or translucent, 0, (error and 0xffffff) or translucent)
    }

    /**
     * Same recipe again, tinted from colorSecondary.
     */
    fun createSecondaryColors(context: Context): ColorStateList {
        val accentColor = ViewUtils.themeColor(context, R.attr.colorSecondary)!!
        val error = ViewUtils.themeColor(context, R.attr.carbon_colorError)!!
        val translucent = 0x12000000

        return ColorStateFactory.createStateList(0, (accentColor and 0xffffff) or translucent, 0, (error and 0xffffff) or translucent)
    }
}
