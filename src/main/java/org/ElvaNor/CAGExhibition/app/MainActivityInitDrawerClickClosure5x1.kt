/*
 * Drawer action that shows a new settings fragment through the activity's support fragment
 * manager.
 */
package org.ElvaNor.CAGExhibition.app

import org.ElvaNor.CAGExhibition.more.SettingsFragment

class MainActivityInitDrawerClickClosure5x1(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        SettingsFragment().showFragment(activity.supportFragmentManager)
    }

}
