package org.ElvaNor.CAGExhibition.app

import i.d.a.c.a
import org.ElvaNor.CAGExhibition.more.AboutUsActivity

object MainActivityInitDrawerClickClosure3x1 : () -> Unit {
    override fun invoke() {
        a.D(AboutUsActivity::class.java)
    }
}
