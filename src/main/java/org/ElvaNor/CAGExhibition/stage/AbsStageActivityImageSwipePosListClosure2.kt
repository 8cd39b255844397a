package org.ElvaNor.CAGExhibition.stage

/**
 * 轮播图片位置记录列表
 */

object AbsStageActivityImageSwipePosListClosure2 : () -> List<String> {

  override fun invoke(): List<String> = ArrayList<String>()
}
