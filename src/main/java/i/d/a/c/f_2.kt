package i.d.a.c

import org.ElvaNor.CAGExhibition.util.SequenceHelper

/** The device's sequence (SequenceHelper) under the name its callers use: i.d.a.c.f_2.a().c(). */
object f_2 {
    @JvmStatic fun a(): f_2 = this
    /** The id the server knows this device by. */
    fun c(): String = SequenceHelper.getInstance().getSequence()
}
