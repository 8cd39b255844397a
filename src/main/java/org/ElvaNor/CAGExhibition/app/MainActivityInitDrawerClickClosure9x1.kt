/*
 * A stateless singleton callback that opens MessageActivity, with no extras, whenever it is
 * invoked.
 */
package org.ElvaNor.CAGExhibition.app

import com.blankj.utilcode.util.ActivityUtils
import org.ElvaNor.CAGExhibition.more.MessageActivity

/**
 * Implementing () -> Unit lets it be passed wherever a no-argument callback is expected.
 */
object MainActivityInitDrawerClickClosure9x1 : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(MessageActivity::class.java)
    }
}
