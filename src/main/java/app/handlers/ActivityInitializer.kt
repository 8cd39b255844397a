package app.handlers

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import org.ElvaNor.CAGExhibition.util.LocaleUtil

/**
 * Applies the app's language to a context's resources again. Creating a WebView (YouTube player,
 * cache clearing) resets the resources to the system language, so the callers run this right
 * after.
 */
object ActivityInitializer {
    @JvmStatic
    fun initialize(context: Context?) {
        context ?: return
        val locale = LocaleUtil.getCurrentLocale()
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(locale)
        } else {
            configuration.locale = locale
        }
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
