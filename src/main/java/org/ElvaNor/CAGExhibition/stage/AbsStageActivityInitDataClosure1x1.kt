/*
 * Callback that, when invoked, forwards to onStageReady on the activity it was built with.
 */
package org.ElvaNor.CAGExhibition.stage

/**
 * 调用 onStageReady 的回调
 */

class AbsStageActivityInitDataClosure1x1(private val activity: AbsStageActivity) : () -> Unit {

  override fun invoke() {
    activity.onStageReady()
  }
}
