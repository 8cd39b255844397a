package org.ElvaNor.CAGExhibition.app

import i.d.a.c.a
import org.ElvaNor.CAGExhibition.more.FeedbackActivity

object MainActivityInitDrawerClickClosure4x1 : () -> Unit {
    override fun invoke() {
        a.D(FeedbackActivity::class.java)
    }

}
