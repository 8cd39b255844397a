package org.ElvaNor.CAGExhibition.util

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * A Drawer listener for the close event
 */
class ViewCloseAndStartActivityClosure(
    private val drawerLayout: DrawerLayout,
    private val onClosed: () -> Unit
): DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerClosed(drawerView: View) {
        drawerLayout.removeDrawerListener(this)  // remove self
        onClosed()
    }
}
