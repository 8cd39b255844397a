/*
 * Drawer action that shows a new about-app fragment through the activity's support fragment
 * manager.
 */
package org.ElvaNor.CAGExhibition.app

import org.ElvaNor.CAGExhibition.more.AboutAppFragment

class MainActivityInitDrawerClickClosure6x1(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        AboutAppFragment().showFragment(activity.supportFragmentManager)
    }

}
