/*
 * Stores per-platform privacy acceptance flags in the "privacy" preferences, keyed by platform
 * name; an unset platform reads as false.
 */
package app.more

import core.util.PreferenceModel

object PrivacyPreferences : PreferenceModel("privacy") {
    fun isAccepted(platform: String) = getBoolean("PLATFORM_PRIVACY_${platform}", false)
    fun setAccepted(platform: String, value: Boolean) {
        putBoolean("PLATFORM_PRIVACY_${platform}", value)
    }
}
