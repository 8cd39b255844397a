package org.ElvaNor.CAGExhibition.more

import i.d.a.c.f_2
import m.g.f.J
import org.ElvaNor.CAGExhibition.api.AppClient

object RegisterCall {
  suspend fun request() =
      AppClient.instance.registered(f_2.a().c().J(), "android")
}
