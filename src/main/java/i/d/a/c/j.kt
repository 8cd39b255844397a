package i.d.a.c

import com.blankj.utilcode.util.StringUtils

/** utilcode's StringUtils.getString under the name its callers use (i.d.a.c.j): the app's string [res]. */
fun j(res: Int): String = StringUtils.getString(res)
