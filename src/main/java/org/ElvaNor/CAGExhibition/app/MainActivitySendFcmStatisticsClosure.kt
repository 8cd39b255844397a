/*
 * Builds the statistics request for a notification. The loader sends the given notification id
 * with the platform name, and no success or error handler is set here.
 */
package org.ElvaNor.CAGExhibition.app

import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.api.util.Request
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.StatusModel

class MainActivitySendFcmStatisticsClosure(private val notificationId: String) :
    (Request<StatusModel, BaseModel<StatusModel>>) -> Unit {
    override fun invoke(request: Request<StatusModel, BaseModel<StatusModel>>) {
        request.setLoader {
            AppClient.instance.statistics(notificationId, "android")
        }
    }
}
