/*
 * A bottom dialog that carries an intent and a package manager for sharing.
 */
package org.ElvaNor.CAGExhibition.view.shareDialog

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager

class ShareSheetDialog(activity: Activity) : BaseBottomDialog(activity) {

    /**
     * Both fields are lateinit, so reading one before it is assigned throws.
     */
    lateinit var intent: Intent
    lateinit var packageManager: PackageManager

}
