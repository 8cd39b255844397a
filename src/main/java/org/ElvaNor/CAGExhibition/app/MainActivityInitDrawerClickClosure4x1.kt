/*
 * Drawer action with no state that opens the feedback screen as a new activity.
 */
package org.ElvaNor.CAGExhibition.app

import com.blankj.utilcode.util.ActivityUtils
import org.ElvaNor.CAGExhibition.more.FeedbackActivity

object MainActivityInitDrawerClickClosure4x1 : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(FeedbackActivity::class.java)
    }

}
