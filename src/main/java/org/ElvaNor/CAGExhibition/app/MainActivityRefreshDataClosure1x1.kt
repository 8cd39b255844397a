/*
 * Callback that switches the loading layout to its empty state only while the activity's toc is
 * still null.
 */
package org.ElvaNor.CAGExhibition.app

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.LoadingLayout

class MainActivityRefreshDataClosure1x1(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if (activity.toc == null) {
            activity.findViewById<LoadingLayout>(R.id.loading_layout).showEmpty()
        }
    }
}
