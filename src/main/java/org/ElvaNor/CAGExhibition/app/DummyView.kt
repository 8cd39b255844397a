/*
 * A plain View that calls its optional listener after each configuration change, so a host holding
 * it, such as FontScalePopup's layout, can react to rotation or resizing.
 */
package org.ElvaNor.CAGExhibition.app

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View

class DummyView : View {

    var listener: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        listener?.invoke()
    }
}
