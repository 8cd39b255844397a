package org.ElvaNor.CAGExhibition.more

import i.d.a.c.m_2

object LogError : Function2<Int, String, Unit> {
  override fun invoke(code: Int, s: String) {
    m_2.a("$code$s")
  }
}
