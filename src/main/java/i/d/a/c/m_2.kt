package i.d.a.c

import com.blankj.utilcode.util.LogUtils

/** utilcode's LogUtils under the name its callers use (i.d.a.c.m_2.X). */
object m_2 {
    /** Logs [contents] as an error. */
    @JvmStatic fun a(vararg contents: Any?) = LogUtils.e(*contents)
}
