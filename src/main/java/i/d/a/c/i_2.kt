package i.d.a.c

import com.blankj.utilcode.util.GsonUtils
import java.lang.reflect.Type

/** utilcode's GsonUtils under the name its callers use: i_2.b() the helper, d(json, type) fromJson. */
object i_2 {
    @JvmStatic fun b(): i_2 = this
    fun <T> d(json: String, type: Type): T = GsonUtils.fromJson(json, type)
}
