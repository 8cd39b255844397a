/*
 * Suspending loader that fetches the stage data for the activity's stage id through the app's API
 * client and returns the wrapped response.
 */
package org.ElvaNor.CAGExhibition.stage

import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.StageModel

/**
 * 页面数据加载 从服务器拉取内容
 */

class AbsStageActivityInitDataClosure1x2(private val activity: AbsStageActivity) : suspend () -> BaseModel<StageModel> {

  /**
   * Must run inside a coroutine, and stageId is read at call time rather than at construction.
   */
  override suspend fun invoke(): BaseModel<StageModel> = AppClient.api.stage(activity.stageId)
}
