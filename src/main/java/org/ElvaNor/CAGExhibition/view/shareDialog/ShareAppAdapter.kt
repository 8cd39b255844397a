/*
 * Shows one row per AppInfo with the app's name and icon. Each tap goes to a
 * ShareAppClickListener, which gets this adapter, the item and its holder, and through the adapter
 * it can reach shareIntent and shareSheet.
 */
package org.ElvaNor.CAGExhibition.view.shareDialog

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.inflate3
import org.ElvaNor.CAGExhibition.R
import app.launcher.ShareAppClickListener
import app.launcher.AppInfo

class ShareAppAdapter(
    val appInfoList: List<AppInfo>,
    @JvmField
    val shareIntent: Intent,
    @JvmField
    val shareSheet: ShareSheetDialog?
): RecyclerView.Adapter<ShareAppAdapter.AppInfoViewHolder>() {

    override fun getItemCount(): Int = appInfoList.size

    override fun onBindViewHolder(holder: AppInfoViewHolder, position: Int) {
        val item = appInfoList[position]
        // The holder caches no views, so both views are looked up again on every bind.
        holder.itemView.findViewById<TextView>(R.id.tv_app_name).text = item.appName
        holder.itemView.findViewById<ImageView>(R.id.iv_app_icon).setImageDrawable(item.icon)
        // A new listener is attached on each bind, so a recycled row always acts on its current
        // item.
        holder.itemView.setOnClickListener(ShareAppClickListener(this, item, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppInfoViewHolder {
        // The row layout is given as a raw resource id and inflated with inflate3.
        return AppInfoViewHolder(parent.inflate3(2131558523))
    }

    inner class AppInfoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
