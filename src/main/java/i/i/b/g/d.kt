package i.i.b.g

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Crashlytics (FirebaseCrashlytics) under the name its callers use: d.a() the instance, b(on) the collection switch. */
object d {
    @JvmStatic
    fun a(): d = this

    fun b(enabled: Boolean?) = FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled ?: false)
}
