package lib.util

import android.view.View
import app.util.setBottomMargin
import app.util.setHorizontalMargin
import app.util.setTopMargin

// View helpers of app/util/ViewUtils.kt under the names some callers import them by.

fun View.hide(): View = apply { visibility = View.GONE }

fun View.setMarginHorizontal(margin: Int) = setHorizontalMargin(margin)

fun View.setMarginTop(margin: Int) = setTopMargin(margin)

fun View.setMarginBottom(margin: Int) = setBottomMargin(margin)

/** The device's sequence (see SequenceHelper). */
typealias SequenceManager = org.ElvaNor.CAGExhibition.util.SequenceHelper
