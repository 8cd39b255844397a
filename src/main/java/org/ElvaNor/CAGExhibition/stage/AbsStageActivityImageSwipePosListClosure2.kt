/*
 * Factory object whose every call returns a fresh, empty mutable list of strings.
 */
package org.ElvaNor.CAGExhibition.stage

/**
 * 轮播图片位置记录列表
 */

object AbsStageActivityImageSwipePosListClosure2 : () -> MutableList<String> {

  override fun invoke(): MutableList<String> = ArrayList<String>()
}
