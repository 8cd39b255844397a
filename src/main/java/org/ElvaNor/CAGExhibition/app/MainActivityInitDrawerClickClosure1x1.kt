/*
 * Drawer action with no state that opens the contact-us screen as a new activity.
 */
package org.ElvaNor.CAGExhibition.app

import com.blankj.utilcode.util.ActivityUtils
import org.ElvaNor.CAGExhibition.more.ContactUsActivity

object MainActivityInitDrawerClickClosure1x1 : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(ContactUsActivity::class.java)
    }
}
