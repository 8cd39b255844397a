/*
 * Acts as a setup block for a token-sync request. When invoked, it binds the request to the main
 * activity and installs a loader that calls syncToken with the token, the sequence and "android".
 * It also sets a success handler that updates the topic manager.
 */
package org.ElvaNor.CAGExhibition.fcm

import push.fcm.FcmTopicManager

import org.ElvaNor.CAGExhibition.util.SequenceHelper

import m.g.f.a

import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.api.util.Request
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.StatusModel

class FcmUtilUploadTokenClosure(
        val token: String,
        val topicManager: FcmTopicManager
): (Request<StatusModel, BaseModel<StatusModel>>) -> Unit {
    override fun invoke(request: Request<StatusModel, BaseModel<StatusModel>>) {
        request.lifecycleOwner = { App.getInstance().findMainActivity() }.invoke()
        request.setLoader {
            AppClient.instance
                .syncToken(
                        a.J(token),
                        a.J(SequenceHelper.getInstance().getSequence()),
                        "android")
        }
        // Only a response status of 200 sets isTokenSync to true; any other status leaves the flag
        // as it was.
        request.onSuccess = { if (it.status == 200) topicManager.isTokenSync = true }
    }
}
