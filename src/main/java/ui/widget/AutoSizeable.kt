/*
 * Contract for setting a view's text auto-size mode, its minimum and maximum sizes, and its step
 * granularity.
 */
package ui.widget

import carbon.widget.AutoSizeTextMode

interface AutoSizeable {

    fun setAutoSizeText(value: AutoSizeTextMode)
    fun setMaxTextSize(size: Float)
    fun setMinTextSize(size: Float)
    fun setAutoSizeStepGranularity(size: Float)

}
