/*
 * Sets up one feedback request: its loader sends the message, the type, the encoded sequence and a
 * fixed platform string. Either result dismisses the activity's progress dialog. Status 200 goes
 * to onSendSuccess, while other statuses and errors re-enable the send button and show a
 * network-error toast.
 */
package org.ElvaNor.CAGExhibition.more

import app.ext.encode
import app.ext.setEnabledState
import app.ext.showToast
import app.ext.text
import java.util.concurrent.atomic.AtomicReference
import kotlinx.android.synthetic.main.activity_feedback.*
import lib.util.SequenceManager
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.api.util.Request
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.StatusModel

class FeedbackActivitySendDataClosure3(
    private val msg: AtomicReference<String?>,
    private val type: Int,
    private val activity: FeedbackActivity
) : (Request<StatusModel, BaseModel<StatusModel>>) -> Unit {
    override fun invoke(request: Request<StatusModel, BaseModel<StatusModel>>) {
        request.setLoader {
            // msg is read when the loader runs, not when invoke is called; null is sent as an
            // empty string.
            AppClient.instance.sendFeedBack(
                msg.get() ?: "",
                type,
                SequenceManager.getInstance().sequence.encode(),
                "android"
            )
        }
        request.onSuccess = {
            activity.progressDialog.dismiss()
            if (it.status == 200) activity.onSendSuccess() else {
                // Re-enabling the button lets the user retry.
                activity.btn_send.setEnabledState(true)
                showToast(text(R.string.network_error))
            }
        }
        // The error code and message are ignored; every error gets the same toast.
        request.onError = { _: Int, _: String ->
            activity.progressDialog.dismiss()
            activity.btn_send.setEnabledState(true)
            showToast(text(R.string.network_error))
        }
    }
}
