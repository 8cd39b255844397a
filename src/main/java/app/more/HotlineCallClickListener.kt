/*
 * Forwards a click in the hotline fragment to its host activity; the cast assumes the host is a
 * ContactUsActivity.
 */
package app.more

import android.view.View
import org.ElvaNor.CAGExhibition.more.ContactUsActivity
import org.ElvaNor.CAGExhibition.more.GospelHotlineFragment

internal class HotlineCallClickListener(private val fragment: GospelHotlineFragment) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            (activity as ContactUsActivity).onHotlineClick()
        }
    }
}
