/*
 * Logs an error code and message, concatenated, through LogUtils.
 */
package org.ElvaNor.CAGExhibition.more

import com.blankj.utilcode.util.LogUtils

object LogError : Function2<Int, String, Unit> {
  override fun invoke(code: Int, s: String) {
    LogUtils.e("$code$s")
  }
}
