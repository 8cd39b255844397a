/*
 * Font scale listener that asks the activity to restore its scroll position on any scale change,
 * ignoring the scale value itself.
 */
package org.ElvaNor.CAGExhibition.stage

import app.handlers.FontScaleListener as OnFontScaleChangeListener

/**
 * 监听字体大小调整
 */

class FontScaleListener(private val activity: AbsStageActivity) : OnFontScaleChangeListener {

  override fun onFontScaleChanged(scale: Int) {
    activity.restoreScrollPosition(true)
  }
}
