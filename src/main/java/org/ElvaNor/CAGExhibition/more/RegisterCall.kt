/*
 * Suspending loader that calls registered with the helper's sequence passed through J() and the
 * platform label "android".
 */
package org.ElvaNor.CAGExhibition.more

import org.ElvaNor.CAGExhibition.util.SequenceHelper
import m.g.f.J
import org.ElvaNor.CAGExhibition.api.AppClient

object RegisterCall {
  suspend fun request() =
      AppClient.instance.registered(SequenceHelper.getInstance().getSequence().J(), "android")
}
