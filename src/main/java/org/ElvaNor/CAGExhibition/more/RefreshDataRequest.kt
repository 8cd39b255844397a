/*
 * A function object that configures a Request. It sets the call that posts the message text and
 * contact info with platform "android" and a sequence value, then sets success and error handlers
 * that report to the fragment. Sending happens only when the Request runs that call.
 */
package org.ElvaNor.CAGExhibition.more

import com.blankj.utilcode.util.ToastUtils
import org.ElvaNor.CAGExhibition.util.SequenceHelper
import m.g.f.a
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.api.util.Request
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.StatusModel

class RefreshDataRequest(
    private val content: String,
    private val contactInfo: String,
    private val fragment: LeaveMessageFragment
) : (Request<StatusModel, BaseModel<StatusModel>>) -> Unit {

    override fun invoke(request: Request<StatusModel, BaseModel<StatusModel>>) {
        request.call {
            AppClient.instance.sendMessage(
                content,
                contactInfo,
                "android",
                a.J(SequenceHelper.getInstance().getSequence(), null, 1)
            )
        }

        // Both handlers call fragment.setLoading(true) first. Only status 200 counts as sent; any
        // other status shows the same error toast as a failed request.
        request.onSuccess = { model ->
            fragment.setLoading(true)
            if (model.status == 200) fragment.onSendSuccess()
            else ToastUtils.showShort(a.j(R.string.sorry_there_is_an_error))
        }

        request.onError = { _, _ ->
            fragment.setLoading(true)
            ToastUtils.showShort(a.j(R.string.sorry_there_is_an_error))
        }
    }
}
