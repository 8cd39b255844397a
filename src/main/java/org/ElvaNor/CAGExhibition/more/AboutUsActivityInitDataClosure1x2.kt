/*
 * Suspend callback that fetches about-us data by calling aboutUs on the shared AppClient api and
 * returns its BaseModel unchanged.
 */
package org.ElvaNor.CAGExhibition.more

import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.model.AboutUsModel
import org.ElvaNor.CAGExhibition.model.BaseModel

class AboutUsActivityInitDataClosure1x2 : suspend () -> BaseModel<AboutUsModel> {
    override suspend fun invoke(): BaseModel<AboutUsModel> = AppClient.api.aboutUs()
}
