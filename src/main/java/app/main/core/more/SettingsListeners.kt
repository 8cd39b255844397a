package app.main.core.more

// The settings page's listeners under the names SettingsFragment imports them by; they stand in
// app.more.

/** Clear cache: asks for confirmation first. */
typealias ClearCacheClickListener = app.more.ShowDialogClickListener

/** Push off confirmed: FCM off. */
typealias SettingsDialogPositiveListener = app.more.FcmSwitchDisableListener

/** Push off declined: the switch stays on. */
typealias SettingsDialogNegativeListener = app.more.FcmSwitchOnClickListener

/** Notification permission dialog cancelled: the switch goes off. */
typealias PlayServicesCancelListener = app.more.FcmSwitchCancelListener

/** Opens the privacy settings. */
typealias SettingsPrivacyClickListener = app.more.PrivacyClickListener
