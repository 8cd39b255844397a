/*
 * Drawer action that shows a new share-app fragment through the activity's support fragment
 * manager.
 */
package org.ElvaNor.CAGExhibition.app

import org.ElvaNor.CAGExhibition.more.ShareAppFragment

class MainActivityInitDrawerClickClosure7x1(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        ShareAppFragment().showFragment(activity.supportFragmentManager)
    }

}
