/*
 * Handles a failed stage load with no cache: it marks loading as finished and hides the share
 * button, ignoring both the status and the text passed in.
 */
package org.ElvaNor.CAGExhibition.stage

import android.widget.ImageView
import org.ElvaNor.CAGExhibition.R

internal class AbsStageActivityInitDataClosure1x4(private val activity: AbsStageActivity) :
    (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        activity.onDataLoaded()
        activity.findViewById<ImageView>(R.id.iv_share).visibility(false)
    }
}
