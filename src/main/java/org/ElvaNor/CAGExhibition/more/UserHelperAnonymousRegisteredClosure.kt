/*
 * Wires a registration request to RegisterCall.request as loader, StoreClientId on success and
 * LogError on failure.
 */
package org.ElvaNor.CAGExhibition.more

import org.ElvaNor.CAGExhibition.api.util.Request
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.RegisteredModel

object UserHelperAnonymousRegisteredClosure : Function1<Request<RegisteredModel, BaseModel<RegisteredModel>>, Unit> {
  override fun invoke(request: Request<RegisteredModel, BaseModel<RegisteredModel>>) {
    request.setLoader(RegisterCall::request)
    // The handler objects implement the function types, so they are assigned directly.
    request.onSuccess = StoreClientId
    request.onError = LogError
  }
}
