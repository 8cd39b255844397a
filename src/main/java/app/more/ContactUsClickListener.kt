/*
 * Forwards a click to submitContact on the fragment's host activity; the cast throws unless the
 * fragment is attached to a ContactUsActivity.
 */
package app.more

import android.view.View
import org.ElvaNor.CAGExhibition.more.ContactUsActivity
import org.ElvaNor.CAGExhibition.more.ThreePartyFragment

class ContactUsClickListener constructor(private val fragment: ThreePartyFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        val activity = fragment.activity as ContactUsActivity
        activity.submitContact()
    }
}
