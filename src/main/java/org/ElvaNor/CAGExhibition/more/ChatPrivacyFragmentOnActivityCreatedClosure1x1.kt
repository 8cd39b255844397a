/*
 * List adapter for the platform switches. Each row is cast to PlatformBean and labeled with a
 * fixed string for the "chat" platform, or with the platform's name otherwise. Its checked state
 * is read from PrivacyPreferences.
 */
package org.ElvaNor.CAGExhibition.more

import androidx.appcompat.widget.SwitchCompat
import i.d.a.c.r_2
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.lorsavan.livechat.PlatformBean
import app.more.PlatformCheckedListener
import app.more.PrivacyPreferences

class ChatPrivacyFragmentOnActivityCreatedClosure1x1(val platforms: List<PlatformBean>) :
        BaseListAdapter<Any>() {
    init {
        setData(platforms)
    }

    override fun bind(holder: ViewHolder, item: Any) {
        // The adapter is filled from platforms in init, so any non-PlatformBean item would throw
        // ClassCastException here.
        val platformBean: PlatformBean = item as PlatformBean
        holder.itemView.findViewById<SwitchCompat>(R.id.switch_compat).let {
            if (platformBean.platform == "chat") {
                it.text = r_2.a().getString(2131886202)
            } else {
                it.text = platformBean.name
            }
            // Clearing the listener first stops the isChecked restore from firing the listener
            // left on this switch by a previous binding. The row's own listener is attached only
            // after that.
            it.setOnCheckedChangeListener(null)
            it.isChecked = PrivacyPreferences.isAccepted(platformBean.platform)
            it.setOnCheckedChangeListener(PlatformCheckedListener(platformBean))
        }
    }

    override fun layoutId() = 2131558533
}
