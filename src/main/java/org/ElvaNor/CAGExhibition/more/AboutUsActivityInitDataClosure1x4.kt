/*
 * Ignores both arguments. It shows the loading state when NetworkUtils reports a connection and
 * the no-network state otherwise.
 */
package org.ElvaNor.CAGExhibition.more

import com.blankj.utilcode.util.NetworkUtils
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.LoadingLayout

class AboutUsActivityInitDataClosure1x4(private val activity: AboutUsActivity) :
        (Int, String) -> Unit {
    override fun invoke(i: Int, s: String) {
        if (NetworkUtils.isConnected()) {
            activity.findViewById<LoadingLayout>(R.id.loading_layout).showLoading()
        } else {
            activity.findViewById<LoadingLayout>(R.id.loading_layout).showNoNetwork()
        }
    }
}
