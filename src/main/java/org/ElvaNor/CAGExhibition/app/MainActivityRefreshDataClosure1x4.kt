package org.ElvaNor.CAGExhibition.app

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.LoadingLayout

/**
 * Handles a failed toc refresh and ignores the code and reason. The network state is shown only
 * when no toc has loaded yet, and existing content otherwise stays.
 */
class MainActivityRefreshDataClosure1x4(private val activity: MainActivity) : (Int, String) -> Unit {
    override fun invoke(code: Int, reason: String) {
        // No toc loaded yet: show the full-screen network state
        val tempToc = activity.toc
        if (tempToc == null) {
            val loadingLayout =
                activity.findViewById<LoadingLayout>(R.id.loading_layout)
            loadingLayout.showByNetwork()
        }
    }
}
