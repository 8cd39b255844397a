package org.ElvaNor.CAGExhibition.app

import i.d.a.c.a
import org.ElvaNor.CAGExhibition.more.MessageActivity

object MainActivityInitDrawerClickClosure9x1 : () -> Unit {
    override fun invoke() {
        a.D(MessageActivity::class.java)
    }
}
