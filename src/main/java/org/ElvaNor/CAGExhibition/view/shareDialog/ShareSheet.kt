package org.ElvaNor.CAGExhibition.view.shareDialog

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launcher.AppInfo
import com.blankj.utilcode.util.ActivityUtils

/**
 * Shows the share sheet for [share] (plain text): a grid of the apps that accept ACTION_SEND; a
 * tap starts that app with the text (ShareAppClickListener) and closes the sheet. [activity]
 * defaults to the activity in front; with none, nothing is shown and null is returned.
 */
@JvmOverloads
fun showShareSheet(share: String, activity: Activity? = null): ShareSheetDialog? {
    val host = activity ?: ActivityUtils.getTopActivity() ?: return null
    val shareIntent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, share)
    val packageManager = host.packageManager
    val apps = packageManager.queryIntentActivities(shareIntent, 0).map { info ->
        AppInfo().apply {
            appPackageName = info.activityInfo.packageName
            appLauncherClassName = info.activityInfo.name
            appName = info.loadLabel(packageManager).toString()
            icon = info.loadIcon(packageManager)
        }
    }
    val dialog = ShareSheetDialog(host)
    dialog.intent = shareIntent
    dialog.packageManager = packageManager
    dialog.setContentView(RecyclerView(host).apply {
        layoutManager = GridLayoutManager(host, 4)
        adapter = ShareAppAdapter(apps, shareIntent, dialog)
    })
    dialog.show()
    return dialog
}
