package app.util

import android.app.Application
import com.blankj.utilcode.util.Utils

/** The application, for code that has no context of its own. */
val app: Application
    get() = Utils.getApp()
