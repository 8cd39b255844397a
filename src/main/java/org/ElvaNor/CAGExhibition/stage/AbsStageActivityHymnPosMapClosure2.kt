/*
 * Factory object that returns a new, empty map from string keys to integer positions on every
 * call.
 */
package org.ElvaNor.CAGExhibition.stage

import androidx.collection.ArrayMap

/**
 * 诗歌的position记录
 */

object AbsStageActivityHymnPosMapClosure2 : () -> ArrayMap<String, Int> {

  override fun invoke(): ArrayMap<String, Int> = ArrayMap()
}
