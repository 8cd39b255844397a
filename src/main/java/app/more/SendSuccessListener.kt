package app.more

import android.content.DialogInterface
import org.ElvaNor.CAGExhibition.more.LeaveMessageFragment

/** Agreement to send the message: sends it (as LeaveMessageClickListener). */
class SendSuccessListener(fragment: LeaveMessageFragment) :
    DialogInterface.OnClickListener by LeaveMessageClickListener(fragment)
