/*
 * Callback that switches the activity's loading_layout to its empty state.
 */
package org.ElvaNor.CAGExhibition.more

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.LoadingLayout

class AboutUsActivityInitDataClosure1x1(private val activity: AboutUsActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<LoadingLayout>(R.id.loading_layout).showEmpty()
    }
}
