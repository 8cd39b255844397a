/*
 * Drawer action with no state that opens the about-us screen as a new activity.
 */
package org.ElvaNor.CAGExhibition.app

import com.blankj.utilcode.util.ActivityUtils
import org.ElvaNor.CAGExhibition.more.AboutUsActivity

object MainActivityInitDrawerClickClosure3x1 : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(AboutUsActivity::class.java)
    }
}
