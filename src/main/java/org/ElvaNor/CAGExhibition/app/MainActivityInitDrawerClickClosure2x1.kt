/*
 * Drawer action that shows a new language fragment through the activity's support fragment
 * manager.
 */
package org.ElvaNor.CAGExhibition.app

import org.ElvaNor.CAGExhibition.more.LangFragment

class MainActivityInitDrawerClickClosure2x1(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        LangFragment().showFragment(activity.supportFragmentManager)
    }

}
