package org.ElvaNor.CAGExhibition.app

import i.d.a.c.a
import org.ElvaNor.CAGExhibition.more.ContactUsActivity

object MainActivityInitDrawerClickClosure1x1 : () -> Unit {
    override fun invoke() {
        a.D(ContactUsActivity::class.java)
    }
}
