package app.util

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * The running Application, for helpers that have no Context of their own.
 */
val app: Application
    get() = Utils.getApp()
