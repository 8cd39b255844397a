/*
 * Suspend function object: each call requests the stage list from the API client and returns the
 * wrapped response, with failures thrown to the caller.
 */
package org.ElvaNor.CAGExhibition.app

import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.TocModel

//获取展览屏列表
class MainActivityRefreshDataClosure1x2 : suspend () -> BaseModel<TocModel> {
    override suspend fun invoke(): BaseModel<TocModel> {
        return AppClient.api.stageList()
    }
}
